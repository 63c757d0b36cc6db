/*
 * Inserts the STSNYKKPF record currently in the shared reference through the view model's
 * insSTSNYKKPF.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.db.STSNYKKPF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

class SuryoUpdateInsertStockCheckRec(private val vModel: Lazy<myDBViewModel>, private val vModelMetadata: KProperty<*>, private val stockCheckRec: Ref.ObjectRef<STSNYKKPF>){
    suspend fun insert (){
        // The element is read when insert runs, and the lazy view model is built on first access.
        vModel.value.insSTSNYKKPF(stockCheckRec.element)
    }
}
