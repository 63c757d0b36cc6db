package com.dorsavio.stormhtsystem.activity

/**
 * Keeps no state besides owner, so it can be run any number of times.
 */
class AfterTextChangedRunnable(private val owner: ShohinRegistClass) : Runnable{

    override fun run() {
        // move the focus to focusView and hide the system UI
        owner.binding.focusView.requestFocus()
        owner.hideSystemUI()

    }
}
