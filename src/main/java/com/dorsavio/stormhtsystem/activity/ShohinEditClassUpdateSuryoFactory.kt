/*
 * Returns the activity's default ViewModelProvider.Factory on each invoke, for any caller that
 * expects a factory-producing function.
 */
package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ShohinEditClassUpdateSuryoFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
