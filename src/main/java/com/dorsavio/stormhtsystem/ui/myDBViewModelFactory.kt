/*
 * Lets a ViewModelProvider build myDBViewModel with the repository given to this factory; a
 * request for any other class throws IllegalArgumentException.
 */
package com.dorsavio.stormhtsystem.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

//引数にRepositoryのインスタンスを渡す
class myDBViewModelFactory(private val repository: myDBRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(myDBViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return myDBViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
