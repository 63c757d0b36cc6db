/*
 * Restores the system UI through the listener's sdc after the timeout message is closed.
 */
package com.dorsavio.stormhtsystem.activity

class BizButtonYesTimeoutCallback(private val listener: BizButtonYesClickListener) :
    () -> Unit {
    override fun invoke() {
        // システムUIを戻す.
        listener.sdc.hideSystemUI()
        return
    }
}
