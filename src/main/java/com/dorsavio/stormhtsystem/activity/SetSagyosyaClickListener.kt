/*
 * Handles the confirm tap on the worker setup screen: it drops rapid taps and taps while a popup
 * is open, then checks that a work day was received. It copies the screen's fields and the spinner
 * choice into the application's appExtVar. Only for GYMNO "4" or "6" does it go on to the product
 * list screen.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.Intent
import android.view.View
import com.dorsavio.stormhtsystem.R

class SetSagyosyaClickListener(private val activity: SetSagyosyaClass): View.OnClickListener {
    override fun onClick(v: View) {
        // 連打判定でtrueならreturn
        if (com.dorsavio.stormhtsystem.common.CmnProc().chkRapidtap(activity.VibService)) return
        // ポップアップ中ならreturn
        if (activity.isPoppedUp()) return

        //作業日受信チェック
        if (activity.binding.textWrkDayb.text == "") {
            // An empty textWrkDayb label stops here, and closing the message box hides the system
            // UI again.
            com.dorsavio.stormhtsystem.common.CmnProc().msgbox(activity,"確認","棚卸日が設定されていません。\n出荷先マスタを受信し直して下さい。") { activity.hideSystemUI() }
            return
        }

        // The same textWrkDay text fills SDATE, TDATE and DDATE, so all three dates start out
        // equal.
        activity.myApp.appExtVar.SDATE = activity.binding.textWrkDay.text.toString()
        activity.myApp.appExtVar.TNTCD = activity.binding.textTNTCD.text.toString()
        activity.myApp.appExtVar.TDATE = activity.binding.textWrkDay.text.toString()
        activity.myApp.appExtVar.TANANO = activity.binding.textTANANo.text.toString()
        //DDATE初回設定
        activity.myApp.appExtVar.DDATE = activity.binding.textWrkDay.text.toString()

        // 出荷区分
        activity.myApp.appExtVar.TORKBNCD = com.dorsavio.stormhtsystem.common.CmnProc().cnvToriKbntoCode(activity.myApp.appExtVar.GYMNO, activity.binding.selctKBN.selectedItemPosition.toString())
        activity.myApp.appExtVar.TORKBNNM = com.dorsavio.stormhtsystem.common.CmnProc().cnvToriKbntoName(activity.myApp.appExtVar.GYMNO, activity.binding.selctKBN.selectedItemPosition.toString())


        // The chosen spinner position is kept on the activity as gSelItem1.
        activity.gSelItem1 = activity.binding.selctKBN.selectedItemPosition

        // For any other GYMNO the values above are still saved, but the screen does not change.
        if (activity.myApp.appExtVar.GYMNO == "4" || activity.myApp.appExtVar.GYMNO == "6") {
            // With FGSUSE on, both code and name must be filled, and the name is only set by a
            // successful editor lookup.
            if (activity.myApp.appEnv.FGSUSE) {
                if (activity.binding.textTNTCD.text.toString() == "" || activity.binding.textTNTNM.text.toString() == "") {
                    com.dorsavio.stormhtsystem.common.CmnProc().msgbox(activity, activity.getString(R.string.Confirm), activity.getString(R.string.ErrorInputTntCd)) { activity.hideSystemUI() }
                    return
                }
            }
            // The progress dialog is shown before the next activity starts, and
            // overridePendingTransition(0, 0) turns off the transition animation.
            activity.progressDialog.show(activity.supportFragmentManager,"dialog")
            //商品選択画面へ遷移
            val intent = Intent(activity, ShohinListClass::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }
}
