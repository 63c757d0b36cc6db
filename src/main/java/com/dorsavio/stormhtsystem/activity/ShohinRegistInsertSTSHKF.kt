/*
 * Inserts the shared STSHKF record through the view model's insSTSHKF, and must be called from a
 * coroutine.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.db.STSHKF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

class ShohinRegistInsertSTSHKF(private val vModel: Lazy<myDBViewModel>, private val vModelMetadata: KProperty<*>, private val stshkf:Ref.ObjectRef<STSHKF>){
    suspend fun insert (){
        // Accessing value creates the lazy view model on first use.
        vModel.value.insSTSHKF(stshkf.element)
    }
}
