/*
 * Runs the execute button on the SetAitesakiClass screen. It skips rapid taps and open popups,
 * then copies the codes, work date, trading category, rate, pack number and free text into
 * appExtVar and the activity's fields. Validation follows: an empty code, or two empty names,
 * stops the flow unless FGSRSK is set, and GYMNO 32 also needs a rate. When every check passes it
 * shows the progress dialog and opens ShohinRegistClass.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.Intent
import android.view.View

/**
 * ボタン押下時の処理。
 */
internal class SetAitesakiExecuteClickListener(
    private val activity: SetAitesakiClass
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 連打チェック
        if (activity.CmnProc.chkRapidtap(activity.VibService)) return

        // ダイアログが表示されている場合はclickメソッドを抜ける
        if (activity.isPoppedUp()) return
        // These values are saved before any check below, so they remain even when validation
        // returns early.
        activity.myApp.appExtVar.AITSKCD1 = activity.binding.textAiteSk1.text.toString()
        activity.myApp.appExtVar.AITSKCD2 = activity.binding.textAiteSk2.text.toString()

        activity.myApp.appExtVar.DDATE = activity.binding.textWrkDay.text.toString() //作業日

        //取引区分コード値
        activity.myApp.appExtVar.TORKBNCD = activity.CmnProc.cnvToriKbntoCode(
            activity.myApp.appExtVar.GYMNO,
            activity.binding.selctKBN.getSelectedItem().toString()
        )
        // TORKBNNM takes the spinner's shown text as it is, while TORKBNCD is converted from the
        // same text together with GYMNO.
        activity.myApp.appExtVar.TORKBNNM = activity.binding.selctKBN.getSelectedItem().toString()

        if (activity.binding.textPSRate.text.toString() == "") {
            activity.myApp.appExtVar.GDLATE = 0
        } else {
            // A blank rate is stored as 0. Any other text must be a whole number, because toInt()
            // throws otherwise.
            activity.myApp.appExtVar.GDLATE = activity.binding.textPSRate.text.toString().toInt()
        }
        // The spinner positions and the free text are kept on the activity, not in appExtVar.
        activity.gSelItem1 = activity.binding.selctKBN.selectedItemPosition
        activity.gSelItem2 = activity.binding.selctPS.selectedItemPosition
        activity.gFREESPACE = activity.binding.textFreeSpace.text.toString()

        // gOLATE copies the rate only in this case and otherwise keeps its earlier value.
        if (activity.myApp.appExtVar.LATEKBN == "ｵﾌ") {
            activity.gOLATE = activity.myApp.appExtVar.GDLATE
        }

        activity.myApp.appExtVar.PACKNO = activity.binding.textPacNo.text.toString()

        //相手先コードが空白、または相手先名が両方とも空白で、fGSRSKがfalseの場合はメッセージを出力し、処理を抜ける。
        if (activity.binding.textAiteSk1.text.toString() == "" || (activity.binding.textAiteSkNm1.text == "" && activity.binding.textAiteSkNm2.text == "")) {
            // When fGSRSK is true, the empty-field check is skipped and processing continues.
            if (!activity.myApp.appEnv.FGSRSK) {
                var msg = ""

                // A gYMNO other than these four leaves msg empty, but the box is still shown.
                when (activity.myApp.appExtVar.GYMNO) {
                    "12" -> msg = "仕入先を入力して下さい。"
                    "22" -> msg = "出庫元を入力して下さい。"
                    "32" -> msg = "出荷先を入力して下さい。"
                    "5" -> msg = "移動先を入力して下さい。"
                }
                //閉じた後にhideSystemUIを呼び出すため引数に渡す
                activity.CmnProc.msgbox(activity, "確認", msg) { activity.hideSystemUI() }
                // Example: GYMNO "12" with an empty textAiteSk1 and FGSRSK false shows
                // 仕入先を入力して下さい。 and stops here without changing screens.
                return
            }
        }

        //業務番号32の場合は掛率が入力されているかをチェック
        if (activity.myApp.appExtVar.GYMNO == "32") {
            // A blank rate was already saved as 0 above, yet it is rejected here.
            if (activity.binding.textPSRate.text.toString() == "") {
                activity.CmnProc.msgbox(
                    activity,
                    "確認",
                    "掛率を入力して下さい。"
                ) { activity.hideSystemUI() }
                return
            }
        }

        // ProgressDialogのフラグメントを表示する
        activity.progressDialog.show(activity.supportFragmentManager, "dialog")

        //----商品登録へ遷移----
        val intent = Intent(activity, ShohinRegistClass::class.java)
        activity.startActivity(intent)
        // 0, 0 turns off the transition animation.
        activity.overridePendingTransition(0, 0)
    }
}
