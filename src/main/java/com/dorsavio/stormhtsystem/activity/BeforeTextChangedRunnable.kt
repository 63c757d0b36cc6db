/*
 * Runnable whose only action is asking the owning screen to hide its system UI.
 */
package com.dorsavio.stormhtsystem.activity

class BeforeTextChangedRunnable(private val owner: ShohinRegistClass) : Runnable{

    override fun run() {
        owner.hideSystemUI()
    }
}
