/*
 * Suspending helper that looks up the PDTNTM record for a code through the lazily created view
 * model and stores it in the caller's Ref holder.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.db.PDTNTM
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

suspend fun SetSagyosyaClass.fetchTantoRecord (
    rtnRec: Ref.ObjectRef<PDTNTM?>,
    vModel: Lazy<myDBViewModel>,
    vModelMetadata: KProperty<*>,
    tntcd: String
) {
    rtnRec.element = vModel.value.getTantoName(tntcd)
}
