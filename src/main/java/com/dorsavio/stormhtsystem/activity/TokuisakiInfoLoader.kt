/*
 * Looks up a PDTOKM record from the two code fields of SetAitesakiClass and stores it in the
 * shared rtnRec holder, which callers read after load returns. The flag passed with the codes
 * depends on GYMNO.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.Lazy
import kotlin.reflect.KProperty
import kotlin.jvm.internal.Ref

/**
 * 　得意先情報を取得します。
 */
class TokuisakiInfoLoader(
    private val sac: SetAitesakiClass,
    private val vModel: Lazy<myDBViewModel>,
    private val vModelMetadata: KProperty<*>,
    private val rtnRec: Ref.ObjectRef<PDTOKM>
) {

    suspend fun load() {
        // The idousakiFlg flag is true only when GYMNO is "22" or "5".
        val idousakiFlg = ((sac.myApp.appExtVar.GYMNO == "22" || sac.myApp.appExtVar.GYMNO == "5"))
        // vModel.value creates the view model on first use. The record replaces whatever rtnRec
        // held before.
        rtnRec.element = vModel.value.getTokuisakiInfo(
            sac.binding.textAiteSk1.text.toString(),
            sac.binding.textAiteSk2.text.toString(),
            idousakiFlg)
    }
}
