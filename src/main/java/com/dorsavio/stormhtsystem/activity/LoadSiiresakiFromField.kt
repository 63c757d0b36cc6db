/*
 * Performs the same lookup as loadSiiresakiByCode, but takes the code from the textAiteSk1 field
 * of the activity's binding.
 */
package com.dorsavio.stormhtsystem.activity

import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlin.jvm.internal.Ref

/**
 * 画面上の仕入先コードで仕入先マスタを読み込む。
 */
internal suspend fun loadSiiresakiFromField(
    activity: SetAitesakiClass,
    vModel: Lazy<myDBViewModel>,
    rtnRec: Ref.ObjectRef<List<*>>
) {
    // The field's text is read only when this line runs, so the lookup uses whatever the field
    // holds at that moment.
    rtnRec.element = vModel.value.getSiiresakiInfo(activity.binding.textAiteSk1.text.toString())
}
