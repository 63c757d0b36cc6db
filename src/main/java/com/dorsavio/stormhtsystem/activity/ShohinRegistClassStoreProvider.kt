package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's store when its view models are created
class ShohinRegistClassStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * Fetched per call; the store is not touched when this provider is built.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
