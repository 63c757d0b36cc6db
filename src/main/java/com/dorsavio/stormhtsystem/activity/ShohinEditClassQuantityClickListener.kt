/*
 * Handles leaving the screen while the quantity may have been edited. If the field still holds the
 * starting quantity CHKQTY, the screen closes at once. Otherwise a dialog that cannot be cancelled
 * asks whether to discard the change.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.AlertDialog
import android.view.View

/** 画面終了時のリスナー（数量変更の破棄確認） */
internal class ShohinEditClassQuantityClickListener(val activity: ShohinEditClass): View.OnClickListener {
        override fun onClick(sW_view: View) {
            //連続タップの場合はリターン
            if (activity.CmnProc.chkRapidtap(activity.VibService)) return
            //元の数量と同じだったら画面を閉じる
            val sWKsu: String = activity.binding.textNumber3.getText().toString().trim { it <= ' ' }
            // An empty field skips the comparison and always leads to the dialog.
            if (sWKsu != "") {
            // Text that is not an integer counts as 0. For example, with CHKQTY at 5, "5" closes
            // the screen, while "abc" or "7" shows the dialog.
            if ((sWKsu.toIntOrNull() ?: 0) == activity.myApp.appExtVar.CHKQTY) {
                activity.finish()
                return
            }
        }
        // The button labels are swapped relative to their roles: "いいえ" is registered as positive
        // and "はい" as negative.
        val sW_alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
        // アラートダイアログのタイトルを設定します
        sW_alertDialogBuilder.setTitle("確認")
        // アラートダイアログのメッセージを設定します
        sW_alertDialogBuilder.setMessage("数量の変更は無効となります。\nよろしいですか？")
        // アラートダイアログのポジティブボタンがクリックされた時に呼び出されるコールバックリスナーを登録します
        sW_alertDialogBuilder.setPositiveButton("いいえ", ShohinEditClassQuantityPositiveListener(
            this@ShohinEditClassQuantityClickListener
        ).lsn())
        sW_alertDialogBuilder.setNegativeButton("はい",ShohinEditClassQuantityNegativeListener(
            this@ShohinEditClassQuantityClickListener
        ).lsn())
        //ダイアログが操作されてもキャンセルされない
        sW_alertDialogBuilder.setCancelable(false)
        // アラートダイアログを表示します
        sW_alertDialogBuilder.show()
    }
}
