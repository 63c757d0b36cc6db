package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default factory when its view models are created
class SuryoUpdateFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    /**
     * Resolved on each call instead of once when this object is constructed.
     */
    override fun invoke (): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
