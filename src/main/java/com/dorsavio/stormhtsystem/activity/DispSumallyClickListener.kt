/*
 * Handles a click on a SetAitesakiClass screen. It first ignores the tap when CmnProc.chkRapidtap
 * flags a rapid tap or a popup is open. Otherwise it copies the input fields and spinner positions
 * into the shared myApp.appExtVar object and into activity fields, then opens DispSumallyClass. If
 * no partner entry is present, it shows a confirmation box chosen by GYMNO instead.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.Intent
import android.view.View

/*
 * 集計画面移行ボタンクリック時処理
 */
class DispSumallyClickListener(private val activity:SetAitesakiClass) : View.OnClickListener {

    override fun onClick(v: View?) {

        // 連打チェック
        if(activity.CmnProc.chkRapidtap(activity.VibService)) {
            return
        }

        // ポップアップチェック
        if(activity.isPoppedUp()) {
            return
        }

        // 店舗・供給者コード退避
        activity.myApp.appExtVar.AITSKCD1 = activity.binding.textAiteSk1.text.toString()
        activity.myApp.appExtVar.AITSKCD2 = activity.binding.textAiteSk2.text.toString()
        activity.myApp.appExtVar.DDATE = activity.binding.textWrkDay.text.toString()
        // TORKBNCD is converted by CmnProc.cnvToriKbntoCode from the current GYMNO plus the
        // spinner's item text, and TORKBNNM keeps that text unchanged.
        activity.myApp.appExtVar.TORKBNCD = activity.CmnProc.cnvToriKbntoCode(activity.myApp.appExtVar.GYMNO,activity.binding.selctKBN.selectedItem.toString())
        activity.myApp.appExtVar.TORKBNNM =activity.binding.selctKBN.selectedItem.toString()
        // An empty rate field gives 0; any other text goes through toInt, which throws
        // NumberFormatException unless it is a whole number.
        activity.myApp.appExtVar.GDLATE = if (activity.binding.textPSRate.text.toString() == "") 0 else
            activity.binding.textPSRate.text.toString().toInt()

        // 選択スピナーのアイテム番号の退避
        activity.gSelItem1 = activity.binding.selctKBN.selectedItemPosition
        activity.gSelItem2 = activity.binding.selctPS.selectedItemPosition

        // 送り・定数の退避
        activity.gFREESPACE = activity.binding.textFreeSpace.text.toString()
        // gOLATE changes only when LATEKBN equals this exact literal; otherwise it keeps its
        // earlier value.
        if (activity.myApp.appExtVar.LATEKBN == "ｵﾌ") {
            activity.gOLATE = activity.myApp.appExtVar.GDLATE
        }
        // PACK入数の退避
        activity.myApp.appExtVar.PACKNO = activity.binding.textPacNo.text.toString()

        // 店舗・供給者コードチェックOR環境設定読み込み画面での非表示チェック
        if((activity.binding.textAiteSk1.text.toString() != "" && activity.binding.textAiteSkNm1.text != "")
            || (activity.binding.textAiteSk1.text.toString() != "" && activity.binding.textAiteSkNm2.text != "")
            || (activity.myApp.appEnv.FGSRSK)) {

            // ローダー表示
            activity.progressDialog.show(activity.supportFragmentManager, "dialog")

            //集計画面起動
            val intent: Intent = Intent(activity, DispSumallyClass::class.java)
            // Reached when textAiteSk1 has text and either name view is non-empty, or when
            // appEnv.FGSRSK is true. All values above are saved before this check, so they persist
            // even when navigation is refused.
            activity.startActivity(intent)
            // Zero for both animation resources switches off the transition animation.
            activity.overridePendingTransition(0, 0)

        }else {
            // A GYMNO other than 12, 32, 5 or 22 leaves msg empty.
            var msg = ""
            when(activity.myApp.appExtVar.GYMNO) {
                "12"->msg = "仕入先を入力して下さい。"
                "32"->msg ="出荷先を入力して下さい。"
                "5"-> msg= "移動先を入力して下さい。"
                "22"->msg ="出庫元を入力して下さい。"
            }
            activity.CmnProc.msgbox(
                activity,
                "確認",
                msg
            ) {
                // システムバー非表示化
                activity.hideSystemUI()
            }

        }
    }
}
