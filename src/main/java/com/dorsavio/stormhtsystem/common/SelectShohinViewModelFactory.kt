/*
 * Builds SelectShohinViewModel instances with the given repository for a ViewModelProvider and
 * throws for any other requested class.
 */
package com.dorsavio.stormhtsystem.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorsavio.stormhtsystem.ui.myDBRepository

class SelectShohinViewModelFactory(private val repository: myDBRepository) : ViewModelProvider.Factory{

    @Suppress("unchecked_cast")
    override fun <T: ViewModel> create(modelClass: Class<T>): T{
       // A requested supertype such as ViewModel also passes this check, and the cast is
       // unchecked, hence the suppression.
       if (modelClass.isAssignableFrom(SelectShohinViewModel::class.java)){
           return SelectShohinViewModel(repository) as T
       }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
