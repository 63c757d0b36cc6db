/*
 * Suspends on the view model's getSiiresakiInfo lookup for one code and hands the resulting list
 * back through the caller's holder.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref

/**
 * 仕入先コードで仕入先マスタを読み込む。
 */
internal suspend fun loadSiiresakiByCode(
    rtnRec: Ref.ObjectRef<List<*>>,
    vModel: Lazy<myDBViewModel>,
    ifCode1: String
) {
    // Reading vModel.value creates the lazy view model on first use; any earlier element in the
    // holder is replaced.
    rtnRec.element = vModel.value.getSiiresakiInfo(ifCode1)
}
