/*
 * Calls setExpDataSndflg on the view model with the ID currently held in tblID; nothing is
 * returned.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.Lazy
import kotlin.jvm.internal.Ref

suspend fun setSndflgTblId(vModel:Lazy<myDBViewModel>,tblID:Ref.ObjectRef<String>){
    vModel.value.setExpDataSndflg(tblID.element)
}
