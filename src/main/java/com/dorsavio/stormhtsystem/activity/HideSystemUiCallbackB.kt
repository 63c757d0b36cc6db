/*
 * Callback that hides the system UI of the given SetAitesakiClass.
 */
package com.dorsavio.stormhtsystem.activity

class HideSystemUiCallbackB(private val sac: SetAitesakiClass) : () -> Unit {
    override fun invoke() {
        sac.hideSystemUI()
    }
}
