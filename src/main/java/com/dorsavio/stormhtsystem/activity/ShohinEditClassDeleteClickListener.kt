/*
 * Handles the delete button on the product edit screen. A tap is ignored when chkRapidtap reports
 * a repeated tap. Otherwise it shows a confirmation dialog that cannot be cancelled. The "いいえ"
 * button is registered as the positive button and only restores the system UI. The "はい" button is
 * registered as the negative button and deletes the record.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.AlertDialog
import android.view.View

/** 削除時のリスナー */
internal class ShohinEditClassDeleteClickListener
    (val activity: ShohinEditClass): View.OnClickListener {
    // Both dialog listeners receive this listener and reach the screen through its activity
    // property.
    override fun onClick(sW_view: View) {
        //連続タップの場合はリターン
        if (activity.CmnProc.chkRapidtap(activity.VibService)) return
        // アラートダイアログ作成
        val sW_alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
        // アラートダイアログのタイトルを設定します
        sW_alertDialogBuilder.setTitle("確認")
        // アラートダイアログのメッセージを設定します
        sW_alertDialogBuilder.setMessage("商品登録を削除しますか？")
        // アラートダイアログのポジティブボタンがクリックされた時に呼び出されるコールバックリスナーを登録します
        sW_alertDialogBuilder.setPositiveButton("いいえ",   ShohinEditClassDeletePositiveListener(this@ShohinEditClassDeleteClickListener).lsn())
        // アラートダイアログのネガティブボタンがクリックされた時に呼び出されるコールバックリスナーを登録します
        sW_alertDialogBuilder.setNegativeButton("はい", ShohinEditClassDeleteNegativeListener(this@ShohinEditClassDeleteClickListener).lsn())
        //ダイアログが操作されてもキャンセルされない
        sW_alertDialogBuilder.setCancelable(false)
        // アラートダイアログを表示します
        sW_alertDialogBuilder.show()
    }
}
