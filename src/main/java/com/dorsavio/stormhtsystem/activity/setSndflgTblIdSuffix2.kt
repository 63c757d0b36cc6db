/*
 * Calls setExpDataSndflg with tblID's ID plus "-2", so "A7" is sent as "A7-2".
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.Lazy
import kotlin.jvm.internal.Ref

suspend fun setSndflgTblIdSuffix2(vModel:Lazy<myDBViewModel>,tblID:Ref.ObjectRef<String>){
    vModel.value.setExpDataSndflg(tblID.element+"-2")
}
