package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default factory when its view models are created
class ShohinRegistFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    /**
     * Read at each call, so construction alone never touches the activity's factory.
     */
    override fun invoke (): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
