/*
 * Inserts the STINYKF record currently held in the shared reference through the lazily created
 * view model.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.db.STINYKF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

class ShohinRegistInsertSTINYKF(private val vModel: Lazy<myDBViewModel>, private val vModelMetadata: KProperty<*>, private val stinykf:Ref.ObjectRef<STINYKF>){
    suspend fun insert (){
        // The first call builds the view model, and the element is read now rather than when the
        // object was constructed.
        vModel.value.insSTINYKF(stinykf.element)
    }
}
