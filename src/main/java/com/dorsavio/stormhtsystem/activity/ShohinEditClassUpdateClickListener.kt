/*
 * Handles the confirm button for a quantity change. It first runs updateSuryoChk. Only the results
 * 0 and 1 lead to a confirmation dialog, whose message depends on the job number GYMNO. Any other
 * result ends the tap with no dialog. Both dialog listeners receive this listener and the shared
 * message holder.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.AlertDialog
import android.view.View
import kotlin.jvm.internal.Ref

/** 確定のリスナー */
/*==========================================================================================*/
/* 確認ダイアログ                                                                           */
/*==========================================================================================*/
internal class ShohinEditClassUpdateClickListener
    (val activity: ShohinEditClass) : View.OnClickListener {
    // Rapid repeated taps are dropped before any check runs, so updateSuryoChk is not called
    // twice.
    override fun onClick(sW_view: View) {
        //連続タップの場合はリターン
        if (activity.CmnProc.chkRapidtap(activity.VibService)) return
        // アラートダイアログのメッセージを初期化します.
        val wkStr = Ref.ObjectRef<String>()
        // An empty message means no dialog is shown, and that is the outcome for every result
        // other than 0 or 1.
        wkStr.element =""
        //数量変更前に数量チェック
        val sW_Ret = activity.updateSuryoChk()

        // For results 0 and 1 the field text is copied into gQuantity before asking, so the "はい"
        // handler's updateSuryo call sees the entered value.
        when(sW_Ret){
            0,1-> {
                // 検品: the count in the field is taken as suryoCheck takes it (mode 31's over-plan stays refused)
                if (sW_Ret == 0 || !(activity.myApp.appExtVar.GYMNO == "31" && activity.myApp.appEnv.FGKPN1)) activity.gQuantity = activity.binding.textNumber3.text.toString()
                // For example, GYMNO "11", "21" or "31" gives the inspection-count message, while
                // "05" gives the general update message.
                if (activity.myApp.appExtVar.GYMNO != "11" &&
                    activity.myApp.appExtVar.GYMNO != "21" &&
                    activity.myApp.appExtVar.GYMNO != "31"
                ) {
                    // アラートダイアログのメッセージを設定します
                    wkStr.element = "更新します。\nよろしいですか？"
                }else{
                    // アラートダイアログのメッセージを設定します
                    wkStr.element = "検品数を変更します。\nよろしいですか？"
                }
            }
        }

        //====================================================================================
        // アラームダイアログ                                                                
        //====================================================================================
        if (wkStr.element != "") {
            // The message text is known by now, and the holder is also handed to both button
            // listeners.
            val sW_AlertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)// アラートダイアログ作成                           
            sW_AlertDialogBuilder.setTitle("確認");// アラートダイアログのタイトルを設定します
            // アラートダイアログのメッセージを設定します
            sW_AlertDialogBuilder.setMessage(wkStr.element)
            // アラートダイアログのポジティブボタンがクリックされた時に呼び出されるコールバックリスナーを登録します
            sW_AlertDialogBuilder.setPositiveButton("いいえ", ShohinEditClassUpdatePositiveListener(this, wkStr).lsn())
            // アラートダイアログのネガティブボタンがクリックされた時に呼び出されるコールバックリスナーを登録します
            sW_AlertDialogBuilder.setNegativeButton("はい", ShohinEditClassUpdateNegativeListener(this, wkStr).lsn())
            //ダイアログが操作されてもキャンセルされない
            sW_AlertDialogBuilder.setCancelable(false)
            // アラートダイアログを表示します
            sW_AlertDialogBuilder.show()
        }
    }
}
