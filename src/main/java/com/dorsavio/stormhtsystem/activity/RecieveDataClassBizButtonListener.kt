/*
 * Runs the selected business action only if the tap comes within 300000 ms of rdc.alertShowTime,
 * showing the progress dialog and calling ftpwait with the button number and message; later taps
 * show a timeout message instead.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface

internal class RecieveDataClassBizButtonListener(
    private val rdc: RecieveDataClass,
    private val wkMsg: String,
    private val btnNo: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - rdc.alertShowTime <= 300000) {
            // プログレスダイアログを表示
            rdc.progressDialog.show(rdc.supportFragmentManager, "progress")

            // 業務処理を実行
            rdc.ftpwait( btnNo, wkMsg)
        } else {
            rdc.CmnProc.msgbox(rdc.myApp.CONTEXT, "情報", "操作の時間切れです。\n受信データを再度選択して下さい。") { rdc.hideSystemUI() }
        }
    }
}
