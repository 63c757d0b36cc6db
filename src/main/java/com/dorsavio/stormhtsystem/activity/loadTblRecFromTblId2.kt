/*
 * Reads the ID held in tblID2, fetches its export data and writes the list into tblRec, replacing
 * its earlier value.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.Lazy
import kotlin.jvm.internal.Ref

suspend fun loadTblRecFromTblId2(vModel:Lazy<myDBViewModel>,tblRec:Ref.ObjectRef<List<*>>,tblID2:Ref.ObjectRef<String>){
    tblRec.element=vModel.value.getExportData(tblID2.element)
}
