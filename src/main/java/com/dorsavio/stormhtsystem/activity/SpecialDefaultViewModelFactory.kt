/*
 * Hands out the activity's default ViewModelProvider.Factory as a no-argument function, reading
 * the property again on every invoke call.
 */
package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class SpecialDefaultViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
