/*
 * Hands out the activity's ViewModelStore as a no-argument function, reading the property again on
 * every invoke call.
 */
package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class SpecialViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
