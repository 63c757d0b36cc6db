/*
 * Loads export rows into a shared reference holder. Reading vModel.value creates the view model on
 * first access.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

suspend fun loadTblRecFromTblId2Again(
    tblRec: Ref.ObjectRef<List<*>>,
    vModel: Lazy<myDBViewModel>,
    vModelMetadata: KProperty<*>,
    tblID2: Ref.ObjectRef<String>
) {
    // Same as loadTblRecFromTblId1 but keyed by tblID2; replaces whatever tblRec held before.
    tblRec.element = vModel.value.getExportData(tblID2.element)
}
