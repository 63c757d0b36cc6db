/*
 * Calls setExpDataSndflg with tblID2's value as-is, without the "-1" suffix added when fetching
 * suffixed records.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref

private suspend fun markExportSentTbl2(viewModel: Lazy<myDBViewModel>, tblID2: Ref.ObjectRef<String>) {
    viewModel.value.setExpDataSndflg(
        tblID2.element
    )
}
