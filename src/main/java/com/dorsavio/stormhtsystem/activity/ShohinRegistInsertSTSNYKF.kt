/*
 * Inserts the STSNYKF record currently held in the shared reference, and must be called from a
 * coroutine.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.db.STSNYKF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

class ShohinRegistInsertSTSNYKF(private val vModel: Lazy<myDBViewModel>, private val vModelMetadata: KProperty<*>, private val stsnykf:Ref.ObjectRef<STSNYKF>){
    suspend fun insert (){
        // The view model is created on the first access of value, then insSTSNYKF receives the
        // record.
        vModel.value.insSTSNYKF(stsnykf.element)
    }
}
