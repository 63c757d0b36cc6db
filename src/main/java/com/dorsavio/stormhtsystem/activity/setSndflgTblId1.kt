/*
 * Calls setExpDataSndflg on the view model with the ID currently held in tblID1; nothing is
 * returned.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.Lazy
import kotlin.jvm.internal.Ref

suspend fun setSndflgTblId1(vModel:Lazy<myDBViewModel>,tblID1:Ref.ObjectRef<String>){
    vModel.value.setExpDataSndflg(tblID1.element)
}
