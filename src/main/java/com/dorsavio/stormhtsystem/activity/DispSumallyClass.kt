/*
 * Shows the totals (quantity and up to two amounts) for the business mode held in the shared
 * application's appExtVar.GYMNO. onCreate only inflates the layout; each onStart relabels and
 * hides fields for the mode, wires the single back button, and calls initialDisp. initialDisp
 * turns the slash dates into yyyyMMdd, packs the mode's selection values into seven positional
 * strings, blocks on the ViewModel's getShohinSum and writes the result into the text views.
 * onResume builds a scanner manager and onPause releases it, so one exists only while the screen
 * is in front; its listener only switches off the scan key when the decoder connects.
 */
package com.dorsavio.stormhtsystem.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.ralvotec.scannersdk.BarcodeData
import com.ralvotec.scannersdk.BarcodeManager
import com.ralvotec.scannersdk.EventListener
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.databinding.ActivitySumallyBinding
import com.dorsavio.stormhtsystem.db.NykShohinKinSu
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlinx.coroutines.runBlocking

@Suppress("PrivatePropertyName")
class DispSumallyClass : AppCompatActivity() {

    /**
     * Shared application singleton: appExtVar supplies every selection value read here, appEnv
     * supplies the FGGBKA flag, and CONTEXT is pointed at this activity on each start.
     */
    private val myApp = StormHTApplication.getInstance()
    private val className = javaClass.simpleName
    /**
     * Replaced by the query result in initialDisp; any of its SURYO, KIN1 or KIN2 that is null is
     * shown as 0.
     */
    private var shohinSum = NykShohinKinSu()

    // ViewBinding
    private lateinit var binding: ActivitySumallyBinding

    // スキャナ
    private var barcodeManager: BarcodeManager? = null

    /**
     * Activity : onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.d("debugTag", "[$className.$methodName] 集計情報確認 開始.")

        binding = ActivitySumallyBinding.inflate(layoutInflater)

        // The binding must be set here because onStart, which runs after onCreate, writes to its
        // views straight away.
        setContentView(binding.root)
    }

    /**
     * Activity : onStart
     */
    override fun onStart() {
        super.onStart()

        // アプリケーションにコンテキストを設定
        myApp.CONTEXT = this

        // 業務区分による出力名称変更
        when (myApp.appExtVar.GYMNO) {
            "6" -> {
                title = getString(R.string.G6Title)
                binding.labelSIJINo.text = "（売 上 日）"
                binding.labelKEYCD.text = "（ 取　引 ）"
                binding.labelTORKBN.visibility = View.INVISIBLE
                binding.textTORKBN.visibility = View.INVISIBLE
            }
            "12" -> {
                title = getString(R.string.G12Title)
                binding.labelSIJINo.text = "（伝票日付）"
                binding.labelKEYCD.text = "（仕 入 先）"
            }
            "22" -> {
                title = getString(R.string.G22Title)
                binding.labelSIJINo.text = "（伝票日付）"
                binding.labelKEYCD.text = "（出 庫 元）"
            }
            "32" -> {
                title = getString(R.string.G32Title)
                binding.labelSIJINo.text = "（伝票日付）"
                binding.labelKEYCD.text = "（出 荷 先）"
            }
            "4" -> {
                title = getString(R.string.G4Title)
                binding.labelSIJINo.text = "（棚 卸 日）"
                binding.labelKEYCD.text = "（ 棚　No ）"
                binding.labelTORKBN.visibility = View.INVISIBLE
                binding.textTORKBN.visibility = View.INVISIBLE
            }
            "5" -> {
                title = getString(R.string.G5Title)
                binding.labelSIJINo.text = "（伝票日付）"
                binding.labelKEYCD.text = "（移 動 先）"
            }
            else -> {
                title = ""
                binding.labelKEYCD.text = ""
            }
        }
        binding.labelNumber1.text = " 数　量"

        if (myApp.appExtVar.GYMNO != "5") {
            binding.labelNumber2.text = "上代金額"
        } else {
            binding.labelNumber2.text = "売価金額"
        }

        // Only modes 12, 32 and 6 name the third amount; every other mode gets an empty label.
        if (myApp.appExtVar.GYMNO == "12") {
            binding.labelNumber3.text = "原価金額"
        } else if (myApp.appExtVar.GYMNO == "32") {
            binding.labelNumber3.text = "下代金額"
        } else if (myApp.appExtVar.GYMNO == "6") {
            binding.labelNumber3.text = "売価金額"
        } else {
            binding.labelNumber3.text = ""
        }

        // For modes 22, 4 and 5 the third row is collapsed to zero height and its text cleared.
        if (myApp.appExtVar.GYMNO == "22" || myApp.appExtVar.GYMNO == "4"|| myApp.appExtVar.GYMNO == "5") {
            binding.Line6.layoutParams.height = 0
            binding.labelNumber3.visibility = View.INVISIBLE
            binding.labelNumber3.layoutParams.height = 0
            binding.textNumber3.setText("", TextView.BufferType.NORMAL)
        }
        // In mode 12 with FGGBKA set, the third amount's label stays visible while its value is
        // hidden.
        if (myApp.appExtVar.GYMNO == "12" && myApp.appEnv.FGGBKA) {
            binding.textNumber3.visibility = View.INVISIBLE
        }


        // ボタンパネルの設定
        binding.funcPanel1.text = "戻る"
        binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_arrow_back,
            0,
            0
        )
        // Only the first panel (back) is usable on this screen.
        binding.funcPanel2.isEnabled = false
        binding.funcPanel3.isEnabled = false
        binding.funcPanel4.isEnabled = false

        // ファンクションパネル１押下時の処理
        binding.funcPanel1.setOnClickListener {
            this.finish()
        }

        // 画面の初期表示（Viewmodel Initializing起動）
        initialDisp()
    }

    /***********************************************************************************************
     * Activity : onResume
     *          : スキャナの初期化
     **********************************************************************************************/
    override fun onResume() {
        super.onResume()
        // システムUIを隠す
        hideSystemUI()

        // スキャナ接続の初期化
        initDecoder()
    }

    /**
     * Activity : onPause
     */
    override fun onPause() {
        super.onPause()
        // スキャナの開放
        deinitDecoder()
    }

    /**
     * 自画面クローズ処理
     */
    override fun finish() {
        super.finish()
        // このアニメーションオーバーライドで遷移時のアニメーションをなくす
        overridePendingTransition(0, 0)
    }

    /**
     * 集計情報を取得する
     */
    private fun initialDisp() {
        // ViewModel
        val vModel: myDBViewModel by viewModels {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }

        // 日付を yyyyMMdd 形式に変換
        val sDate: String
        val dDate: String
        val tDate: String
        // Each of the month and day parts is prefixed with "0" and only its last two characters
        // are kept: "3" becomes "03".substring(1) = "03", "12" becomes "012".substring(1) = "12",
        // and the year part is kept as it stands. Empty input stays empty.
        sDate = if (myApp.appExtVar.SDATE == "") {
            ""
        } else {
            val ymd = myApp.appExtVar.SDATE.split("/")
            if (ymd.size == 3) {
                ymd[0] + ("0" + ymd[1]).substring(("0" + ymd[1]).length - 2) + ("0" + ymd[2]).substring(
                    ("0" + ymd[2]).length - 2
                )
            } else {
                myApp.appExtVar.SDATE
            }
        }

        // Same conversion as SDATE; an empty DDATE gives an empty string.
        dDate = if (myApp.appExtVar.DDATE == "") {
            ""
        } else {
            // Like SDATE, a DDATE without three '/'-separated parts is passed on unchanged.
            val ymd = myApp.appExtVar.DDATE.split("/")
            if (ymd.size == 3) {
                ymd[0] + ("0" + ymd[1]).substring(("0" + ymd[1]).length - 2) + ("0" + ymd[2]).substring(
                    ("0" + ymd[2]).length - 2
                )
            } else {
                myApp.appExtVar.DDATE
            }
        }

        tDate = if (myApp.appExtVar.TDATE == "") {
            ""
        } else {
            // TDATE likewise.
            val ymd = myApp.appExtVar.TDATE.split("/")
            // Of the three converted dates, only TDATE is read, and only by mode 4.
            if (ymd.size == 3) {
                ymd[0]+ ("0" + ymd[1]).substring(("0" + ymd[1]).length - 2) + ("0" + ymd[2]).substring(
                    ("0" + ymd[2]).length - 2
                )
            } else {
                myApp.appExtVar.TDATE
            }
        }

        // Positions a mode does not fill are passed as empty strings. The meaning of each position
        // depends on the mode: mode 4 puts TNTCD first, and mode 12 puts TORKBNCD in arg5 where
        // modes 5, 22 and 32 use arg6.
        var arg1 = ""
        var arg2 = ""
        var arg3 = ""
        var arg4 = ""
        var arg5 = ""
        var arg6 = ""
        var arg7 = ""

        // For a mode not listed here, all seven arguments stay empty, but the query still runs
        // with that GYMNO.
        when (myApp.appExtVar.GYMNO) {
            "6"  -> { arg1 = dDate;                      // 売上日
                      arg2 = myApp.appExtVar.TNTCD ;     // 自店コード
                      arg3 = myApp.appExtVar.TORKBNCD;   // 取引区分
            }
            "4"  -> { arg1 = myApp.appExtVar.TNTCD ;     // 自店コード
                      arg2 = myApp.appExtVar.TANANO;     // 棚No
                      arg3 = tDate;}                     // 棚卸日
            "5"  -> { arg1 = sDate        ;              // 開始伝票日付
                      arg2 = myApp.appExtVar.TNTCD ;     // 自店コード
                      arg3 = dDate;                      // 終了伝票日付
                      arg4 = myApp.appExtVar.AITSKCD1;   // 相手先コード1
                      arg5 = myApp.appExtVar.AITSKCD2;   // 相手先コード2
                      arg6 = myApp.appExtVar.TORKBNCD;   // 自店取引区分
            }
            "32" -> { arg1 = sDate;                      // 伝票日付
                      arg2 = myApp.appExtVar.TNTCD;      // 出庫自店コード
                      arg3 = dDate;                      // 終了伝票日付
                      arg4 = myApp.appExtVar.AITSKCD1;   // 相手先コード1
                      arg5 = myApp.appExtVar.AITSKCD2;   // 相手先コード2
                      arg6 = myApp.appExtVar.TORKBNCD;   // 自店取引区分
                      arg7 = myApp.appExtVar.PACKNO; }   // 梱包No
            "22" -> { arg1 = sDate;                      // 開始伝票日付
                      arg2 = myApp.appExtVar.TNTCD ;     // 自店コード
                      arg3 = dDate;                      // 終了伝票日付
                      arg4 = myApp.appExtVar.AITSKCD1;   // 相手先コード1
                      arg5 = myApp.appExtVar.AITSKCD2;   // 相手先コード2
                      arg6 = myApp.appExtVar.TORKBNCD;   // 自店取引区分
            }
            "12" -> { arg1 = sDate;                      // 開始伝票日付
                      arg2 = myApp.appExtVar.TNTCD ;     // 自店コード
                      arg3 = dDate;                      // 終了伝票日付
                      arg4 = myApp.appExtVar.AITSKCD1;   // 相手先コード1
                      arg5 = myApp.appExtVar.TORKBNCD;   // 自店取引区分
            }
        }

        // runBlocking holds the main thread until the suspend query returns, so onStart does not
        // finish before shohinSum holds the new totals.
        runBlocking {
            shohinSum = vModel.getShohinSum(
                        myApp.appExtVar.GYMNO
                        , arg1
                        , arg2
                        , arg3
                        , arg4
                        , arg5
                        , arg6
                        , arg7
            )
        }

        // The date shown is the original slash form from appExtVar, not the converted yyyyMMdd
        // value passed to the query.
        when (myApp.appExtVar.GYMNO) {
            "6" -> { binding.textDenDate.text = myApp.appExtVar.DDATE;
                binding.textKEYCD.text = myApp.appExtVar.TORKBNNM }
            "4" -> { binding.textDenDate.text = myApp.appExtVar.TDATE;
                binding.textKEYCD.text = myApp.appExtVar.TANANO }
            else-> { binding.textDenDate.text = myApp.appExtVar.DDATE;
            // With no second partner code, only AITSKCD1 is shown; otherwise the two codes are
            // joined with a full-width dash, as "A－B".
            if (myApp.appExtVar.AITSKCD2 == "") {
                binding.textKEYCD.text = myApp.appExtVar.AITSKCD1
            } else {
                binding.textKEYCD.text = myApp.appExtVar.AITSKCD1 + "－" + myApp.appExtVar.AITSKCD2
            }
            binding.textTORKBN.text = myApp.appExtVar.TORKBNNM
            }
        }

        // toString of the Elvis result turns a missing total into the text "0" rather than "null".
        binding.textNumber1.text = (shohinSum.SURYO ?: 0).toString()
        binding.textNumber2.text = (shohinSum.KIN1 ?: 0).toString()

        // Every other mode leaves textNumber3 as onStart left it.
        if (myApp.appExtVar.GYMNO == "12" || myApp.appExtVar.GYMNO == "22" || myApp.appExtVar.GYMNO == "32" || myApp.appExtVar.GYMNO == "6") {
            binding.textNumber3.text = (shohinSum.KIN2 ?: 0).toString()
        }
    }

    /**
     * スキャナ関連処理
     * スキャナの初期化
     */
    private fun initDecoder() {
        Log.d("debugTag", "initDecoder Strat.")
        // スキャナ初期化
        barcodeManager = BarcodeManager(this)
        // The listener is added before init() so it is already registered when init() runs.
        barcodeManager!!.addListener(eventListener)
        barcodeManager!!.init()
    }

    /**
     * スキャナ関連処理
     * スキャナの開放
     */
    private fun deinitDecoder() {
        Log.d("debugTag", "deinitDecoder Strat.")
        // スキャナ開放
        barcodeManager?.deinit()
        barcodeManager?.removeListener()

        barcodeManager = null
    }

    // イベントリスナ（スキャナ）
    private val eventListener: EventListener = object : EventListener {
        override fun onDecoderConnected() {
            // スキャナの設定
            configureDecoder()
        }
        override fun onDecoderDisconnected() {
            // none Proc.
        }
        override fun onDecodeStart() {
            // none Proc.
        }
        override fun onDecodeStop() {
            // none Proc.
        }
        override fun onDecodeTimeout() {
            // none Proc.
        }
        override fun onReadData(data: BarcodeData) {
            // none Proc.
        }
    }

    /**
     * スキャナ関連処理
     * スキャナの設定
     */
    private fun configureDecoder() {
        Log.d("debugTag", "configureDecoder Strat.")
        //  読み取りキーの禁止
        barcodeManager?.set("scanner.scan_key.enable", "false")
    }

    //region InitialDisplay
    /**********************************************************************************************
     * 画面サイズ等の調整
     *********************************************************************************************/
    private fun hideSystemUI() {

        val decorView = window.decorView
        // HIDE_NAVIGATION hides the navigation bar; IMMERSIVE_STICKY lets a swipe show it only
        // briefly before it hides again.
        decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }
    //endregion
}
