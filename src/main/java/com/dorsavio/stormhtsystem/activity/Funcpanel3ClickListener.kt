/*
 * Handles the summary panel on the worker settings screen. It also defines storeWorkInfo, which
 * this panel and the next/execute panel both call first. storeWorkInfo turns away rapid taps, open
 * popups and an empty textWrkDayb. It then copies the work date, textTNTCD and textTANANo into
 * appExtVar, converts the spinner position into TORKBNCD and TORKBNNM, and keeps that position in
 * gSelItem1. onClick goes on only when storeWorkInfo returns true, and opens DispSumallyClass only
 * for GYMNO 4 or 6.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.Intent
import android.view.View

/*
 * 集計ボタンクリック時処理（作業者設定）
 */
class Funcpanel3ClickListener(private val activity: SetSagyosyaClass): View.OnClickListener {
    override fun onClick(v: View) {
        if (!activity.storeWorkInfo()) return

        // 集計は棚卸・売上のみ（他業務ではパネル無効）
        if (activity.myApp.appExtVar.GYMNO == "4" || activity.myApp.appExtVar.GYMNO == "6") {
            activity.progressDialog.show(activity.supportFragmentManager,"dialog")
            //集計画面へ遷移
            val intent = Intent(activity, DispSumallyClass::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }
}

/*
 * 集計・次へ/実行共通：入力値チェックと作業情報の保存（SetSagyosyaClickListenerと同じ手順）
 * チェックで止まった時はfalse
 */
fun SetSagyosyaClass.storeWorkInfo(): Boolean {
    // 連打判定でtrueならreturn false
    if (CmnProc.chkRapidtap(VibService)) return false
    // ポップアップ中ならreturn false
    if (isPoppedUp()) return false

    //作業日受信チェック
    if (binding.textWrkDayb.text == "") {
        CmnProc.msgbox(this,"確認","棚卸日が設定されていません。\n出荷先マスタを受信し直して下さい。") { hideSystemUI() }
        return false
    }

    // One work-date text fills SDATE, TDATE and DDATE alike.
    myApp.appExtVar.SDATE = binding.textWrkDay.text.toString()
    myApp.appExtVar.TNTCD = binding.textTNTCD.text.toString()
    myApp.appExtVar.TDATE = binding.textWrkDay.text.toString()
    myApp.appExtVar.TANANO = binding.textTANANo.text.toString()
    //DDATE初回設定
    myApp.appExtVar.DDATE = binding.textWrkDay.text.toString()

    // 出荷区分
    myApp.appExtVar.TORKBNCD = CmnProc.cnvToriKbntoCode(myApp.appExtVar.GYMNO, binding.selctKBN.selectedItemPosition.toString())
    myApp.appExtVar.TORKBNNM = CmnProc.cnvToriKbntoName(myApp.appExtVar.GYMNO, binding.selctKBN.selectedItemPosition.toString())

    gSelItem1 = binding.selctKBN.selectedItemPosition
    return true
}
