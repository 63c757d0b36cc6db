/*
 * Reads getExportData for the ID in tblID1 and overwrites tblRec.element. Reading viewModel.value
 * creates the view model on first access.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref

private suspend fun fetchExportRecordsAgain(
    tblRec: Ref.ObjectRef<List<Any?>>,
    viewModel: Lazy<myDBViewModel>,
    tblID1: Ref.ObjectRef<String>
) {
    tblRec.element = viewModel.value.getExportData(tblID1.element)
}
