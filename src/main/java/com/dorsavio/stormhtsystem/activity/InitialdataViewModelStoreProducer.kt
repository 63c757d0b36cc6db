/*
 * Supplies the store lambda for viewModels(). invoke reads activity.viewModelStore on each call
 * instead of caching it.
 */
package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * viewModels() 用に、アクティビティの
 * ViewModelStore を返す。
 */
class InitialdataViewModelStoreProducer(
    private val activity: ComponentActivity
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
