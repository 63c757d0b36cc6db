/*
 * Fetches export data for the ID in tblID and stores it in tblRec; reading vModel.value creates
 * the lazily initialized view model on first use.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.Lazy
import kotlin.jvm.internal.Ref

suspend fun loadTblRecFromTblIdAgain(vModel: Lazy<myDBViewModel>,
                                     tblRec: Ref.ObjectRef<List<*>>,
                                     tblID: Ref.ObjectRef<String>){
    tblRec.element=vModel.value.getExportData(tblID.element)
}
