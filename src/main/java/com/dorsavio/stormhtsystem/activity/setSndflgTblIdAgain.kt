/*
 * Calls setExpDataSndflg with tblID's current ID; the lazy view model is created on first access.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.Lazy
import kotlin.jvm.internal.Ref

suspend fun setSndflgTblIdAgain(vModel: Lazy<myDBViewModel>, tblID:Ref.ObjectRef<String>){
    vModel.value.setExpDataSndflg(tblID.element)
}
