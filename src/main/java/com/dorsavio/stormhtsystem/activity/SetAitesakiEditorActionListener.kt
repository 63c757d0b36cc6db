/*
 * Handles the Done or Next action on the two partner-code fields of SetAitesakiClass. A code pair
 * equal to appEnvOWNCD is rejected; any other pair is looked up through myDBViewModel, and the
 * result is copied into the screen and into myApp.appExtVar. The lookup runs under runBlocking, so
 * the record is complete before any field is filled. When GYMNO is "32", the same record also sets
 * the rate text, the KBN spinner entries and the PS spinner entries. Every path hides the soft
 * keyboard and the system UI and returns true.
 */
package com.dorsavio.stormhtsystem.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlinx.coroutines.runBlocking

// 相手先コード入力確定時の処理
// 前提条件：なし
class  SetAitesakiEditorActionListener(private val activity: SetAitesakiClass, private val imm: InputMethodManager,private val vModel: myDBViewModel): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Any action other than Done and Next only hides the keyboard.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            // The message depends only on GYMNO. For any value other than "5", "22" or "32" it is
            // empty, but the same-code check below still runs with that empty text.
            val msgw = when (activity.myApp.appExtVar.GYMNO) {
                "5" -> "移動先が自拠点と同一です"
                "22" -> "出庫元が自拠点と同一です"
                "32" -> "出荷先が自拠点と同一です"
                else -> ""
            }
            //■■■■自拠点と等しいかどうかチェック
            if (activity.binding.textAiteSk1.text.toString() == activity.myApp.appEnvOWNCD[0] &&
                activity.binding.textAiteSk2.text.toString() == activity.myApp.appEnvOWNCD[1]
                ) {
                // Runs before any lookup; the stored partner is cleared with the shown names.
                com.dorsavio.stormhtsystem.common.CmnProc().msgbox(activity,"情報",msgw) {
                    // The names and stored codes are cleared only when msgbox runs this callback,
                    // so until then the screen keeps the previous names and the focus then returns
                    // to the first code field.
                    activity.binding.apply {
                        textAiteSkNm1.text = ""
                        textAiteSkNm2.text = ""
                        activity.myApp.appExtVar.AITSKCD1 = ""
                        activity.myApp.appExtVar.AITSKCD2 = ""
                        activity.myApp.appExtVar.AITSKNM = ""
                        activity.myApp.appExtVar.AITSKNMS1 = ""
                        activity.myApp.appExtVar.AITSKNMS2 = ""
                        textAiteSk1.requestFocus()
                    }
                }
                // Returning here skips the lookup, so appExtVar keeps its earlier codes until the
                // dialog callback clears them.
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                activity.hideSystemUI()
                return true
            }
            // The names are blanked and the typed codes stored before the lookup, so a code that
            // is not found leaves AITSKCD1 and AITSKCD2 holding the typed values with empty names;
            // the empty-name check at the end depends on this blanking.
            activity.binding.apply {
                textAiteSkNm1.text = ""
                textAiteSkNm2.text = ""
                activity.myApp.appExtVar.AITSKNM = ""
                activity.myApp.appExtVar.AITSKNMS1 = ""
                activity.myApp.appExtVar.AITSKNMS2 = ""
                activity.myApp.appExtVar.AITSKCD1 = textAiteSk1.text.toString()
                activity.myApp.appExtVar.AITSKCD2 = textAiteSk2.text.toString()
                textFreeSpace.text = ""
                textPSRate.setText("",TextView.BufferType.NORMAL)

                //処理内容：PDTOKMテーブルクエリ
                //後処理：なし
                val tab: PDTOKM = runBlocking {
                    // The third argument is true only when GYMNO is "22" or "5". The result is
                    // used as a non-null PDTOKM, and a missing partner shows up as an empty
                    // TOKCD1.
                    vModel.getTokuisakiInfo(textAiteSk1.text.toString(),
                        textAiteSk2.text.toString(),
                        activity.myApp.appExtVar.GYMNO == "22" || activity.myApp.appExtVar.GYMNO == "5"
                    )
                }
                var tmp:Array<String>
                // Elvis binds tighter than !=, so this is (TOKCD1 ?: "") != "", and a null TOKCD1
                // counts as not found.
                if (tab.TOKCD1 ?: "" != "") {
                    // 名称を分割
                    tmp = com.dorsavio.stormhtsystem.common.CmnProc().StringSplit(tab.TOKNM ?: "",20)
                    activity.binding.apply {
                        // The record's codes replace the typed text in the fields, while AITSKCD1
                        // and AITSKCD2 keep the typed values set above.
                        textAiteSk1.setText(tab.TOKCD1,TextView.BufferType.NORMAL)
                        textAiteSk2.setText(tab.TOKCD2,TextView.BufferType.NORMAL)
                        textAiteSkNm1.text = tmp[0]
                        textAiteSkNm2.text = tmp[1]
                        activity.myApp.appExtVar.AITSKNM = tab.TOKNM ?: ""
                        activity.myApp.appExtVar.AITSKNMS1 = tmp[0]
                        activity.myApp.appExtVar.AITSKNMS2 = tmp[1]
                        // Only GYMNO "32" shows the closing day and rates and rebuilds both
                        // spinners; other values leave the spinners as they were.
                        if (activity.myApp.appExtVar.GYMNO == "32") {
                            var mystr = ""
                            if ((tab.SIMDAY ?: "") == "") {
                                mystr = ""
                            } else {
                                mystr = "(締日) ${tab.SIMDAY}"
                            }
                            activity.gPLATE = tab.PLATE ?: 0
                            activity.gSLATE = tab.SLATE ?: 0
                            if (activity.gPLATE == 0) {
                                mystr += ""
                            } else {
                                mystr += "　(P) ${tab.PLATE ?: 0}%"
                            }
                            if (activity.gSLATE == 0) {
                                mystr += ""
                            } else {
                                mystr += "　(S) ${tab.SLATE ?: 0}%"
                            }
                            textFreeSpace.text = mystr
                            // P/S区分の選択に応じて率を設定
                            if (selctPS.selectedItemPosition == 0) {
                                // Position 0 picks PLATE and any other position picks SLATE. This
                                // reads the PS spinner before it is rebuilt and reset to position
                                // 0 further down.
                                activity.myApp.appExtVar.GDLATE = tab.PLATE ?: 0
                            } else {
                                activity.myApp.appExtVar.GDLATE = tab.SLATE ?: 0
                            }
                            // When LATEKBN is "ｵﾌ", gOLATE and the rate text are set to 0 and
                            // LATEKBN is kept. Otherwise LATEKBN becomes "P " or "S ", with a
                            // trailing space, and the rate text shows GDLATE, e.g. "5".
                            if (activity.myApp.appExtVar.LATEKBN == "ｵﾌ") {
                                activity.gOLATE = 0
                                textPSRate.setText("0", TextView.BufferType.NORMAL)
                            } else {
                                if (selctPS.selectedItemPosition == 0) {
                                    activity.myApp.appExtVar.LATEKBN = "P "
                                } else {
                                    activity.myApp.appExtVar.LATEKBN = "S "
                                }
                                textPSRate.setText(
                                    activity.myApp.appExtVar.GDLATE.toString(),
                                    TextView.BufferType.NORMAL
                                )
                            }
                            // 表示データの種別を配列変数へ格納・設定
                            activity.array1 = when (tab.DEFDIV) {
                                // DEFDIV 1 or 2 gives two entries, and any other value, including
                                // null, gives four.
                                1 -> arrayOf("売上出荷", "売上出荷返品")
                                2 -> arrayOf("移動出荷", "移動出荷返品")
                                else -> arrayOf("売上出荷", "移動出荷", "売上出荷返品", "移動出荷返品")
                            }
                            // 区分スピナーにアダプタを設定
                            ArrayAdapter(activity, R.layout.style_spinner_item, activity.array1).also { adapter ->
                                adapter.setDropDownViewResource(R.layout.style_spinner_dropdown_item)
                                selctKBN.adapter = adapter
                            }
                            when (tab.DEFDIV) {
                                // DEFDIV 6 falls into the four-entry list, where position 1 is
                                // "移動出荷"; every other DEFDIV starts at position 0.
                                6 -> selctKBN.setSelection(1)
                                else -> selctKBN.setSelection(0)
                            }
                            // 表示データのP/S区分を配列変数へ格納・設定
                            activity.array2 = when (activity.gSLATE) {
                                // With gSLATE 0 only "P" is offered, so the list always has a
                                // position 0 for the setSelection below.
                                0 -> arrayOf("P")
                                else -> arrayOf("P", "S")
                            }
                            ArrayAdapter(activity,R.layout.style_spinner_item,activity.array2).also { adapter ->
                                adapter.setDropDownViewResource(R.layout.style_spinner_dropdown_item)
                                selctPS.adapter = adapter
                            }
                            selctPS.setSelection(0)
                        }
                    }
                }
                // Both names are still empty after a failed lookup because they were blanked
                // before the query.
                if ((activity.binding.textAiteSkNm1.text == "") && (activity.binding.textAiteSkNm2.text == "")) {
                    // The label names the kind of partner by GYMNO, with "得意先" for any value not
                    // listed.
                    val msgw2 = when (activity.myApp.appExtVar.GYMNO) {
                        "5" -> "移動先"
                        "12" -> "仕入先"
                        "22" -> "出庫元"
                        "32" -> "出荷先"
                        else -> "得意先"
                    }
                    com.dorsavio.stormhtsystem.common.CmnProc().msgbox(activity,"情報","入力されたコードの" + msgw2 + "は登録されていません。") {
                        activity.binding.textAiteSk1.requestFocus()
                    }
                }
            }
            // Reached after both a found and a not-found lookup; the dialog's focus callback runs
            // separately, when msgbox calls it.
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            activity.hideSystemUI()
            return true
        }
        //処理内容：ソフトキーボードとシステムUIの非表示
        //前提条件：なし
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        activity.hideSystemUI()
        // Returning true consumes these actions too, so the editor performs no default action for
        // them.
        return true
    }
}
