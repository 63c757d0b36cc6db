/*
 * Passes tblID2's ID plus a "-1" suffix to setExpDataSndflg, so "A7" is sent as "A7-1".
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.Lazy
import kotlin.jvm.internal.Ref

suspend fun setSndflgTblId2Suffix1(vModel:Lazy<myDBViewModel>,tblID2:Ref.ObjectRef<String>){
    vModel.value.setExpDataSndflg(tblID2.element+"-1")
}
