/*
 * Exposes the activity's ViewModelStore as a no-argument function, fetched from the activity on
 * every call.
 */
package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * アクティビティに紐づく ViewModelStore を返すファクトリ
 */
class GetShohinInfoViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
