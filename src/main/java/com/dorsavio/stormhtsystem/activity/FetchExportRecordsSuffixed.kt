/*
 * Fetches export rows for tblID2's value with "-1" appended, so an ID "A" queries "A-1". The rows
 * are stored in tblRec.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref

private suspend fun fetchExportRecordsSuffixed(
    tblRec: Ref.ObjectRef<List<Any?>>,
    viewModel: Lazy<myDBViewModel>,
    tblID2: Ref.ObjectRef<String>
) {
    tblRec.element = viewModel.value.getExportData(
        tblID2.element + "-1"
    )
}
