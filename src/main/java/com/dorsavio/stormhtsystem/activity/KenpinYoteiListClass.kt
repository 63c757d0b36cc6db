/*
 * Shows the inspection schedule records for the current job code as a selectable list and opens
 * the detail screen for one record, chosen by double tap, by the select button or by scanning its
 * REGNO. The LiveData query is built once in onCreate, onStart rebuilds the adapter, labels and
 * buttons, and onResume clears the selection before starting the scanner that onPause tears down.
 * The chosen record is passed to the next screen only through myApp.appExtVar.REGNO and CFMFLG.
 * One progress dialog instance and the shared "alert dialog" tag decide whether a scan key press
 * may start decoding.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvotec.scannersdk.BarcodeData
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.AlertDialogFragmentEx
import com.dorsavio.stormhtsystem.common.AppBarcodeEventListener
import com.dorsavio.stormhtsystem.common.AppBarcodeManager
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.common.DBLCLICK_INTVL
import com.dorsavio.stormhtsystem.common.EXTRA_MESSAGE
import com.dorsavio.stormhtsystem.databinding.ActivityNykytilistBinding
import com.dorsavio.stormhtsystem.db.NykYtiListRec
import com.dorsavio.stormhtsystem.ui.NykYtiListAdapter
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory

class KenpinYoteiListClass : AppCompatActivity() {
    /**
     * Request code given to every AlertDialogFragmentEx this screen shows.
     */
    val ALERT_REQUEST_CODE = 10001
    /**
     * Tag used both to show alerts and, in isPopuped, to find one that is still open.
     */
    val alertDailogTag = "alert dialog"
    val myApp = StormHTApplication.getInstance()
    val CmnProc = com.dorsavio.stormhtsystem.common.CmnProc()
    /**
     * True only when the last row tap left a row selected; funcPanel4 needs it together with a
     * non-empty REGNO before it opens the detail screen.
     */
    internal var actTapSel = false
    /**
     * Time in milliseconds of the first tap of a possible double tap; compared against
     * DBLCLICK_INTVL in adapterOnClick.
     */
    internal var actTapSt:Long = 0
    /**
     * ROWID of the row that received that first tap; 0 means no first tap is pending.
     */
    internal var actTapPos = 0
    private lateinit var binding: ActivityNykytilistBinding
    private lateinit var kpnYoteiList: LiveData<List<NykYtiListRec>>
    private val className = javaClass.simpleName
    /**
     * A single 100 ms vibration at default strength, played by errorBeepVib.
     */
    private val vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
    private var fragmentManager: FragmentManager? = null
    private var dialogFragment: DialogFragment? = null
    private var barcodeManager: AppBarcodeManager? = null
    /**
     * Created once per activity, so showProgressDialog and closeProgress always act on this same
     * instance, and its tag tells whether it is showing.
     */
    private val progressDialog = ProgressDialog.newInstance(1, "処理中･･･")
    /**
     * Assigned in onStart, so any use before onStart throws; ScanDataProcess assigns it again
     * before vibrating.
     */
    internal lateinit var VibService: Vibrator
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Takes a method name from the current thread's stack trace for the start log line.
        val thisTrace = Thread.currentThread().stackTrace[2]
        val methodName = thisTrace.methodName
        android.util.Log.d("debugTag", "[" + className + "." + methodName +"] " + "入荷指示選択 開始." )

        binding = ActivityNykytilistBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The view model is built from the application's repository by myDBViewModelFactory.
        val viewModel: myDBViewModel by viewModels {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }
        // The query is fixed here with the job code and the first two owner codes as they are at
        // creation; onStart observes this same LiveData every time the activity becomes visible.
        kpnYoteiList = viewModel.getKpnYoteiList(myApp.appExtVar.GYMNO,myApp.appEnvOWNCD[0], myApp.appEnvOWNCD[1])

    }
    /**
     * Runs on every return to the foreground, so the adapter, labels and click listeners are
     * rebuilt each time rather than once in onCreate.
     */
    override fun onStart() {
        super.onStart()

        VibService = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Publishes this activity as the application's current context for code that reads
        // myApp.CONTEXT.
        myApp.CONTEXT = this

        // Row taps are routed to adapterOnClick; the adapter also receives the job code.
        val adapter = NykYtiListAdapter(myApp.appExtVar.GYMNO){adapterOnClick(it)}
        binding.recyclerview.adapter =adapter
        binding.recyclerview.layoutManager = LinearLayoutManager(this)

        kpnYoteiList.removeObservers(this)  // the observer of the previous start fed the adapter it replaced
        kpnYoteiList.observe(this, Observer { list ->
            adapter.submitList(list)
        })

        // Title and second column header depend on the job code; any code other than "11", "21" or
        // "31" leaves both blank.
        when (myApp.appExtVar.GYMNO) {
            "11" -> { // 入荷指示
                setTitle(R.string.G11Title)
                binding.ListFldName2.text = "仕　入　先"
            }
            "21" -> {
                setTitle(R.string.G21Title)
                binding.ListFldName2.text = "出　庫　元"
            }
            "31" -> { // 出荷指示
                setTitle(R.string.G31Title)
                binding.ListFldName2.text = "出　荷　先"
            }
            else -> {
                setTitle("")
                binding.ListFldName2.text = ""
            }
        }

        binding.funcPanel1.text = "終了"
        binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(   //左からドロアブルリソースidにした場合に
            0, // left
            R.drawable.ic_baseline_logout_24, // top
            0, // right
            0  // bottom
        )
        binding.funcPanel2.text = "新規"
        binding.funcPanel2.setCompoundDrawablesWithIntrinsicBounds(   //左からドロアブルリソースidにした場合に
            0, // left
            R.drawable.ic_outline_add_circle_outline_24, // top
            0, // right
            0  // bottom
        )

        // Job "11" gets no instruction scan button, matching the GYMNO checks in funcPanel3 and
        // the scan key receiver that also refuse to decode for "11".
        if (myApp.appExtVar.GYMNO == "11") { // 入荷指示
            binding.funcPanel3.isEnabled = false
        } else {
            binding.funcPanel3.text = "指示読取"
            binding.funcPanel3.setCompoundDrawablesWithIntrinsicBounds(   //左からドロアブルリソースidにした場合に
                0, // left
                R.drawable.ic_upc_scan, // top
                0, // right
                0  // bottom
            )
        }
        binding.funcPanel4.text = "選択"
        binding.funcPanel4.setCompoundDrawablesWithIntrinsicBounds(   //左からドロアブルリソースidにした場合に
            0, // left
            R.drawable.ic_checkbox, // top
            0, // right
            0  // bottom
        )


        // The only way out of this screen, since onBackPressed is disabled; returns RESULT_OK with
        // EXTRA_MESSAGE to the caller.
        binding.funcPanel1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent()
                intent.putExtra(
                    EXTRA_MESSAGE,
                    "Return Message from KenpinYoteiListClass."
                )
                setResult(RESULT_OK, intent)
                finish()
            }
        })

        // Starts new entry: the job code is moved to its entry variant before SetSagyosyaClass
        // starts, and this list finishes so the changed code is not shown with the old query.
        binding.funcPanel2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (CmnProc.chkRapidtap(VibService)) {
                    return
                }
                val intent = Intent(this@KenpinYoteiListClass, SetSagyosyaClass::class.java)
                // "11" becomes "12", "21" becomes "22", and every other code, including "31",
                // becomes "32".
                when (myApp.appExtVar.GYMNO) {
                    "11" -> { // 入荷指示
                        myApp.appExtVar.GYMNO = "12"
                    }
                    "21" -> {
                        myApp.appExtVar.GYMNO = "22"
                    }
                    else -> {
                        myApp.appExtVar.GYMNO = "32"
                    }
                }
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            }
        })

        // Starts a scan from the button; the progress dialog stays up until a read, timeout or
        // error closes it. Does nothing if the decoder has not been created.
        binding.funcPanel3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (CmnProc.chkRapidtap(VibService)) {
                    return
                }

                if (myApp.appExtVar.GYMNO != "11") { // 入荷指示以外は
                    showProgressDialog()
                    barcodeManager?.startDecode()
                }
            }
        })


        // Opens the detail screen for the selected row, or asks the user to select one first.
        binding.funcPanel4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (CmnProc.chkRapidtap(VibService)) {
                    return
                }

                showProgressDialog()
                // REGNO alone is not enough: actTapSel is false after a tap that deselected the
                // row, so a record tapped twice outside the double-tap window counts as not
                // selected.
                if ((myApp.appExtVar.REGNO != "")&&(actTapSel)) {

                    // 出荷指示
                    if ((myApp.appExtVar.CFMFLG == "1")&&(myApp.appExtVar.GYMNO == "31")) {
                        closeProgress()
                        return
                    }

                    showProgressDialog()
                    val intent = Intent(this@KenpinYoteiListClass, KenpinYoteiGaiyoClass::class.java)
                    startActivity(intent)
                    overridePendingTransition(0, 0)

                }else if ((myApp.appExtVar.GYMNO == "11")||(myApp.appExtVar.GYMNO == "21")) {
                    // Reached for jobs "11" and "21" with no selection; the progress dialog stays
                    // up behind the alert until its button closes it.
                    val dialog =
                        AlertDialogFragmentEx.newInstance(
                            ALERT_REQUEST_CODE,
                            "確認",
                            "入荷予定を選択して下さい。",
                            null,
                            "OK",
                            null)
                    dialog.setOnNegativeListener(
                        DialogInterface.OnClickListener { di, i ->
                            // 再スキャンセットなし
                            hideSystemUI()
                            closeProgress()
                        })
                    dialog.show(supportFragmentManager, alertDailogTag)

                    return


                }else if (myApp.appExtVar.GYMNO == "31") {
                    // Same prompt for job "31" with shipping wording; for any other job code with
                    // no selection the progress dialog is shown and left open.
                    val dialog =
                        AlertDialogFragmentEx.newInstance(
                            ALERT_REQUEST_CODE,
                            "確認",
                            "出荷予定を選択して下さい。",
                            null,
                            "OK",
                            null)
                    dialog.setOnNegativeListener(
                        DialogInterface.OnClickListener { di, i ->
                            // 再スキャンセットなし
                            hideSystemUI()
                            closeProgress()
                        })
                    dialog.show(supportFragmentManager, alertDailogTag)

                    return

                }
            }
        })

    }

    /**
     * Coming back from the detail screen lands here, so every row is deselected and REGNO is
     * cleared; the select button then needs a fresh tap.
     */
    override fun onResume() {
        super.onResume()
        if(progressDialog.getDialog()!=null){
            progressDialog.dismiss()
        }
        // SELFLG is changed in place on the adapter's current list, which is why
        // notifyDataSetChanged is needed to redraw the rows.
        val adapter = binding.recyclerview.adapter as NykYtiListAdapter
        for(i in 0..(adapter.getCurrentList().size-1)){
            adapter.getCurrentList()[i].SELFLG = 0
        }
        adapter.notifyDataSetChanged()
        myApp.appExtVar.REGNO = ""
        hideSystemUI()

        // The decoder is created here and released in onPause, so it exists only while this screen
        // is in the foreground.
        initDecoder()

    }

    /**
     * Dismisses any leftover progress dialog and frees the scanner so the next screen can use it.
     */
    override fun onPause() {
        super.onPause()
        if(progressDialog.getDialog()!=null){
            progressDialog.dismiss()
        }

        deinitDecoder()
    }
    /**
     * Every finish, including the one from funcPanel2, closes without a transition animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0,0);
    }

    /**
     * The hardware back key is ignored; funcPanel1 is the only exit.
     */
    override fun onBackPressed() {
        return
    }

    /**
     * Restores immersive mode whenever the window regains focus, for example after a dialog
     * closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }


    /**
     * Handles a row tap: toggles that row's selection, clears all other rows, stores the record as
     * the current one and detects a double tap.
     */
    private fun adapterOnClick(listRec: NykYtiListRec) {
        val adapter = binding.recyclerview.adapter as NykYtiListAdapter

        actTapSel = false
        // Only the tapped row can stay selected. Example: rows 3 and 5 with 3 selected; a tap on 5
        // sets 5 to 1 and 3 to 0, and a second tap on 5 sets it back to 0 with actTapSel false.
        for(i in 0..(adapter.getCurrentList().size-1)){
            if (adapter.getCurrentList()[i].ROWID == listRec.ROWID) {
                if (adapter.getCurrentList()[i].SELFLG == 0) {
                    adapter.getCurrentList()[i].SELFLG = 1
                    actTapSel = true
                } else {
                    adapter.getCurrentList()[i].SELFLG = 0
                }

            } else {
                adapter.getCurrentList()[i].SELFLG = 0
            }
        }

        adapter.notifyDataSetChanged()

        // REGNO and CFMFLG are stored even when the tap deselected the row; the detail screen
        // reads them from appExtVar.
        myApp.appExtVar.REGNO = listRec.REGNO
        myApp.appExtVar.CFMFLG = listRec.CFMFLG.toString()

        // ダブルタップ処理
        if (actTapPos == 0) {
            // First tap after a reset: remember when and on which ROWID it happened. A null ROWID
            // throws here.
            actTapSt = System.currentTimeMillis()
            actTapPos = listRec.ROWID!!

        } else {
            // A tap on a different row starts a new double-tap window for that row.
            if (actTapPos != listRec.ROWID) {
                actTapSt = System.currentTimeMillis()
                actTapPos = listRec.ROWID!!

            } else {
                // Same row but too late: the window restarts from this tap. Example with
                // DBLCLICK_INTVL 500: taps at 1000 and 1700 restart the window, while a third tap
                // at 2100 falls within it and opens the detail screen.
                if (System.currentTimeMillis() - actTapSt > DBLCLICK_INTVL) {
                    actTapSt = System.currentTimeMillis()
                    actTapPos = listRec.ROWID!!

                } else {
                    // 出荷指示
                    if ((myApp.appExtVar.CFMFLG == "1")&&(myApp.appExtVar.GYMNO == "31")) {
                        closeProgress()
                        return
                    }

                    // The pending tap is cleared before starting the detail screen so the next tap
                    // begins a new sequence.
                    actTapSt = 0
                    actTapPos = 0
                    showProgressDialog()
                    startActivity(
                        Intent(
                            this,
                            KenpinYoteiGaiyoClass::class.java
                        )
                    )
                    overridePendingTransition(0, 0)
                }
            }
        }
    }

    /**
     * Creates a new decoder wrapper, which takes FGBUZZ as its last argument, and registers
     * eventListener. Configuration and the key receiver wait for onDecoderConnected.
     */
    private fun initDecoder() {
        android.util.Log.d("debugTag", "initDecoder Strat.")
        barcodeManager =
            AppBarcodeManager(
                this,
                1,
                3,
                myApp.appEnv.FGBUZZ
            )
        barcodeManager!!.addListener(eventListener)
        barcodeManager!!.init()
    }

    /**
     * Reverses initDecoder: stops decoding, unregisters the scan key receiver, then deinitializes
     * and drops the wrapper, so later calls through barcodeManager?. do nothing.
     */
    private fun deinitDecoder() {
        android.util.Log.d("debugTag", "deinitDecoder Strat.")
        barcodeManager?.stopDecode()
        // The receiver is registered only after the decoder connects, so unregisterReceiver can
        // throw when it never connected; that exception is ignored.
        try {
            unregisterReceiver(broadcastScanReceiver)
        } catch (e: Exception) {
        }
        barcodeManager?.deinit()
        barcodeManager?.removeListener()
        barcodeManager = null
    }

    /**
     * Brings the scanner to a fixed state; each setting is written only when its current value
     * differs.
     */
    private fun configureDecoder() {
        android.util.Log.d("debugTag", "configureDecoder Strat.")
        // デコーダーの設定
        if (barcodeManager?.get("decode.window.mode") != "aimer") barcodeManager?.set(
            "decode.window.mode",
            "aimer"
        )
        if (barcodeManager?.get("good_read.led.enable") != "false") barcodeManager?.set(
            "good_read.led.enable",
            "false"
        )
        // Everything is switched off first, so only the symbologies later set to "true" can be
        // read: Code 39 and Codabar.
        barcodeManager!!.disableAllSymbologies()
        // Code 39 is read without checking the check character, but the check character is still
        // included in the returned text.
        if (barcodeManager?.get("symbology.code_39.enable") != "true") barcodeManager?.set(
            "symbology.code_39.enable",
            "true"
        )
        if (barcodeManager?.get("symbology.code_39.enable_check_char") != "false") barcodeManager?.set(
            "symbology.code_39.enable_check_char",
            "false"
        )
        if (barcodeManager?.get("symbology.code_39.transmit_check_char") != "true") barcodeManager?.set(
            "symbology.code_39.transmit_check_char",
            "true"
        )
        // Multiple read mode with a count of 1.
        if (barcodeManager?.get("scanner.read.mode") != "multiple") barcodeManager?.set(
            "scanner.read.mode",
            "multiple"
        )
        if (barcodeManager?.get("scanner.read.count") != "1") barcodeManager?.set(
            "scanner.read.count",
            "1"
        )
        if (barcodeManager?.get("symbology.ean_13.enable") != "false") barcodeManager?.set(
            "symbology.ean_13.enable",
            "false"
        )
        if (barcodeManager?.get("symbology.ean_8.enable") != "false") barcodeManager?.set(
            "symbology.ean_8.enable",
            "false"
        )
        if (barcodeManager?.get("symbology.upc_a.enable") != "false") barcodeManager?.set(
            "symbology.upc_a.enable",
            "false"
        )
        if (barcodeManager?.get("symbology.code_128.enable") != "false") barcodeManager?.set(
            "symbology.code_128.enable",
            "false"
        )
        if (barcodeManager?.get("symbology.interleaved_25.enable") != "false") barcodeManager?.set(
            "symbology.interleaved_25.enable",
            "false"
        )
        // Codabar is read without start/stop characters in the text and without a check character
        // test.
        if (barcodeManager?.get("symbology.codabar.enable") != "true") barcodeManager?.set(
            "symbology.codabar.enable",
            "true"
        )
        if (barcodeManager?.get("symbology.codabar.transmit_stsp") != "false") barcodeManager?.set(
            "symbology.codabar.transmit_stsp",
            "false"
        )
        if (barcodeManager?.get("symbology.codabar.enable_check_char") != "false") barcodeManager?.set(
            "symbology.codabar.enable_check_char",
            "false"
        )
        if (barcodeManager?.get("symbology.upc_e0.enable") != "false") barcodeManager?.set(
            "symbology.upc_e0.enable",
            "false"
        )
        if (barcodeManager?.get("symbology.composite.enable") != "false") barcodeManager?.set(
            "symbology.composite.enable",
            "false"
        )
        if (barcodeManager?.get("symbology.data_matrix.enable") != "false") barcodeManager?.set(
            "symbology.data_matrix.enable",
            "false"
        )
        if (barcodeManager?.get("symbology.gs1_databar.enable") != "false") barcodeManager?.set(
            "symbology.gs1_databar.enable",
            "false"
        )
        if (barcodeManager?.get("symbology.gs1_128.enable") != "false") barcodeManager?.set(
            "symbology.gs1_128.enable",
            "false"
        )
        if (barcodeManager?.get("symbology.aztec.enable") != "false") barcodeManager?.set(
            "symbology.aztec.enable",
            "false"
        )
        if (barcodeManager?.get("symbology.maxicode.enable") != "false") barcodeManager?.set(
            "symbology.maxicode.enable",
            "false"
        )
        if (barcodeManager?.get("symbology.pdf_417.enable") != "false") barcodeManager?.set(
            "symbology.pdf_417.enable",
            "false"
        )
        if (barcodeManager?.get("symbology.qrcode.enable") != "false") barcodeManager?.set(
            "symbology.qrcode.enable",
            "false"
        )
        // The scanner's own vibration and beep stay off, so errorBeepVib is the only feedback this
        // screen gives for a failed scan.
        if (barcodeManager?.get("good_read.vibrator.enable") != "false") barcodeManager?.set(
            "good_read.vibrator.enable",
            "false"
        )
        if (barcodeManager?.get("good_read.beep.enable") != "false") barcodeManager?.set(
            "good_read.beep.enable",
            "false"
        )
    }

    /**
     * The four scan key actions; onReceive handles only the two key-down actions.
     */
    private val intentFilter = IntentFilter().let {
        it.addAction("jp.co.fenretix.intent.action.SCAN_LEFT_KEYDOWN")
        it.addAction("jp.co.fenretix.intent.action.SCAN_LEFT_KEYUP")
        it.addAction("jp.co.fenretix.intent.action.SCAN_RIGHT_KEYDOWN")
        it.addAction("jp.co.fenretix.intent.action.SCAN_RIGHT_KEYUP")
        return@let it
    }

    /**
     * Either scan key starts decoding, except for job "11" or while a progress dialog or alert is
     * already up.
     */
    private val broadcastScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "jp.co.fenretix.intent.action.SCAN_RIGHT_KEYDOWN" -> {
                    if (myApp.appExtVar.GYMNO != "11") { // 入荷指示以外は
                        if (!isPopuped()) {
                            showProgressDialog()
                            barcodeManager?.startDecode()
                        }
                    }
                }
                "jp.co.fenretix.intent.action.SCAN_LEFT_KEYDOWN" -> {
                    if (myApp.appExtVar.GYMNO != "11") { // 入荷指示以外は
                        if (!isPopuped()) {
                            showProgressDialog()
                            barcodeManager?.startDecode()
                        }
                    }
                }
            }
        }
    }

    /**
     * Decoder callbacks: connection configures the scanner and enables the scan keys, a read goes
     * to ScanDataProcess, and a timeout or error closes the progress dialog.
     */
    private val eventListener = object : AppBarcodeEventListener {
        // Configuration and receiver registration must wait for this callback; deinitDecoder's
        // unregister step relies on this order.
        override fun onDecoderConnected() {
            android.util.Log.d("debugTag", "Barcode service has been connected.")
            configureDecoder()

            // アプリケーションで使用するインテントをブロードキャストレシーバに登録する
            registerReceiver(broadcastScanReceiver, intentFilter)
        }

        override fun onDecoderDisconnected() {
        }

        // The raw text and symbology are logged before ScanDataProcess trims and matches the text.
        override fun onReadData(data: BarcodeData) {
            android.util.Log.d(
                "debugTag",
                "Scan Data:" + data.text.trim() + "/" + data.code
            )
            ScanDataProcess(data)
        }

        override fun onDecodeStart() {
            android.util.Log.d("debugTag", "Decoding started.")
        }

        override fun onDecodeStop() {
            android.util.Log.d("debugTag", "Decoding stopped.")
        }

        // No data was read, so only the progress dialog opened by the scan button or key is
        // closed.
        override fun onDecodeTimeout() {
            android.util.Log.d("debugTag", "Decoder has been timeout.")
            closeProgress()
        }

        // Errors give the user feedback through errorBeepVib, according to FGVIBR and FGBUZZ,
        // before the progress dialog closes.
        override fun onError(msg: String) {
            android.util.Log.d("debugTag", "onError:" + msg)
            errorBeepVib()
            closeProgress()
        }
    }

    /**
     * Matches scanned text against the REGNO of the listed records and opens the detail screen on
     * a match, or shows an error alert otherwise.
     */
    private fun ScanDataProcess(data: BarcodeData) {
        var bcocd = data.text.trim()
        // A UPC_A result shorter than 13 characters is left-padded with zeros to 13. Example:
        // "12345" becomes 12 zeros plus "12345", 17 characters, and substring(4) keeps
        // "0000000012345".
        if ((data.code.toString() == "UPC_A")&&(bcocd.length < 13)) {
            val fldcd = "000000000000"+bcocd
            bcocd = fldcd.substring((fldcd.length -13))
        }

        val adapter = binding.recyclerview.adapter as NykYtiListAdapter
        var chk = false
        // Linear search over the current list; the first record whose REGNO equals the text wins.
        for (i in 0..(adapter.getCurrentList().size-1)) {
            if (bcocd  == adapter.getCurrentList()[i].REGNO) {
                myApp.appExtVar.REGNO = adapter.getCurrentList()[i].REGNO
                myApp.appExtVar.CFMFLG = adapter.getCurrentList()[i].CFMFLG.toString()
                chk = true
                break
            }
        }

        // On a match the progress dialog is left open; onPause dismisses it when the detail screen
        // covers this one.
        if (chk) {
            // A record with CFMFLG "1" under job "31" is not opened, and the user gets no message.
            if ((myApp.appExtVar.CFMFLG == "1")&&(myApp.appExtVar.GYMNO == "31")) { // 出荷指示
                closeProgress()
                return
            }

            startActivity(Intent(this, KenpinYoteiGaiyoClass::class.java))
            overridePendingTransition(0, 0)
        } else {
            // No match: an information alert is shown and the progress dialog stays behind it
            // until the alert's button closes it.
            fragmentManager = supportFragmentManager
            val dialog =
                AlertDialogFragmentEx.newInstance(
                    ALERT_REQUEST_CODE,
                    getString(R.string.Information),
                    getString(R.string.ErrorKenpinNoNone),
                    null,
                    getString(R.string.Ok),
                    null)
            // 遷移なし
            dialog.setOnNegativeListener(
                DialogInterface.OnClickListener { di, i ->
                    hideSystemUI()
                    closeProgress()
                })
            dialog.show(supportFragmentManager, alertDailogTag)

            VibService = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            errorBeepVib()

        }

    }

    /**
     * Reports whether the progress dialog or an alert tagged alertDailogTag is present; used to
     * ignore scan keys while one is up.
     */
    private fun isPopuped(): Boolean {
        // A non-empty tag on the progress dialog is taken to mean it is showing.
        if ((progressDialog.tag != null)&&(progressDialog.tag!!.isNotEmpty())) {
            return true
        }

        val fragment = supportFragmentManager.findFragmentByTag(alertDailogTag)
        return fragment != null
    }

    /**
     * Shows the shared progress dialog only when its tag is empty, so repeated calls do not show
     * it twice; any exception is printed and ignored.
     */
    private fun showProgressDialog(tag: String = "A") {
        try{
            if ((progressDialog.tag == null)||(progressDialog.tag!!.isEmpty())) {
                progressDialog.show(supportFragmentManager, tag)
            }
        }catch(e:Exception){
            e.printStackTrace();
        }

    }

    /**
     * Dismisses the progress dialog if it has a Dialog or a non-empty tag; called from dialog
     * buttons, decoder callbacks and blocked CFMFLG cases.
     */
    internal fun closeProgress() {
        try{
            if (progressDialog.getDialog() != null || (!progressDialog.tag.isNullOrEmpty())) {
                progressDialog.dismiss()
            }
        }catch(e:Exception){
            e.printStackTrace();
        }
    }

    /**
     * Vibrates if FGVIBR is set and beeps through CmnProc if FGBUZZ is set; any exception is
     * ignored, including one from VibService not yet being set.
     */
    private fun errorBeepVib() {
        try{
            if (myApp.appEnv.FGVIBR) {
                VibService.vibrate(vibrationEffect)
            }
            if (myApp.appEnv.FGBUZZ) {
                CmnProc.beepErrorSingle()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Called after dialogs close, on resume and on regained focus, because the system bars can
     * reappear in those cases.
     */
    internal fun hideSystemUI() {
        // Sticky immersive mode.
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide navigation bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

}
