/*
 * Handles Done and Next on the code fields of SetAitesakiClass. It clears the shown and stored
 * names, saves both codes in sac.myApp.appExtVar, and looks up the first code with
 * vModel.getSiiresakiInfo. A usable record fills the code and a two-line name, both on screen and
 * in appExtVar. After any action it hides the keyboard and system UI.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.dorsavio.stormhtsystem.db.PDSIRM
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import kotlinx.coroutines.runBlocking

class AiteSakiEditorActionListener(
    private val sac:SetAitesakiClass,
    private val vModel: myDBViewModel
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions skip the lookup but still close the keyboard.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            val sircd1: String
            val sircd2: String

            sac.binding.textAiteSkNm1.text = ""
            sac.binding.textAiteSkNm2.text = ""
            sac.myApp.appExtVar.AITSKNM = ""
            sac.myApp.appExtVar.AITSKNMS1 = ""
            sac.myApp.appExtVar.AITSKNMS2 = ""
            // The codes are stored before the lookup, so appExtVar keeps what the user typed even
            // when no record is found.
            sac.myApp.appExtVar.AITSKCD1 = sac.binding.textAiteSk1.text.toString()
            sac.myApp.appExtVar.AITSKCD2 = sac.binding.textAiteSk2.text.toString()

            sircd1 = sac.binding.textAiteSk1.text.toString()
            sircd2 = sac.binding.textAiteSk2.text.toString()

            //仕入先情報取得処理
            var cntSrk = 0
            var rtnListR = listOf<PDSIRM>()
            // runBlocking holds the calling (UI) thread until the lookup ends, so rtnListR and
            // cntSrk are set before the checks below.
            runBlocking {
                rtnListR = vModel.getSiiresakiInfo(sircd1)
                cntSrk = rtnListR.size
            }

            if (cntSrk > 0) {
                // A null or blank SIRCD counts as no match, so the fields cleared above stay
                // empty.
                if ((rtnListR[0].SIRCD ?: "") != "") {
                    // Only the first two parts from StringSplit with 20 are used, for the two name
                    // lines; the unsplit name goes to AITSKNM.
                    val s = com.dorsavio.stormhtsystem.common.CmnProc().StringSplit(rtnListR[0].SIRNM ?: "", 20)
                    sac.binding.textAiteSk1.setText(
                        rtnListR[0].SIRCD,
                        TextView.BufferType.NORMAL
                    )
                    sac.binding.textAiteSkNm1.text = s[0]
                    sac.binding.textAiteSkNm2.text = s[1]
                    sac.myApp.appExtVar.AITSKNM = rtnListR[0].SIRNM ?: ""
                    sac.myApp.appExtVar.AITSKNMS1 = s[0]
                    sac.myApp.appExtVar.AITSKNMS2 = s[1]
                }
            }

            // Both name lines stay empty only when no usable record was found, and only then is
            // the message shown.
            if (sac.binding.textAiteSkNm1.text=="")
            {
                if (sac.binding.textAiteSkNm2.text=="")
                {
                    // The message's callback hides the system UI again once the message is closed.
                    com.dorsavio.stormhtsystem.common.CmnProc().msgbox(sac,"情報","入力されたコードの仕入先は登録されていません。") { sac.hideSystemUI() }
                }
            }
        }
        val imm = sac.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        sac.hideSystemUI()
        // Returning true marks the action as handled for every actionId.
        return true
    }
}
