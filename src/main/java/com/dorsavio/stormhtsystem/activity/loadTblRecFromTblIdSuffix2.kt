/*
 * Loads export data for an ID derived from tblID into tblRec.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.Lazy
import kotlin.jvm.internal.Ref

suspend fun loadTblRecFromTblIdSuffix2(vModel:Lazy<myDBViewModel>,tblRec: Ref.ObjectRef<List<*>>,tblID:Ref.ObjectRef<String>){
    // A "-2" suffix is appended, so "A7" queries "A7-2"; tblID itself keeps its value.
    tblRec.element=vModel.value.getExportData(tblID.element+"-2")
}
