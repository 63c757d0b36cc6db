package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's store when its view models are created
class ShohinRegistStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * The store is read at invoke time, not when the provider is constructed.
     */
    override fun invoke (): ViewModelStore {
        return activity.viewModelStore
    }
}
