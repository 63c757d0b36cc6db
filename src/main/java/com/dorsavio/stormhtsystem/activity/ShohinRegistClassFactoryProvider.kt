package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default factory when its view models are created
class ShohinRegistClassFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    /**
     * Looked up per call rather than captured when this provider is built.
     */
    override fun invoke (): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
