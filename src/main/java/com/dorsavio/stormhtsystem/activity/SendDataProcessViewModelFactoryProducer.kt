/*
 * Provides the factory lambda that viewModels() calls. Each call returns whatever default factory
 * the activity holds at that moment.
 */
package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * viewModels() 用に、アクティビティの既定の
 * ViewModelProvider.Factory を返す。
 */
class SendDataProcessViewModelFactoryProducer(
    private val activity: ComponentActivity
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
