/*
 * Calls setExpDataSndflg on the lazily obtained view model for the table ID in tblID2. It returns
 * nothing.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

suspend fun setSndflgTblId2(
    vModel: Lazy<myDBViewModel>,
    vModelMetadata: KProperty<*>,
    tblID2: Ref.ObjectRef<String>
) {
    // tblID2 is read when this runs, so the caller's latest ID is used.
    vModel.value.setExpDataSndflg(tblID2.element)
}
