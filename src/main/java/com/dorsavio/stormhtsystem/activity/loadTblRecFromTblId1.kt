/*
 * Fetches the export rows for the table ID in tblID1 from the lazily obtained view model and
 * stores them in tblRec.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

suspend fun loadTblRecFromTblId1(
    tblRec: Ref.ObjectRef<List<*>>,
    vModel: Lazy<myDBViewModel>,
    vModelMetadata: KProperty<*>,
    tblID1: Ref.ObjectRef<String>
) {
    // Writes into the shared tblRec so the caller sees the result after return.
    tblRec.element = vModel.value.getExportData(tblID1.element)
}
