/*
 * Lets the user delete pending business data for each work function, using the shared menu layout
 * as a grid of delete buttons. Each time the screen starts, initialdata reads a per-table
 * existence array through the view model. A button is enabled only when its function is switched
 * on in appEnv and its entries in that array show data. A tap goes through a rapid-tap check and a
 * confirmation dialog, then to updDelFlg, which flags the matching tables, re-reads the array and
 * disables buttons whose data is gone. The scanner is created in onResume and released in onPause,
 * and its reads are ignored.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.AlertDialog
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
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.common.PrefIO
import com.dorsavio.stormhtsystem.databinding.ActivityMenuBinding
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlinx.coroutines.runBlocking

class DeleteDataClass : AppCompatActivity() {
    /**
     * Application singleton shared with the rest of the program: onStart stores this activity in
     * its CONTEXT, and the appEnv switches and appExtVar.GYMNO are read from it.
     */
    private val myApp = StormHTApplication.getInstance()
    /**
     * This property shadows the CmnProc class name, so later CmnProc calls use this instance for
     * the rapid-tap check and message boxes.
     */
    private val CmnProc = CmnProc()
    private lateinit var binding: ActivityMenuBinding
    /**
     * Assigned again on every button event, right before it is passed to chkRapidtap.
     */
    private lateinit var VibService: Vibrator
    /**
     * Non-null only between initDecoder in onResume and deinitDecoder in onPause.
     */
    private var barcodeManager: BarcodeManager? = null
    private val className = javaClass.simpleName
    private val vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenuBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

    override fun onStart() {
        super.onStart()

        // Overwrites the application-wide CONTEXT with this activity on every start, replacing
        // whichever screen stored it before.
        myApp.CONTEXT = this@DeleteDataClass

        val enabled1 = resources.getColor(android.R.color.black)
        val disabled1 = resources.getColor(android.R.color.darker_gray)

        // Zero heights and empty texts collapse the header, version and title rows of the reused
        // menu layout.
        binding.linearHeader.layoutParams.height = 0
        binding.textVersion.layoutParams.height = 0
        binding.textTitle.layoutParams.height = 0
        binding.textVersion.text = ""
        binding.textTitle.text = ""

        title = getString(R.string.G8Title)

        //　データと機能の存在チェック
        val deleteFlgs = initialdata()

        //　仕入入荷・移動入荷
        if (myApp.appEnv.SIRNYK || myApp.appEnv.SIRKPN) {
            // Array positions 0 and 1 both belong to this button, and either one being true
            // enables it. For example, [false, true, …] gives an enabled button with black text,
            // while [false, false, …] gives a disabled button with grey text.
            binding.bizButton11.text = "仕入入荷"
            binding.bizButton11.isEnabled = deleteFlgs[0] || deleteFlgs[1]
            //　色制御
            if (!(deleteFlgs[0] || deleteFlgs[1])) {
                binding.bizButton11.setTextColor(disabled1)
            } else {
                binding.bizButton11.setTextColor(enabled1)
            }
            binding.bizButton11.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_delete_forever_24, 0, 0, 0)
            binding.bizButton11.setOnClickListener {
                // A click is ignored while the button's activated state is set. Nothing in this
                // file sets that state.
                if (!binding.bizButton11.isActivated) {
                    //　削除確認
                    bizButtonEvent(11)
                }
            }
        } else {
            // When the function is off in appEnv, the button keeps the layout's default text and
            // is only disabled, with no colour or icon change.
            binding.bizButton11.isEnabled = false
        }
        // Array positions 2 and 3 gate this button, using the same either-true rule.
        if (myApp.appEnv.IDONYK || myApp.appEnv.IDOKPN) {
            binding.bizButton12.text = "移動入荷"
            binding.bizButton12.isEnabled = deleteFlgs[2] || deleteFlgs[3]
            //　色制御
            if (!(deleteFlgs[2] || deleteFlgs[3])) {
                binding.bizButton12.setTextColor(disabled1)
            } else {
                binding.bizButton12.setTextColor(enabled1)
            }
            binding.bizButton12.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_delete_forever_24, 0, 0, 0)
            binding.bizButton12.setOnClickListener {
                if (!binding.bizButton12.isActivated) {
                    //　削除確認
                    bizButtonEvent(12)
                }
            }
        } else {
            binding.bizButton12.isEnabled = false
        }
        // 出荷
        if (myApp.appEnv.SHKGYM || myApp.appEnv.SHKKPN) {
            binding.bizButton21.text = "出　荷"
            // Array positions 4 and 5 gate the shipping button.
            binding.bizButton21.isEnabled = deleteFlgs[4] || deleteFlgs[5]
            //　色制御
            if (!(deleteFlgs[4] || deleteFlgs[5])) {
                binding.bizButton21.setTextColor(disabled1)
            } else {
                binding.bizButton21.setTextColor(enabled1)
            }
            binding.bizButton21.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_delete_forever_24, 0, 0, 0)
            binding.bizButton21.setOnClickListener {
                if (!binding.bizButton21.isActivated) {
                    //　削除確認
                    bizButtonEvent(21)
                }
            }
        } else {
            binding.bizButton21.isEnabled = false
        }
        // The paired second button in each row is not used on this screen, so it is always
        // disabled.
        binding.bizButton22.isEnabled = false
        // 棚卸・移動
        if (myApp.appEnv.TANGYM) {
            binding.bizButton31.text = "棚　卸"
            // From stocktaking onward each button depends on a single position: 6 here, 7 for
            // movement and 8 for sales.
            binding.bizButton31.isEnabled = deleteFlgs[6]
            //　色制御
            if (deleteFlgs[6]) {
                binding.bizButton31.setTextColor(enabled1)
            } else {
                binding.bizButton31.setTextColor(disabled1)
            }
            binding.bizButton31.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_delete_forever_24, 0, 0, 0)
            binding.bizButton31.setOnClickListener {
                if (!binding.bizButton31.isActivated) {
                    //　削除確認
                    bizButtonEvent(31)
                }
            }
        } else {
            binding.bizButton31.isEnabled = false
        }
        binding.bizButton32.isEnabled = false
        if (myApp.appEnv.IDOSHP) {
            binding.bizButton41.text = "移　動"
            binding.bizButton41.isEnabled = deleteFlgs[7]
            //　色制御
            if (deleteFlgs[7]) {
                binding.bizButton41.setTextColor(enabled1)
            } else {
                binding.bizButton41.setTextColor(disabled1)
            }
            binding.bizButton41.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_delete_forever_24, 0, 0, 0)
            binding.bizButton41.setOnClickListener {
                if (!binding.bizButton41.isActivated) {
                    //　削除確認
                    bizButtonEvent(41)
                }
            }
        } else {
            binding.bizButton41.isEnabled = false
        }
        binding.bizButton42.isEnabled = false
        // 売上：売上
        if (myApp.appEnv.URIAGE) {
            binding.bizButton51.text = "売　上"
            binding.bizButton51.isEnabled = deleteFlgs[8]
            //　色制御
            if (deleteFlgs[8]) {
                binding.bizButton51.setTextColor(enabled1)
            } else {
                binding.bizButton51.setTextColor(disabled1)
            }
            binding.bizButton51.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_delete_forever_24, 0, 0, 0)
            binding.bizButton51.setOnClickListener {
                if (!binding.bizButton51.isActivated) {
                    //　削除確認
                    bizButtonEvent(51)
                }
            }
        } else {
            binding.bizButton51.isEnabled = false
        }
        //　既定2ボタン不要
        binding.bizButton52.isEnabled = false
        // The rest of the grid is disabled whatever appEnv says.
        binding.bizButton61.isEnabled = false
        binding.bizButton62.isEnabled = false

        // 終了
        binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_logout_24, 0, 0)
        binding.funcPanel1.text = "終了"
        // 未利用化（既定機能不要）
        binding.funcPanel2.isEnabled = false
        binding.funcPanel3.isEnabled = false
        binding.funcPanel4.isEnabled = false
        //　終了ボタン　イベント
        binding.funcPanel1.setOnClickListener {
            // Goes through the overridden finish, so leaving has no transition animation.
            finish()
        }
        hideSystemUI()
    }

    override fun onResume() {
        super.onResume()
        // Immersive mode is applied again here, and a new scanner is created on every resume.
        hideSystemUI()
        // Decoder
        initDecoder()
    }

    override fun onPause() {
        // Releases the scanner created in onResume, which keeps each create and release in pairs.
        super.onPause()
        // Decoder
        deinitDecoder()
    }

    // onBackKeyDown機能をオーバーライドし処理なしとする
    override fun onBackPressed() {
        // 何もしない。
    }

    /**
     * Called from each delete button with its two-digit number (11, 12, 21, 31, 41 or 51). It
     * builds a confirmation dialog whose wording comes from that number, and deletes nothing until
     * the user confirms.
     */
    private fun bizButtonEvent(btnNo: Int) {
        val fnName = Thread.currentThread().stackTrace[2].methodName
        Log.d("debugTag", "[${className}.${fnName}] 機能呼び出し" + " ボタン番号:$btnNo" + ".")

        //　チェック2：連打チェック
        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // When CmnProc.chkRapidtap reports true, the event stops before any dialog is built.
        if (CmnProc.chkRapidtap(VibService)) return

        var wkMsg = ""
        // An unknown number leaves the label blank, but the dialog is still shown.
        when (btnNo) {
            11 -> {
                wkMsg = "仕入入荷"
            }
            12 -> {
                wkMsg = "移動入荷"
            }
            21 -> {
                wkMsg = "出荷"
            }
            31 -> {
                wkMsg = "棚卸"
            }
            41 -> {
                wkMsg = "移動"
            }
            51 -> {
                wkMsg = "売上"
            }
            else -> {}
        }
        val builder = AlertDialog.Builder(this@DeleteDataClass)
        builder.setTitle("確認")
        builder.setMessage("${wkMsg}データを削除します。\nよろしいですか？")
        // The positive slot holds the "いいえ" answer, which only restores immersive mode and deletes
        // nothing.
        builder.setPositiveButton(
            "いいえ"
        ) { _, _ ->
            hideSystemUI()
        }
        // The negative slot holds "はい". Its handler runs updDelFlg to completion first, since that
        // method blocks. It then clears the check_send_file_path preference and only after that
        // shows the completion message, which restores immersive mode when dismissed.
        builder.setNegativeButton(
            "はい"
        ) { _, _ ->
            // 削除データの更新
            updDelFlg(btnNo)
            //　戻り値ファイルをクリア
            PrefIO().writeSettingS(builder.context ,"check_send_file_path", "")

            // 画面表示
            CmnProc.msgbox(builder.context ,"確認","$wkMsg" + "データ削除\n" + "正常終了しました。"){
                hideSystemUI()
            }
        }
        // Back presses and outside taps cannot dismiss the dialog, so the user has to pick one of
        // the two buttons.
        builder.setCancelable(false)
        builder.show()

    }

    //　本activityの終了対応
    override fun finish() {
        super.finish()
        // Removes the exit animation for every finish, including the 終了 button.
        overridePendingTransition(0,0)
    }

    private fun initialdata(): Array<Boolean> {
        // Even though the delegate is local, viewModels gets the instance from this activity's
        // ViewModelStore, so repeated calls share one myDBViewModel.
        val vModel1: myDBViewModel by viewModels {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }

        // runBlocking holds the UI thread until getExist returns. Callers index the result up to
        // position 8, so anything shorter than nine elements throws there.
        return runBlocking {
            vModel1.getExist(myApp.appExtVar.GYMNO)
        }
    }

    /**
     * Maps a button number to one or two table name strings and passes them, as they stand, to
     * setExpDataDelflg. It then refreshes the button states. An unknown number flags nothing but
     * still waits and refreshes.
     */
    fun updDelFlg(btnNo: Int) {
        val disabled1 = resources.getColor(android.R.color.darker_gray)

        val fnName = Thread.currentThread().stackTrace[2].methodName
        val vModel1: myDBViewModel by viewModels {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }
        when (btnNo) {
            11 -> {
                //　削除フラグの更新
                runBlocking {
                    // Each runBlocking call finishes before the next one starts, so the second
                    // table is flagged only after the first has been flagged.
                    vModel1.setExpDataDelflg("STSNYKKPF")
                }
                Log.d("debugTag", "[$className.$fnName] 削除更新を実施：仕入入荷検品データ." )
                runBlocking {
                    vModel1.setExpDataDelflg("STSNYKF")
                }
                Log.d("debugTag", "[$className.$fnName] 削除更新を実施：仕入入荷（新規）データ." )
            }
            12 -> {
                //　削除フラグの更新
                runBlocking {
                    vModel1.setExpDataDelflg("STINYKKPF")
                }
                Log.d("debugTag", "[$className.$fnName] 削除更新を実施：移動入荷検品データ." )
                runBlocking {
                    vModel1.setExpDataDelflg("STINYKF")
                }
                Log.d("debugTag", "[$className.$fnName] 削除更新を実施：移動入荷（新規）データ." )
            }
            21 -> {
                //　削除フラグの更新
                runBlocking {
                    vModel1.setExpDataDelflg("STSHKKPF")
                }
                Log.d("debugTag", "[$className.$fnName] 削除更新を実施：出荷検品データ." )
                runBlocking {
                    vModel1.setExpDataDelflg("STSHKF-1")
                }
                Log.d("debugTag", "[$className.$fnName] 削除更新を実施：出荷（新規）データ." )
            }
            31 -> {
                //　削除フラグの更新
                runBlocking {
                    vModel1.setExpDataDelflg("STJTNF")
                }
                Log.d("debugTag", "[$className.$fnName] 削除更新を実施：棚卸データ（入力明細）." )
            }
            41 -> {
                //　削除フラグの更新
                runBlocking {
                    vModel1.setExpDataDelflg("STSHKF-2")
                }
                Log.d("debugTag", "[$className.$fnName] 削除更新を実施：移動（新規）データ." )
            }
            51 -> {
                //　削除フラグの更新
                runBlocking {
                    vModel1.setExpDataDelflg("STSHPF")
                }
                Log.d("debugTag", "[$className.$fnName] 削除更新を実施：売上データ." )
            }
            else -> {

            }
        }
        // Blocks the UI thread for 500 ms before the existence query runs again. The completion
        // message appears only after this pause.
        Thread.sleep(500)

        // 再表示
        val deleteFlgs = initialdata()
        // The refresh can only disable buttons, never enable them. For example, after deleting
        // button 11's data, a false at position 0 with a true still at position 1 leaves the
        // button enabled.
        if (!(deleteFlgs[0] || deleteFlgs[1])) {
            binding.bizButton11.setTextColor(disabled1)
            binding.bizButton11.isEnabled = false
        }
        if (!(deleteFlgs[2] || deleteFlgs[3])) {
            binding.bizButton12.setTextColor(disabled1)
            binding.bizButton12.isEnabled = false
        }
        if (!(deleteFlgs[4] || deleteFlgs[5])) {
            binding.bizButton21.setTextColor(disabled1)
            binding.bizButton21.isEnabled = false
        }
        if (!(deleteFlgs[6])) {
            binding.bizButton31.setTextColor(disabled1)
            binding.bizButton31.isEnabled = false
        }
        if (!(deleteFlgs[7])) {
            binding.bizButton41.setTextColor(disabled1)
            binding.bizButton41.isEnabled = false
        }
        if (!(deleteFlgs[8])) {
            binding.bizButton51.setTextColor(disabled1)
            binding.bizButton51.isEnabled = false
        }
    }

    // Decoder
    private fun initDecoder() {
        Log.d("debugTag", "initDecoder Strat.")
        // A new manager is built on every resume. The listener is registered before init, so the
        // onDecoderConnected callback is not missed.
        barcodeManager = BarcodeManager(this)
        barcodeManager!!.addListener(eventListener)
        barcodeManager!!.init()
    }

    private fun deinitDecoder() {
        Log.d("debugTag", "deinitDecoder Strat.")
        // The safe calls make this a no-op when no manager exists. Clearing the field afterwards
        // lets the next initDecoder start fresh.
        barcodeManager?.deinit()
        barcodeManager?.removeListener()
        barcodeManager = null
    }

    /**
     * Runs from onDecoderConnected and sets the scanner property that turns off its hardware scan
     * key.
     */
    private fun configureDecoder() {
        Log.d("debugTag", "configureDecoder Strat.")
        // プロパティの変更.
        // ハードスキャンボタン無効化
        barcodeManager?.set("scanner.scan_key.enable", "false")
    }

    /**
     * バーコードEVENTリスナ
     */
    private val eventListener = object : EventListener {
        // Scanned barcodes are ignored on this screen.
        override fun onReadData(data: BarcodeData) {
        }

        override fun onDecoderConnected() {
            configureDecoder()
        }

        override fun onDecoderDisconnected() {
        }

        override fun onDecodeStart() {
        }

        override fun onDecodeStop() {
        }

        override fun onDecodeTimeout() {
        }
    }

    /**
     * Sticky immersive mode hides the navigation bar, which comes back briefly after an edge
     * swipe. The status bar is not hidden, because only layout under it is requested. It is
     * reapplied after dialogs and on every start and resume.
     */
    fun hideSystemUI() {
        // Sticky immersive mode.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Lay the content out under the status bar.
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar.
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }
}
