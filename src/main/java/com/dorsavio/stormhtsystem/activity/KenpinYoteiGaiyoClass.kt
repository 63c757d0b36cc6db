/*
 * Shows the summary of one inspection plan, picked by the GYMNO and REGNO held in the shared
 * application state, and lets the user end, confirm, list or register items. onStart sets the
 * labels and button handlers, then initialDisp reads the plan record through the view model.
 * initialDisp shows the record and copies date, code and name values back into appExtVar for later
 * screens. The confirm button checks for quantity mismatches with inputCheck, asks for
 * confirmation, runs kakuteiUpdate and finishes shortly after. The scanner manager is created in
 * onResume and released in onPause.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.ralvotec.scannersdk.BarcodeData
import com.ralvotec.scannersdk.BarcodeManager
import com.ralvotec.scannersdk.EventListener
import com.google.android.material.snackbar.Snackbar
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.databinding.ActivityKpngaiyoBinding
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * 検品予定概要画面
 */
class KenpinYoteiGaiyoClass : AppCompatActivity() {

    /**
     * Shared application object; its appExtVar carries GYMNO, REGNO, CFMFLG and other values that
     * this screen both reads and writes.
     */
    val myApp = StormHTApplication.getInstance()
    /**
     * Inside this class the name CmnProc refers to this instance, which does rapid-tap checks,
     * message boxes and name splitting.
     */
    val CmnProc = CmnProc()

    private val className = javaClass.simpleName
    private lateinit var binding:ActivityKpngaiyoBinding
    /**
     * Assigned in onStart, before any click handler can pass it to chkRapidtap.
     */
    private lateinit var VibService:Vibrator
    private val vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)

    /**
     * One progress dialog is shared by the list and register buttons; it is shown before the next
     * activity starts and dismissed in onResume when this screen returns.
     */
    private val progressDialog = ProgressDialog.newInstance(1, "処理中･･･")

    /* スキャナー */
    private var barcodeManager: BarcodeManager? = null
    /**
     * Only onDecoderConnected does any work, so scanned data has no effect on this screen.
     */
    private val eventListener: EventListener = object : EventListener {
        override fun onDecoderConnected() {
            // Runs once init has connected the decoder; the safe call in configureDecoder does
            // nothing if onPause has already cleared barcodeManager.
            configureDecoder()
        }
        override fun onReadData(data: BarcodeData) {
        }
        override fun onDecodeStart() {
        }
        override fun onDecodeStop() {
        }
        override fun onDecodeTimeout() {
        }
        override fun onDecoderDisconnected() {
        }
    }

    // cancel back press
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 呼出し元メソッド名の取得
        val thisTrace = Thread.currentThread().stackTrace[2]
        val rMethodName = thisTrace.methodName

        Log.d("debugTag", "[$className.$rMethodName] 入荷指示概要 開始.")

        // onStart and initialDisp use binding, so it must be inflated here first.
        binding = ActivityKpngaiyoBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()

        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Points the shared context at this activity each time it starts.
        myApp.CONTEXT = this

        // 画面タイトル表示
        when (myApp.appExtVar.GYMNO) {
            "11" -> {
                // Labels depend on the work type: 11 and 31 show a work date, and 21 shows a slip
                // number with its source. Any other value falls back to the 31 title with blank
                // labels.
                setTitle(getString(R.string.G11Title))
                binding.FieldLabel2.text = "作業日付"
                binding.FieldLabel3.text = "仕 入 先"
            }
            "21" -> {
                setTitle(getString(R.string.G21Title))
                binding.FieldLabel2.text = "伝 票 No"
                binding.FieldLabel3.text = "出 庫 元"
            }
            "31" -> {
                setTitle(getString(R.string.G31Title))
                binding.FieldLabel2.text = "作業日付"
                binding.FieldLabel3.text = "出 荷 先"
            }
            else -> {
                setTitle(getString(R.string.G31Title))
                binding.FieldLabel2.text = ""
                binding.FieldLabel3.text = ""
            }
        }

        // Labels and handlers are set again on every start; setOnClickListener replaces the
        // earlier handler rather than adding another.
        binding.funcPanel1.text = "終了"
        binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_logout_24, 0, 0)
        binding.funcPanel2.text = "確定"
        binding.funcPanel2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_adjust_24, 0, 0)
        binding.funcPanel3.text = "照会"
        binding.funcPanel3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_search_24, 0, 0)
        binding.funcPanel4.text = "実行"
        binding.funcPanel4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_play_circle_outline_24, 0, 0)

        // 終了ボタン押下時の動作をここで定義
        binding.funcPanel1.setOnClickListener {
            finish()
        }

        // 確定ボタン押下時の動作をここで定義
        binding.funcPanel2.setOnClickListener {
            // 連続処理チェック
            if (CmnProc.chkRapidtap(VibService)) {
                return@setOnClickListener
            }
            // ポップアップ中のバックボタン押下チェック
            if (isPoppedUp()) {
                // isPoppedUp is true once progressDialog has been shown with a tag, so taps while
                // it is pending are ignored.
                return@setOnClickListener
            }

            // 確認メッセージ生成
            var alertMessage: String
            // A plan already confirmed (CFMFLG "1") only gets a notice. Work types 11 and 21 are
            // called arrivals and all others shipments.
            if (myApp.appExtVar.CFMFLG == "1") {
                // 確定済
                alertMessage = when (myApp.appExtVar.GYMNO) {
                    "11", "21" -> {"確定済みの入荷予定です。"}
                    else -> {"確定済みの出荷予定です。"}
                }
                CmnProc.msgbox(this, "確認", alertMessage) {hideSystemUI()}
                return@setOnClickListener
            }
            // 入力チェック
            if (inputCheck() == 0) {
                // Only a result of 0 counts as all matching; any other value goes to the mismatch
                // branch.
                alertMessage = "確定します。\nよろしいですか？"
            } else {
                // 出荷時のみのチェック
                if (myApp.appExtVar.GYMNO == "31") {
                    // For shipping (31) with FGKPN1 set, mismatches block confirmation entirely;
                    // otherwise the user may confirm anyway.
                    if (myApp.appEnv.FGKPN1) {
                        // 検品数=予定数での確定更新が不可
                        CmnProc.msgbox(this, "確認", "予定数と検品数が一致しない商品があります。\n確定はできません。") {hideSystemUI()}
                        return@setOnClickListener
                    }
                }
                alertMessage = "予定数と検品数が一致しない商品があります。\n確定しますか？"
            }

            val builder = AlertDialog.Builder(this)
            builder.also {
                it.setTitle("確認")
                it.setMessage(alertMessage)
                // The positive button carries "No" and only restores full screen; the negative
                // button carries "Yes" and performs the update.
                it.setPositiveButton("いいえ") { _, _ ->
                    hideSystemUI()
                }
                it.setNegativeButton("はい") { _, _ ->
                    // DB更新（確定）
                    kakuteiUpdate()

                    // SnackBar
                    Snackbar.make(binding.SnackbarSpacer,"確定更新しました。",Snackbar.LENGTH_SHORT).show()

                    // 少し待ってから画面を終了
                    GlobalScope.launch {
                        // Waits 900 ms off the main thread so the snackbar can be seen before the
                        // screen closes.
                        Thread.sleep(900)
                        finish()
                    }
                }
                // The dialog cannot be dismissed by back or outside touch, so one of the two
                // buttons must close it.
                it.setCancelable(false)
            }
            builder.show()
        }

        // 照会ボタン押下時の動作をここで定義
        binding.funcPanel3.setOnClickListener {
            // 連続処理チェック
            if (CmnProc.chkRapidtap(VibService)) {
                return@setOnClickListener
            }
            // ポップアップ中のバックボタン押下チェック
            if (isPoppedUp()) {
                return@setOnClickListener
            }

            // 商品リストを表示
            progressDialog.show(supportFragmentManager, "dialog")
            val intent = Intent(this, ShohinListClass::class.java)
            startActivity(intent)
            // Both opening and closing (see finish) suppress transition animations.
            overridePendingTransition(0, 0)
        }

        // 実行ボタン押下時の動作をここで定義
        binding.funcPanel4.setOnClickListener {
            // 連続処理チェック
            if (CmnProc.chkRapidtap(VibService)) {
                return@setOnClickListener
            }
            // ポップアップ中のバックボタン押下チェック
            if (isPoppedUp()) {
                return@setOnClickListener
            }

            // 商品登録（商品照会・登録）画面へ
            progressDialog.show(supportFragmentManager, "dialog")
            val intent = Intent(this, ShohinRegistClass::class.java)
            startActivity(intent)
            overridePendingTransition(0, 0)
        }

        // 初期データ取得、編集
        initialDisp()

        // RSPSNKMSG is a one-shot message left by another screen; it is cleared after display so
        // it shows only once.
        if (myApp.appExtVar.RSPSNKMSG != "") {
            Snackbar.make(binding.SnackbarSpacer, myApp.appExtVar.RSPSNKMSG, Snackbar.LENGTH_SHORT).show()
            myApp.appExtVar.RSPSNKMSG = ""
        }

    }

    override fun onResume() {
        super.onResume()
        // dialog is non-null only while the fragment is showing, so dismiss is skipped otherwise.
        if (progressDialog.dialog!=null) {
            progressDialog.dismiss()
        }

        hideSystemUI()
        // A new decoder is made on each resume, paired with the release in onPause.
        initDecoder()
    }

    override fun onPause() {
        super.onPause()
        deinitDecoder()
    }

    override fun finish() {
        super.finish()
        // Covers every exit path, including the delayed finish after confirmation.
        overridePendingTransition(0, 0)
    }

    /**
     * 画面項目の初期表示
     */
    private fun initialDisp() {

        // 呼出し元メソッド名の取得
        val thisTrace = Thread.currentThread().stackTrace[2]
        val rMethodName = thisTrace.methodName

        Log.d(
            "debugTag",
            "[$className.$rMethodName] 画面項目初期表示を実行."
        )

        // The view model comes from a factory built on the application repository.
        val VModel: myDBViewModel by viewModels { myDBViewModelFactory((application as StormHTApplication).repository) }

        // Blocks the main thread until the query returns, so the fields are filled before the
        // screen is drawn.
        runBlocking {

            // The plan record is selected by work type, the two owner code parts and the
            // registration number.
            val rec = VModel.getKpnYoteiDetl(
                myApp.appExtVar.GYMNO,
                myApp.appEnvOWNCD[0],
                myApp.appEnvOWNCD[1],
                myApp.appExtVar.REGNO
            )

            // 登録Noのセット
            binding.textRegNo.text = myApp.appExtVar.REGNO

            // 項目２
            var wkStr = rec.WRKDAY?:""

            // 日付分割（入荷伝票確認以外）
            if (myApp.appExtVar.GYMNO != "21" && wkStr.length == 8) {
                // An 8-character value such as "12345678" becomes "1234/56/78". Type 21 and other
                // lengths are kept as they are.
                val wrkYY = wkStr.substring(0,4)
                val wrkMM = wkStr.substring(4,6)
                val wrkDD = wkStr.substring(6,8)
                wkStr = "$wrkYY/$wrkMM/$wrkDD"
            }
            binding.textWrkDay.text = wkStr

            // 作業日付をグローバルへセット
            myApp.appExtVar.SDATE = wkStr

            // 項目３
            if (myApp.appExtVar.GYMNO == "11") {
                // Type 11 uses one code only, so AITSKCD2 is cleared.
                binding.textCode1.text = rec.KEYCD1?:""

                // グロバールへセット
                myApp.appExtVar.AITSKCD1 = rec?.KEYCD1?:""
                myApp.appExtVar.AITSKCD2 = ""
            } else {
                // Both codes are joined with a full-width dash. If either is null the display is
                // blank, but the shared values still get whichever codes exist.
                wkStr = if (rec.KEYCD1 != null && rec.KEYCD2 != null) "${rec.KEYCD1 ?: ""}－${rec.KEYCD2 ?: ""}" else ""
                binding.textCode1.text = wkStr

                // グロバールへセット
                myApp.appExtVar.AITSKCD1 = rec.KEYCD1?:""
                myApp.appExtVar.AITSKCD2 = rec.KEYCD2?:""
            }

            // 項目４
            // 名称を分割して表示
            val strSplit = CmnProc.StringSplit(rec.YTINM?:"", 20)
            binding.textName1.text = strSplit[0]
            binding.textName2.text = strSplit[1]

            // グロバールへセット
            myApp.appExtVar.AITSKNM = rec.YTINM?:""
            myApp.appExtVar.AITSKNMS1 = strSplit[0]
            myApp.appExtVar.AITSKNMS2 = strSplit[1]

            // 項目５
            if (rec.PREQTY != null) {
                binding.textPreQty.text = rec.PREQTY.toString()
            }

            // 項目６
            if (rec.CHKQTY != null) {
                binding.textChkQty.text = rec.CHKQTY.toString()
            }

        }

    }

    /**
     * 検品入力チェック.
     *
     * @return 0：すべて一致
     *         0以外：予定数と検品数が異なる商品あり
     */
    fun inputCheck(): Int {
        var rtnRec = -1

        val VModel: myDBViewModel by viewModels { myDBViewModelFactory((application as StormHTApplication).repository) }
        runBlocking {
            // The count from getMiKenpinsu is converted to Int; 0 means every item's inspected
            // quantity equals its planned quantity.
            rtnRec = VModel.getMiKenpinsu(
                myApp.appExtVar.GYMNO,
                myApp.appEnvOWNCD[0],
                myApp.appEnvOWNCD[1],
                myApp.appExtVar.REGNO
            ).toInt()
        }
        return rtnRec
    }

    /**
     * 確定情報の更新.
     */
    fun kakuteiUpdate() {

        // 呼出し元メソッド名の取得
        val thisTrace = Thread.currentThread().stackTrace[2]
        val rMethodName = thisTrace.methodName

        val VModel: myDBViewModel by viewModels { myDBViewModelFactory((application as StormHTApplication).repository) }
        runBlocking {

            // Marks the plan as confirmed, using the same four keys as the lookup in initialDisp.
            VModel.setKpnKaktei(
                myApp.appExtVar.GYMNO,
                myApp.appEnvOWNCD[0],
                myApp.appEnvOWNCD[1],
                myApp.appExtVar.REGNO
            )
        }

        Log.d(
            "debugTag", "[$className.$rMethodName] 確定更新を実行 "
                    + "[GYMNO]" + myApp.appExtVar.GYMNO + ",[REGNO]" + myApp.appExtVar.REGNO + "."
        )
    }

    /**
     * スキャナー初期処理.
     */
    private fun initDecoder() {
        Log.d("debugTag", "initDecoder Strat.")
        // The listener is added before init so that onDecoderConnected can reach configureDecoder.
        barcodeManager = BarcodeManager(this)
        barcodeManager!!.addListener(eventListener)
        barcodeManager!!.init()
    }

    /**
     * スキャナー終了処理.
     */
    private fun deinitDecoder() {
        Log.d("debugTag", "deinitDecoder Strat.")
        // The null check makes a second call do nothing, and clearing the field stops later
        // configureDecoder calls from reaching a released manager.
        if (barcodeManager != null) {
            barcodeManager!!.deinit()
            barcodeManager!!.removeListener()
            barcodeManager = null
        }
    }

    /**
     * スキャン前のスキャナー設定.
     */
    private fun configureDecoder() {
        Log.d("debugTag", "configureDecoder Strat.")
        /* スキャンキー無効化,プロパティのvalueは文字列で設定 */
        barcodeManager?.set("scanner.scan_key.enable", "false")
    }

    /**
     * 全画面表示.
     */
    fun hideSystemUI() {
        // 全画面表示
        val decorView = window.decorView
        // Sticky immersive mode hides the navigation bar. It is reapplied on resume and after
        // dialogs close because dialogs can bring the bars back.
        val uiOptions =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        decorView.systemUiVisibility = uiOptions
    }

    /**
     * ポップアップダイアログ中か否か/バックボタン制御チェック.
     *
     * @return ポップアップ中：true  閉じる：false
     */
    fun isPoppedUp() : Boolean{
        // 付与されたタグに対応する DialogFragment が存在しているかで判断
        return !(progressDialog.tag.isNullOrEmpty())
    }

}
