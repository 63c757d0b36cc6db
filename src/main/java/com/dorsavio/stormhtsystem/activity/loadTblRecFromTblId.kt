/*
 * Fetches export data for the ID currently held in tblID and writes the returned list into tblRec,
 * replacing its earlier value.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.Lazy
import kotlin.jvm.internal.Ref

suspend fun loadTblRecFromTblId(vModel:Lazy<myDBViewModel>,tblRec:Ref.ObjectRef<List<*>>,tblID:Ref.ObjectRef<String>){
    tblRec.element=vModel.value.getExportData(tblID.element)
}
