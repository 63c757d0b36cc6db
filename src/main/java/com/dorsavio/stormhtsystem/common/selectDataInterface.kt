/*
 * Holds one lazily created LiveData string, currentName, which starts with no value.
 */
package com.dorsavio.stormhtsystem.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class selectDataInterface : ViewModel(){
    val currentName : MutableLiveData<String> by lazy{
        MutableLiveData<String>()
    }
}
