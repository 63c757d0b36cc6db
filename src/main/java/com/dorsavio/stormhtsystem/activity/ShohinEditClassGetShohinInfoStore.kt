/*
 * Returns the activity's own ViewModelStore, so ViewModels created through it live as long as the
 * activity does.
 */
package com.dorsavio.stormhtsystem.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ShohinEditClassGetShohinInfoStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
