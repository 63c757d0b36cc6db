/*
 * Passes tblID1's current value to setExpDataSndflg. The value is read at call time, not when the
 * reference was captured.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref

private suspend fun markExportSentAgain(viewModel: Lazy<myDBViewModel>, tblID1: Ref.ObjectRef<String>) {
    viewModel.value.setExpDataSndflg(
        tblID1.element
    )
}
