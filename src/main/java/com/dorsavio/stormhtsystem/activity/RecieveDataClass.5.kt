package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralvotec.scannersdk.BarcodeManager
import com.ralvotec.scannersdk.EventListener
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.AlertDialogFragmentEx

class RecieveDataClass : AppCompatActivity() {
    lateinit var myApp: StormHTApplication

    private val alertDailogTag = ""

    private var barcodeManager: BarcodeManager? = null
    private lateinit var eventListener:EventListener

    private val ALERT_REQUEST_CODE = 0
    lateinit var progressDialog: ProgressDialog

    private sealed class ReceiveResult {
        object Success : ReceiveResult()
        data class Failure(val msg: String) : ReceiveResult()
    }

    /**
     * pattern must be 0, 1 or 2. Pattern 0 runs both groups of receives, 1 only the first group,
     * and 2 only the second. Any other value throws before anything is received.
     */
    private fun receiveAll(pattern:Int, dataName:String) {
        if (pattern < 0 || pattern > 2)
            throw IllegalArgumentException("out of range")
        // res is overwritten by every step, so only msgSb keeps the outcome. Each failure adds its
        // title line and message, separated from the previous failure by a blank line.
        var res: ReceiveResult = ReceiveResult.Success
        val msgSb = StringBuilder()
        if (pattern != 2) {
            res = recvDataProcess(11, dataName, true)
            if (res is ReceiveResult.Failure) {
                if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                msgSb.append(getString(R.string.MenuShohinMst2)).append('\n')
                msgSb.append(res.msg)
            }
            res = recvDataProcess(21, dataName, true)
            if (res is ReceiveResult.Failure) {
                if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                msgSb.append(getString(R.string.MenuShukkasakiMst2)).append('\n')
                msgSb.append(res.msg)
            }
            // This step runs only when at least one of these six flags is set.
            if (myApp.appEnv.SIRNYK || myApp.appEnv.SIRKPN || myApp.appEnv.IDONYK || myApp.appEnv.IDOKPN ||
                myApp.appEnv.SHKGYM || myApp.appEnv.SHKKPN
            ) {
                res = recvDataProcess(31, dataName, true)
                if (res is ReceiveResult.Failure) {
                    if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                    msgSb.append(getString(R.string.MenuSiiresakiMst2)).append('\n')
                    msgSb.append(res.msg)
                }
            }
            res = recvDataProcess(41, dataName, true)
            if (res is ReceiveResult.Failure) {
                if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                msgSb.append(getString(R.string.MenuTantoshaMst2)).append('\n')
                msgSb.append(res.msg)
            }
        }
        if (pattern != 1) {
            if (myApp.appEnv.SIRKPN) {
                res = recvDataProcess(12, dataName, true)
                if (res is ReceiveResult.Failure) {
                    if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                    msgSb.append(getString(R.string.MenuSiireNyuka)).append('\n')
                    msgSb.append(res.msg)
                }
            }
            if (myApp.appEnv.IDOKPN) {
                res = recvDataProcess(22, dataName, true)
                if (res is ReceiveResult.Failure) {
                    if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                    msgSb.append(getString(R.string.MenuIdoNyuka)).append('\n')
                    msgSb.append(res.msg)
                }
            }
            if (myApp.appEnv.SHKKPN) {
                res = recvDataProcess(32, dataName, true)
                if (res is ReceiveResult.Failure) {
                    if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                    msgSb.append(getString(R.string.MenuShukka)).append('\n')
                    msgSb.append(res.msg)
                }
            }
        }
        // An empty buffer means no step failed, so the success text with dataName is shown
        // instead.
        val msg = if (msgSb.isEmpty()) getString(R.string.ReceiveDataSuccess, dataName) else msgSb.toString()
        val frag = AlertDialogFragmentEx.newInstance(
            ALERT_REQUEST_CODE, getString(R.string.Information), msg, null, getString(R.string.Ok), null)
        // Closing the dialog dismisses the progress dialog and reapplies immersive mode.
        frag.setOnNegativeListener( object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                closeProgress()
                hideSystemUI()
            }
        })
        frag.show(supportFragmentManager, alertDailogTag)
        return
    }

    /**
     * Initialize the SDK.
     */
    private fun initDecoder() {
        Log.d("debugTag", "initDecoder Strat.")
        // eventListener must already be assigned, or the lateinit access throws.
        barcodeManager = BarcodeManager(this)
        barcodeManager!!.addListener(eventListener)
        barcodeManager!!.init()
    }

    /**
     * Deinitialize the SDK.
     */
    private fun deinitDecoder() {
        Log.d("debugTag", "deinitDecoder Strat.")
        // Nulling the field afterwards makes later calls through it no-ops and lets initDecoder
        // build a fresh manager.
        barcodeManager?.deinit() // Deinitialize SDK
        barcodeManager?.removeListener() // Remove event listener
        barcodeManager = null
    }
    /**
     * Configure the decoder: disable the scan key.
     */
    private fun configureDecoder() {
        Log.d("debugTag", "configureDecoder Strat.")
        // This does nothing if the decoder is not initialised.
        barcodeManager?.set("scanner.scan_key.enable", "false")
    }

    internal fun hideSystemUI() {
        // Set the IMMERSIVE flag and hide the navigation bar.
        // Let the content appear under the status bar.
        val decorView = window.decorView
        // This replaces the whole visibility value rather than adding to it.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    private fun closeProgress() {
        // progressDialog is lateinit, so this throws if it was never assigned.
        if (progressDialog.dialog == null && progressDialog.getTag()?.isNotEmpty() == true)
            return
        progressDialog.dismiss()
    }

    /**
     * バックキー無効化。
     */
    override fun onBackPressed() {
        return
    }
}
