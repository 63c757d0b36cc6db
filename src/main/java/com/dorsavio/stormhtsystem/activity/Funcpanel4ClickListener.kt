package com.dorsavio.stormhtsystem.activity

import android.content.Intent
import android.view.View
import com.dorsavio.stormhtsystem.R

/*
 * 次へ/実行ボタンクリック時処理（作業者設定）
 */
class Funcpanel4ClickListener(private val activity: SetSagyosyaClass): View.OnClickListener {
    override fun onClick(v: View) {
        // 連打判定でtrueならreturn
        if (activity.CmnProc.chkRapidtap(activity.VibService)) return
        // ポップアップ中ならreturn
        if (activity.isPoppedUp()) return

        //作業日受信チェック
        if (activity.binding.textWrkDayb.text == "") {
            activity.CmnProc.msgbox(activity,"確認","棚卸日が設定されていません。\n出荷先マスタを受信し直して下さい。") { activity.hideSystemUI() }
            return
        }

        activity.myApp.appExtVar.SDATE = activity.binding.textWrkDay.text.toString()
        activity.myApp.appExtVar.TNTCD = activity.binding.textTNTCD.text.toString()
        activity.myApp.appExtVar.TDATE = activity.binding.textWrkDay.text.toString()
        activity.myApp.appExtVar.TANANO = activity.binding.textTANANo.text.toString()
        //DDATE初回設定
        activity.myApp.appExtVar.DDATE = activity.binding.textWrkDay.text.toString()

        // 出荷区分
        activity.myApp.appExtVar.TORKBNCD = activity.CmnProc.cnvToriKbntoCode(activity.myApp.appExtVar.GYMNO, activity.binding.selctKBN.selectedItemPosition.toString())
        activity.myApp.appExtVar.TORKBNNM = activity.CmnProc.cnvToriKbntoName(activity.myApp.appExtVar.GYMNO, activity.binding.selctKBN.selectedItemPosition.toString())

        activity.gSelItem1 = activity.binding.selctKBN.selectedItemPosition

        // 作業者使用時は作業者コード・名称が必須
        if (activity.myApp.appEnv.FGSUSE) {
            if (activity.binding.textTNTCD.text.toString() == "" || activity.binding.textTNTNM.text.toString() == "") {
                activity.CmnProc.msgbox(activity, activity.getString(R.string.Confirm), activity.getString(R.string.ErrorInputTntCd)) { activity.hideSystemUI() }
                return
            }
        }
        activity.progressDialog.show(activity.supportFragmentManager,"dialog")
        // 棚卸・売上は商品登録へ、それ以外は相手先設定へ遷移
        val next = if (activity.myApp.appExtVar.GYMNO == "4" || activity.myApp.appExtVar.GYMNO == "6") ShohinRegistClass::class.java else SetAitesakiClass::class.java
        activity.startActivity(Intent(activity, next))
        activity.overridePendingTransition(0, 0)
    }
}
