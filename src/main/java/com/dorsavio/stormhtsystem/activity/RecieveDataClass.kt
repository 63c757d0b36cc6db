package com.dorsavio.stormhtsystem.activity

import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.ralvotec.scannersdk.BarcodeData
import com.ralvotec.scannersdk.BarcodeManager
import com.ralvotec.scannersdk.EventListener
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.databinding.ActivityMenuBinding

class RecieveDataClass : AppCompatActivity() {

    private lateinit var binding: ActivityMenuBinding
    private lateinit var VibService: Vibrator
    private var alertShowTime: Long = 0

    private val ALERT_REQUEST_CODE = 10001
    private val alertDailogTag = "alert dialog"

    private var barcodeManager: BarcodeManager? = null
    private var dialogFragment: DialogFragment? = null

    val myApp = StormHTApplication.getInstance()
    val CmnProc = CmnProc()

    private val className = this.javaClass.simpleName
    /**
     * One 100 ms pulse at the device's default amplitude, built once per activity instance.
     */
    private val vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)

    /**
     * This is created together with the activity, before onCreate runs.
     */
    val progressDialog = ProgressDialog.newInstance(1, "処理中･･･")

    // Configures the scanner once the decoder has connected
    private val eventListener = object : EventListener {
        override fun onDecoderConnected() {
            configureDecoder()
        }
        // EventListener requires these overrides; here they do nothing, so decode events and read
        // data are dropped.
        override fun onDecoderDisconnected() {
        }
        override fun onDecodeStart() {
        }
        override fun onDecodeStop() {
        }
        override fun onDecodeTimeout() {
        }
        override fun onReadData(data: BarcodeData) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lateinit binding is assigned here, so reading it before onCreate runs throws
        // UninitializedPropertyAccessException.
        binding = ActivityMenuBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)

    }

}
