/*
 * Handles the "Yes" button of the send confirmation dialog. It measures the seconds elapsed since
 * startTime. Within 300 seconds, it checks sdc.isRssiOk() and then passes btnNo and wkMsg to
 * sdc.ftpwait. Past 300 seconds, it shows a timeout message box whose callback restores the system
 * UI.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface
import android.util.Log

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class BizButtonYesClickListener(
    val sdc: SendDataClass,
    private val wkMsg: String,
    private val methdName: String,
    private val startTime: LocalDateTime,
    private val btnNo: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

        //BIZ押下からの経過時間を算出（秒表記にて）
        val endTime = LocalDateTime.now()
        // ChronoUnit.SECONDS.between counts only whole seconds, so 300.9 seconds yields 300 and
        // still continues.
        val passedSeconds = ChronoUnit.SECONDS.between(startTime, endTime)

        Log.d(
            "debugTag",
            "[" + sdc.className + "." + methdName + "] 経過時間:" + passedSeconds.toString() + "秒."
        )
        // Exactly 300 proceeds, while 301 takes the timeout branch.
        if (passedSeconds <= 300) {
            Log.d(
                "debugTag",
                "[" + sdc.className + "." + methdName + "] 「はい」で処理続行."
            )
            // A failed check returns quietly, so sending is skipped.
            if (sdc.isRssiOk() == false) {
                return
            }
            sdc.ftpwait(btnNo, wkMsg)
        } else {
            Log.d(
                "debugTag",
                "[" + sdc.className + "." + methdName + "] 時間切れ終了."
            )
            // 時間切れの旨、メッセージ表示
            sdc.CmnProc.msgbox(
                sdc.myApp.CONTEXT,
                "情報", "操作の時間切れです。\n" +
                        "送信データを再度選択して下さい。",
                BizButtonYesTimeoutCallback(this)
            )
        }
    }
}
