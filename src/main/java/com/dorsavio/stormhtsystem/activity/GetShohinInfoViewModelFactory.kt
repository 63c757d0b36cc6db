/*
 * Exposes the activity's default ViewModelProvider.Factory as a no-argument function, so it can be
 * passed as a factory-producer lambda.
 */
package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * デフォルトの ViewModelProvider.Factory を返すファクトリ
 */
class GetShohinInfoViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
