/*
 * Inserts the shared reference's STSHPF record through the view model when called from a
 * coroutine.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.db.STSHPF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

class ShohinRegistInsertSTSHPF(private val vModel: Lazy<myDBViewModel>, private val vModelMetadata: KProperty<*>, private val stshpf: Ref.ObjectRef<STSHPF>){
    suspend fun insert (){
        // Reading the element here picks up any record assigned after construction.
        vModel.value.insSTSHPF(stshpf.element)
    }
}
