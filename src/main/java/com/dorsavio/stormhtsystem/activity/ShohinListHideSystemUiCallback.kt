/*
 * A no-argument callback that hides the system UI again on the activity held by a
 * ShohinListClickListener.
 */
package com.dorsavio.stormhtsystem.activity

class  ShohinListHideSystemUiCallback(private val outer: ShohinListClickListener) : Function0<Unit> {
    /**
     * Called with no arguments; it only hides the system UI again.
     */
    override fun invoke() {
        // システムUI非表示化
        outer.activity.hideSystemUI()
    }
}
