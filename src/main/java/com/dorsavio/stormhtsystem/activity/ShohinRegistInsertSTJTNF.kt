/*
 * Inserts the STJTNF record held in a shared reference through the view model, and must be called
 * from a coroutine.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.db.STJTNF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

class ShohinRegistInsertSTJTNF(private val vModel: Lazy<myDBViewModel>, private val vModelMetadata: KProperty<*>, private val stjtnf:Ref.ObjectRef<STJTNF>){
    suspend fun insert (){
        // Whatever the reference holds when insert runs is inserted, not what it held at
        // construction.
        vModel.value.insSTJTNF(stjtnf.element)
    }
}
