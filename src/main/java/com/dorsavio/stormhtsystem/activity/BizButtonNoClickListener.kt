/*
 * Handles the "No" button of the send confirmation dialog. It logs the refusal, tagged with sdc's
 * class name and methdName, then calls sdc.hideSystemUI() and never reaches any send step.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface
import android.util.Log

import java.time.LocalDateTime

/**
 * wkMsg =現在処理中の送信メッセージ内容
 * methdName=実行元モジュール名
 * startTime = BIZ送信ボタンが押された時間
 * btnNo = 現在処理中の送信メソッド番号
 */
internal class BizButtonNoClickListener(
    private val sdc: SendDataClass,
    private val wkMsg: String,
    private val methdName: String,
    private val startTime: LocalDateTime,
    private val btnNo: Int
) :
    DialogInterface.OnClickListener {
    /**
     * The dialog and which arguments are ignored, so the result is the same whichever button index
     * arrives.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {

        Log.d(
            "debugTag",
            "[" + sdc.className + "." + methdName + "] 「いいえ」を検知."
        )

        // 確認ダイアログで「いいえ」がクリックされた場合は送信モジュールを呼び出さずに終了。
        // システムUIを戻す.
        sdc.hideSystemUI()
        return
    }
}
