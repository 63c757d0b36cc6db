/*
 * Wraps the activity's ViewModelStore in a no-argument function; each call reads the activity's
 * store.
 */
package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class RecieveDataClassRecvDataViewModelStore(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
