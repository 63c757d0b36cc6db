package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's store when its view models are created
class SuryoUpdateStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * The store is fetched only when invoked, never at construction time.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
