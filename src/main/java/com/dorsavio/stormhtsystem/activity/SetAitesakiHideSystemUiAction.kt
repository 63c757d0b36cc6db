/*
 * Wraps hideSystemUI on one activity so it can be passed wherever a () -> Unit is expected.
 */
package com.dorsavio.stormhtsystem.activity

internal class SetAitesakiHideSystemUiAction(
    private val activity: SetAitesakiClass
) : () -> Unit {
    override fun invoke() {
        activity.hideSystemUI()
    }
}
