/*
 * Function object that runs hideSystemUI on the given activity when invoked.
 */
package com.dorsavio.stormhtsystem.activity

class HideSystemUiAction2(private val activity: SetSagyosyaClass): () -> Unit {
    override fun invoke() {
        return activity.hideSystemUI()
    }
}
