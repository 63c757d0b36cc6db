package com.dorsavio.stormhtsystem.activity

import android.content.BroadcastReceiver
import android.util.Log
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.AppBarcodeEventListener
import com.dorsavio.stormhtsystem.common.AppBarcodeManager
import com.dorsavio.stormhtsystem.databinding.ActivityShodtlBinding

class ShohinRegistClass : AppCompatActivity() {

    private lateinit var binding: ActivityShodtlBinding
    private var barcodeManager: AppBarcodeManager? = null
    private val myApp = StormHTApplication.instance

    private var dialogFragment: DialogFragment? = null
    private var isScanProcessing: Boolean = false

    private val progressDialog: ProgressDialog
    private val broadcastScanReceiver: BroadcastReceiver
    private val eventListener: AppBarcodeEventListener

    override fun onResume() {
        super.onResume()

        if (progressDialog.dialog != null)
            progressDialog.dismiss()

        hideSystemUI()

        initDecoder()
    }

    override fun onPause() {
        super.onPause()

        if (progressDialog.dialog != null)
            progressDialog.dismiss()

        dialogFragment = null
        // Clears the in-progress flag so a scan interrupted by the pause does not block scans
        // after resume.
        isScanProcessing = false

        hideSystemUI()

        // Releases the scanner on every pause; onResume builds a new one through initDecoder.
        deinitDecoder()
    }

    override fun finish(){
        super.finish()
        // Closes with no transition animation.
        overridePendingTransition(0, 0)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //フォーカスを外す
        binding.focusView.requestFocus()
        // Focus moves to focusView before the touch is handled, and the touch is still passed on.
        return super.dispatchTouchEvent(ev)
    }

    private fun initialDisp(){
        //NAISHO欄セット
        if ( myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31" )
            binding.textRegNo.text = myApp.appExtVar.REGNO
            else if ( myApp.appExtVar.GYMNO == "4" )
                binding.textRegNo.text = myApp.appExtVar.TDATE
            else
                binding.textRegNo.text = myApp.appExtVar.DDATE

        //DetailHeadr欄セット
        if ( myApp.appExtVar.GYMNO == "4" )
            binding.textKEYCD.text = myApp.appExtVar.TANANO
        else{
            // With AITSKCD2 empty only AITSKCD1 is shown; otherwise both are joined by a
            // full-width dash, e.g. "100" and "2" give "100－2".
            if ( myApp.appExtVar.AITSKCD2 == "" )
                binding.textKEYCD.text = myApp.appExtVar.AITSKCD1
            else
                binding.textKEYCD.text = myApp.appExtVar.AITSKCD1 + "－" + myApp.appExtVar.AITSKCD2
        }
        binding.textKEYNM.text = myApp.appExtVar.AITSKNM

        binding.textBARCD1b.setText("", TextView.BufferType.NORMAL)
        binding.textBARCD2b.setText("", TextView.BufferType.NORMAL)


        binding.textHinNo.text = ""
        binding.textHinNM.text = ""
        binding.textHinClr.text = ""
        binding.textHinSiz.text = ""

        binding.textNumber1a.text = ""
        binding.textNumber1b.setText("", TextView.BufferType.NORMAL)
        binding.textNumber2a.text = ""
        binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
        binding.textNumber3.setText("", TextView.BufferType.NORMAL)

        binding.focusView.text = ""

    }

    private fun initDecoder() {
        Log.d("debugTag", "initDecoder Strat.")
        // DANSUUが2で２つのバーコードIDが設定されている場合はvisibleDecodeCountに2を設定する

        val visibleDecodeCount = if (myApp.appEnv.DANSUU == 2 && myApp.appEnvBCDID[0] != "" && myApp.appEnvBCDID[1] != "") 2 else 1

        // Two decode fields only when DANSUU is 2 and both barcode IDs are non-empty; otherwise
        // one.
        barcodeManager = AppBarcodeManager(
            this,
            visibleDecodeCount,
            3,
            myApp.appEnv.FGBUZZ
        )
        barcodeManager!!.addListener(eventListener)
        barcodeManager!!.init()
    }

    private fun deinitDecoder() {
        Log.d("debugTag", "deinitDecoder Strat.")

        // バーコード停止
        barcodeManager?.stopDecode()

        // レシーバ解除
        try {
            // unregisterReceiver throws if the receiver is not registered, so that case is ignored
            // and the rest of the teardown still runs.
            unregisterReceiver(broadcastScanReceiver)
        }catch (e: Exception){

        }


        // バーコードの破棄
        barcodeManager?.deinit()
        // リスナーから外す
        barcodeManager?.removeListener()
        // Dropping the instance makes the next initDecoder create a fresh manager instead of
        // reusing a released one.
        barcodeManager = null
    }

}
