package com.dorsavio.stormhtsystem.activity

import android.app.AlertDialog
import android.os.Vibrator
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.common.CmnProc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Activity that handles receive-data button presses, the confirmation dialog,
// and the wait-then-process step run on a background coroutine.
class RecieveDataClass : AppCompatActivity() {
    private val className: String = this.javaClass.simpleName
    private var alertShowTime = 0L
    private val CmnProc = CmnProc()
    val progressDialog = ProgressDialog()
    private lateinit var VibService: Vibrator

    override fun onResume() {
        super.onResume()
        hideSystemUI()
        initDecoder()
    }

    override fun onPause() {
        super.onPause()
        deinitDecoder()
    }

private fun bizButtonEvent(btnNo: Int) {
    val methodName = Thread.currentThread().stackTrace[2].methodName
    Log.d("debugTag","[$className.$methodName] 機能呼び出し ボタン番号:$btnNo.")
    if (CmnProc.chkRapidtap(VibService)) return
    if (!progressDialog.tag.isNullOrEmpty()) return

    //アラートダイアログ表示
    val wkMsg = when (btnNo) {
        11 -> "商品マスタ"
        12 -> "仕入入荷"
        21 -> "出荷先マスタ"
        22 -> "移動入荷"
        31 -> "仕入先マスタ"
        32 -> "出荷"
        41 -> "担当者マスタ"
        51 -> "全マスタ"
        52 -> "全"
        71 -> getString(R.string.MenuAllMasterAllData2)
        else -> ""
    }

    val dialog = AlertDialog.Builder(this).apply {
        setTitle("確認")
        setMessage(wkMsg + "データを受信します。\n" + "よろしいですか？")
        // The button labelled いいえ sits in the positive slot and only restores the hidden system
        // UI, while はい sits in the negative slot and starts the receive.
        setPositiveButton("いいえ") { _, _ ->
            hideSystemUI()
        }
        setNegativeButton("はい") { _, _ ->
            ftpwait(btnNo, wkMsg)
        }
        // Back and outside taps cannot close the dialog; only the two buttons can.
        setCancelable(false)
    }
    dialog.show()
    alertShowTime = System.currentTimeMillis()
}

    // 受信処理を続行
    fun ftpwait(btnNo: Int, dataName: String) {

        // Index 2 is the caller of ftpwait, read here on the calling thread before the coroutine
        // starts.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        // GlobalScope is not tied to this activity, so the receive keeps running after it pauses
        // or finishes.
        GlobalScope.launch(Dispatchers.IO) {
            Log.d("debugTag","[$className.$methodName] 「はい」で処理続行.")

            // Buttons 51, 52 and 71 call receiveAll with modes 1, 2 and 0; every other button
            // number goes to recvDataProcess unchanged.
            when (btnNo) {
                51 -> {
                    receiveAll(1,dataName)
                }
                52 -> {
                    receiveAll(2,dataName)
                }
                71 -> {
                    receiveAll(0,dataName)
                }
                else -> {

                    recvDataProcess(btnNo, dataName)

                }
            }
        }



    }

    override fun finish() {
        super.finish()
        this.overridePendingTransition (0, 0);
    }
}
