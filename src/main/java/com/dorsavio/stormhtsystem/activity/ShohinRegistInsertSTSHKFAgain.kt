/*
 * Performs the same STSHKF insert as ShohinRegistInsertSTSHKF, reading the shared reference each
 * time insert runs.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.db.STSHKF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

class ShohinRegistInsertSTSHKFAgain(private val vModel: Lazy<myDBViewModel>, private val vModelMetadata: KProperty<*>, private val stshkf:Ref.ObjectRef<STSHKF>){
    /**
     * insert suspends, so it must be called from a coroutine.
     */
    suspend fun insert(){vModel.value.insSTSHKF(stshkf.element)}
}
