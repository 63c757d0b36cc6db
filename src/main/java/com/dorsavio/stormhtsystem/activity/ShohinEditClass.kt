/*
 * Shows one item row and lets the user change its price and quantity values, with the layout and
 * the data source chosen by the mode code in myApp.appExtVar.GYMNO. onStart sets the captions,
 * visibility and weights for that mode, wires the keyboard and focus listeners, then initialDisp
 * fills the screen from appExtVar and from the DB view model. Modes 11, 21 and 31 are inspection
 * checks: suryoCheck and updateSuryoChk compare the entered count with PREQTY and keep the last
 * accepted text in gQuantity. Every other mode validates its price and quantity fields instead.
 * updateSuryo writes through setKinSu or setKenpinsu and copies the saved quantity into
 * appExtVar.CHKQTY, and deleteRegShohin removes the row in the registration modes. A
 * BarcodeManager exists only between onResume and onPause.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.ralvotec.scannersdk.BarcodeData
import com.ralvotec.scannersdk.BarcodeManager
import com.ralvotec.scannersdk.EventListener
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.databinding.ActivityShodtlBinding
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlinx.coroutines.runBlocking

@Suppress("NAME_SHADOWING")
class ShohinEditClass : AppCompatActivity() {
    /**
     * Shared application object. Its appExtVar supplies this screen's inputs (mode, ROWID, REGNO,
     * barcodes, partner codes and display values), and CHKQTY is written back after each load and
     * save.
     */
    val myApp = StormHTApplication.getInstance()
    /**
     * Instance that shadows its own class name inside this activity; it supplies msgbox and
     * beepErrorSingle.
     */
    val CmnProc = CmnProc()
    private val className = this::class.java.simpleName
    private val newActivityRequestCode = 1
    lateinit var binding : ActivityShodtlBinding

    /**
     * Assigned in onStart and again at the start of updateSuryoChk, before errorBeepVib can use
     * it.
     */
    lateinit var VibService: Vibrator
    /**
     * Non-null only from initDecoder in onResume until deinitDecoder in onPause.
     */
    private var barcodeManager: BarcodeManager? = null
    /**
     * Quantity text last accepted in the check modes. It is seeded from CHKQTY in initialDisp and
     * replaced by suryoCheck on acceptance. The dialog's No button puts it back into the field.
     * Example: with PREQTY 10 and gQuantity "8", entering 12 in mode 31 with FGKPN1 set brings up
     * the dialog, and No restores "8".
     */
    var gQuantity = "0"

    /**
     * A single 100 ms one-shot at default amplitude, built once and reused for every error signal.
     */
    private val vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);

    /**
     * Only inflates and attaches the layout. All mode-dependent setup happens in onStart, so it is
     * redone from the current appExtVar each time the activity starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.d("debugTag", "[$className.$methodName] 商品詳細情報 開始.")

        // ビューバインディングの初期化
        binding = ActivityShodtlBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    override fun onStart() {
        super.onStart()

        // onStart can run again after the activity returns from the background, so all captions,
        // sizes and field contents are rebuilt from appExtVar each time.
        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Makes this activity the application-wide CONTEXT each time it starts.
        myApp.CONTEXT = this

        // 区分によってタイトル表示を設定する
        when (myApp.appExtVar.GYMNO) {
            //棚卸登録
            "4" -> {
                title = getString(R.string.G4Title)
                binding.labelSIJINo.setText("（棚 卸 日）")
                binding.labelKEYCD.setText("（棚　No）")
            }

            //移動登録
            "5" -> {
                title = getString(R.string.G5Title)
                binding.labelSIJINo.setText("（伝票日付）")
                binding.labelKEYCD.setText("（移 動 先）")
            }
            //売上登録
            "6" -> {
                title = getString(R.string.G6Title)
                binding.labelSIJINo.setText("（売 上 日）")
                binding.labelKEYCD.setText("")
            }
            //返品登録
            "32" -> {
                title = getString(R.string.G32Title)
                binding.labelSIJINo.setText("（伝票日付）")
                binding.labelKEYCD.setText("（出 荷 先）")
            }
            //出荷登録
            "31" -> {
                title = getString(R.string.G31Title)
                binding.labelSIJINo.setText(getString(R.string.ItemNameKenpinNo2))
                binding.labelKEYCD.setText("（出 荷 先）")
            }
            //出庫登録
            "22" -> {
                title = getString(R.string.G22Title)
                binding.labelSIJINo.setText("（伝票日付）")
                binding.labelKEYCD.setText("（出 庫 元）")
            }
            //入庫チェック
            "21" -> {
                title = getString(R.string.G21Title)
                binding.labelSIJINo.setText(getString(R.string.ItemNameKenpinNo2))
                binding.labelKEYCD.setText("（出 庫 元）")
            }
            //仕入登録
            "12" -> {
                title = getString(R.string.G12Title)
                binding.labelSIJINo.setText("（伝票日付）")
                binding.labelKEYCD.setText("（仕 入 先）")
            }
            //仕入チェック
            "11" -> {
                title = getString(R.string.G11Title)
                binding.labelSIJINo.setText(getString(R.string.ItemNameKenpinNo2))
                binding.labelKEYCD.setText("（仕 入 先）")
            }
            else -> {
                // Unlisted mode: the title and labelKEYCD are cleared, but labelSIJINo keeps
                // whatever text the layout gives it.
                title = ""
                binding.labelKEYCD.setText("")
            }
        }

        // `or` and `and` in these mode tests are Kotlin's non-short-circuit Boolean functions, so
        // each string comparison is evaluated. In the check modes the registration-division row is
        // collapsed to zero height and the number captions become planned and inspected counts.
        if ((myApp.appExtVar.GYMNO == "11") or (myApp.appExtVar.GYMNO == "21") or (myApp.appExtVar.GYMNO == "31")){
            //検品の場合、登録区分を非表示にする
            binding.Line3Spacer1.layoutParams.height = 0
            binding.Line3Spacer2.layoutParams.height = 0
            binding.labelTORKBN.visibility = View.INVISIBLE
            binding.labelTORKBN.layoutParams.height = 0
            binding.textTORKBN.visibility = View.INVISIBLE
            binding.textTORKBN.layoutParams.height = 0

            binding.labelNumber1.text = "予 定 数"
            binding.labelNumber2.text=""
            binding.labelNumber3.text = "検 品 数"
        } else {
            // Registration modes drop the partner-name line. initialDisp still writes AITSKNM to
            // it, but it stays hidden.
            binding.textKEYNM.visibility = View.INVISIBLE
            binding.textKEYNM.layoutParams.height = 0
            //登録の場合
            //登録が棚卸の場合、登録区分を非表示にする
            if (myApp.appExtVar.GYMNO == "4") {
                // In stocktaking the division views are only made invisible, so unlike in the
                // check modes their row keeps its space.
                binding.labelTORKBN.visibility = View.INVISIBLE
                binding.textTORKBN.visibility = View.INVISIBLE
            }

            //登録が売上の場合、相手先を非表示にする
            if (myApp.appExtVar.GYMNO == "6") {
                binding.Line2.layoutParams.height = 0

                binding.labelKEYCD.visibility = View.INVISIBLE
                binding.labelKEYCD.layoutParams.height = 0
                binding.textKEYCD.text = ""

                binding.Line3Spacer1.layoutParams.height = 0
                binding.Line3Spacer2.layoutParams.height = 0
                binding.Line1.setPadding(8,0,5,0)
                binding.Line2.setPadding(8,0,5,0)
            }

            binding.labelNumber1.text = " 上　代"
            binding.labelNumber3.text = " 数　量"

            // labelNumber2 names the unit price that textNumber2b holds: cost for 12, lower price
            // for 32, selling price for 6. For other modes it is blank, and the row is collapsed
            // further down.
            if (myApp.appExtVar.GYMNO == "12"){
                binding.labelNumber2.text = " 原　価"
            }else if (myApp.appExtVar.GYMNO == "32"){
                binding.labelNumber2.text = " 下　代"
            }
            else if (myApp.appExtVar.GYMNO == "6"){
                binding.labelNumber2.text = " 売　価"
            } else {
                binding.labelNumber2.text = ""
            }
        }

        //バーコードの表示領域を設定
        var tmpLayoutParams = binding.textBARCD1a.layoutParams as LinearLayout.LayoutParams
        // Each value has an "a" and a "b" view in one LinearLayout row. Weight 3 on one and 0 on
        // the other, together with the visibility flags, decides which view fills the row. For
        // both barcodes the "a" view is always the one shown.
        tmpLayoutParams.weight=3f
        tmpLayoutParams = binding.textBARCD1b.layoutParams as LinearLayout.LayoutParams
        tmpLayoutParams.weight=0f
        tmpLayoutParams = binding.textBARCD2a.layoutParams as LinearLayout.LayoutParams
        tmpLayoutParams.weight=3f
        tmpLayoutParams = binding.textBARCD2b.layoutParams as LinearLayout.LayoutParams
        tmpLayoutParams.weight=0f

        binding.textBARCD1a.visibility = View.VISIBLE
        binding.textBARCD1b.visibility = View.INVISIBLE
        binding.textBARCD2a.visibility = View.VISIBLE
        binding.textBARCD2b.visibility = View.INVISIBLE

        //数量１の領域を条件によって表示・非表示する（原価・下代の時は入力欄を表示）
        if ((myApp.appExtVar.GYMNO == "12") or (myApp.appExtVar.GYMNO == "32")) {
            // In modes 12 and 32 the upper price is entered in textNumber1b; otherwise it is only
            // displayed in textNumber1a. updateSuryo reads kin1 from the same view that is chosen
            // here.
            tmpLayoutParams = binding.textNumber1a.layoutParams as LinearLayout.LayoutParams
            tmpLayoutParams.weight=0f
            tmpLayoutParams = binding.textNumber1b.layoutParams as LinearLayout.LayoutParams
            tmpLayoutParams.weight=3f

            binding.textNumber1a.visibility = View.INVISIBLE
            binding.textNumber1b.visibility = View.VISIBLE

        } else {
            tmpLayoutParams = binding.textNumber1a.layoutParams as LinearLayout.LayoutParams
            tmpLayoutParams.weight=3f
            tmpLayoutParams = binding.textNumber1b.layoutParams as LinearLayout.LayoutParams
            tmpLayoutParams.weight=0f

            binding.textNumber1a.visibility = View.VISIBLE
            binding.textNumber1b.visibility = View.INVISIBLE
        }

        //数量２の領域を条件によって表示・非表示する（原価・下代・売価の時は入力欄を表示）
        if ((myApp.appExtVar.GYMNO == "12") or (myApp.appExtVar.GYMNO == "32") or (myApp.appExtVar.GYMNO == "6")) {
            // Modes 12, 32 and 6 get the editable unit-price view, which updateSuryoChk requires
            // to be non-blank and updateSuryo sends as kin2.
            tmpLayoutParams = binding.textNumber2a.layoutParams as LinearLayout.LayoutParams
            tmpLayoutParams.weight=0f
            tmpLayoutParams = binding.textNumber2b.layoutParams as LinearLayout.LayoutParams
            tmpLayoutParams.weight=3f

            binding.textNumber2a.visibility = View.INVISIBLE
            binding.textNumber2b.visibility = View.VISIBLE

            if (myApp.appExtVar.GYMNO == "12") {
                // With FGGBKA set in mode 12, textNumber2b is made invisible but keeps weight 3,
                // so its row space stays empty.
                if (myApp.appEnv.FGGBKA) {
                    binding.textNumber2b.visibility = View.INVISIBLE
                }
            }
        } else {
            // Other modes collapse the unit-price row and clear both its views.
            binding.Lineb.layoutParams.height = 0
            binding.labelNumber2.visibility = View.INVISIBLE
            binding.labelNumber2.layoutParams.height = 0
            binding.textNumber2a.setText("")
            binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
        }

        //棚卸の時のみ数量の項目を数字だけではなく、符号（＋－）を許可する
        if (myApp.appExtVar.GYMNO == "4") {
            // Only stocktaking accepts a leading sign in the quantity. updateSuryoChk rejects an
            // entry that is nothing but "+" or "-".
            binding.textNumber3.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        }

        // The P/S selector row is kept only for sales (mode 6) and collapsed in every other mode.
        if (myApp.appExtVar.GYMNO != "6") {
            binding.Lined.layoutParams.height = 0
            binding.labelNumber4.visibility = View.INVISIBLE
            binding.labelNumber4.layoutParams.height = 0
            binding.selctPS.visibility = View.INVISIBLE
            binding.selctPS.layoutParams.height = 0
        }

        //画面初期表示
        binding.textTORKBN.text = myApp.appExtVar.TORKBNNM

        //画面下部のファンクションボタン
        binding.funcPanel1.text = "戻る"
        binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_arrow_back, 0, 0)

        // funcPanel2 is always disabled. funcPanel3 is disabled in the check modes, where
        // deleteRegShohin would do nothing anyway.
        binding.funcPanel2.isEnabled = false

        if ((myApp.appExtVar.GYMNO == "11") or (myApp.appExtVar.GYMNO == "21") or (myApp.appExtVar.GYMNO == "31")) {
            binding.funcPanel3.isEnabled = false
        } else {
            binding.funcPanel3.text = "削除"
            binding.funcPanel3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_trash, 0, 0)
        }

        binding.funcPanel4.text = "更新"
        binding.funcPanel4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_edit, 0, 0)

        //P／Sスピナー
        if (myApp.appExtVar.GYMNO == "6") {
            // Spinner position 0 is P and 1 is S. getTourokuShoInfo restores PSFLG as the
            // position, and updateSuryo sends the selected position as flg, so PSFLG 1 shows S.
            val values = arrayOf("P", "S")
            val adapter = ArrayAdapter(this,
                R.layout.style_spinner_item,
                values
            )
            adapter.setDropDownViewResource(R.layout.style_spinner_dropdown_item)
            binding.selctPS.adapter = adapter
        }

        binding.funcPanel1.setOnClickListener(ShohinEditClassQuantityClickListener(this))
        binding.funcPanel3.setOnClickListener(ShohinEditClassDeleteClickListener(this))
        binding.funcPanel4.setOnClickListener(ShohinEditClassUpdateClickListener(this))

        //上代項目のフォーカスアウトイベント
        binding.textNumber1b.onFocusChangeListener = object : View.OnFocusChangeListener {
            // When the upper-price field loses focus, the soft keyboard is hidden and the
            // immersive flags are applied again. The two listeners that follow do the same for the
            // unit-price and quantity fields.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    //キーボードを閉じる
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                    hideSystemUI()
                }
            }
        }
        //単価項目のフォーカスアウトイベント
        binding.textNumber2b.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    //キーボードを閉じる
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                    hideSystemUI()
                }
            }
        }
        //数量項目のフォーカスアウトイベント
        binding.textNumber3.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    //キーボードを閉じる
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                    hideSystemUI()
                }
            }
        }
        //数量項目の「完了」「次へ」押下時処理
        binding.textNumber3.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // suryoCheck runs only for Done or Next, while the keyboard is hidden for any action.
            // Returning true marks the action as handled, so the IME's default Next focus move
            // does not happen.
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                    //数量のチェック処理
                    suryoCheck()
                }

                //キーボードを閉じる
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                hideSystemUI()
                return true
            }
        })
        //ＰＳ選択のフォーカス変更イベント
        binding.selctPS.onFocusChangeListener = object : View.OnFocusChangeListener {
            // These two listeners hide the keyboard on every focus change, whether focus is gained
            // or lost.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                //キーボードを閉じる
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                hideSystemUI()
            }
        }
        //フォーカスビューのフォーカス変更イベント
        binding.focusView.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                //キーボードを閉じる
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                hideSystemUI()
            }
        }

        // initialDisp must follow the visibility and label setup above because it fills those
        // views. Focus then goes to focusView so that no entry field starts with focus.
        initialDisp()

        //フォーカスを移す
        binding.focusView.requestFocus()

    }

    override fun onResume() {
        super.onResume()
        // Immersive mode is reapplied on every resume, and a fresh scanner manager is created to
        // match the one released in onPause.
        hideSystemUI()

        initDecoder()

    }

    override fun onPause() {
        super.onPause()
        // Releases the scanner whenever the activity leaves the foreground, so a new manager is
        // created on each resume.
        deinitDecoder()
    }

    // 終了時アニメーションなし
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    // タッチ時にフォーカスをフォーカスビューへ移す
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch first moves focus to focusView, which fires the focused field's focus-out
        // handler and hides the keyboard. The event is then dispatched normally, so a tapped field
        // can still take focus.
        binding.focusView.requestFocus()
        return super.dispatchTouchEvent(ev)
    }

    // 戻るボタンの動作を無効にする
    override fun onBackPressed() {
        return
    }

    /**
     * Fills the screen from appExtVar. The partner line shows TANANO for stocktaking and the
     * partner codes otherwise. Check modes take REGNO, PREQTY and CHKQTY directly, while
     * registration modes show DDATE and load the stored row. Product names are then looked up last
     * by the two barcodes.
     */
    private fun initialDisp() {

        //相手先コード・名称を表示
        if (myApp.appExtVar.GYMNO == "4") {
            binding.textKEYCD.text = myApp.appExtVar.TANANO
            binding.textKEYNM.text = ""
        } else {
            if (myApp.appExtVar.AITSKCD2 == "") {
                binding.textKEYCD.text = myApp.appExtVar.AITSKCD1
            }
            else {
                // The two codes are joined with a full-width dash, so AITSKCD1 "A01" and AITSKCD2
                // "02" give "A01－02". An empty second code shows the first code alone.
                binding.textKEYCD.text = "${myApp.appExtVar.AITSKCD1}－${myApp.appExtVar.AITSKCD2}"
            }
            binding.textKEYNM.text = myApp.appExtVar.AITSKNM
        }

        binding.textBARCD1a.text = myApp.appExtVar.BARCD1
        binding.textBARCD2a.text = myApp.appExtVar.BARCD2

        if ((myApp.appExtVar.GYMNO == "11") or (myApp.appExtVar.GYMNO == "21") or (myApp.appExtVar.GYMNO == "31")) {
            // Check modes show REGNO in textRegNo, and the planned count is display-only in
            // textNumber1a.
            binding.textRegNo.text = myApp.appExtVar.REGNO

            //入荷数
            binding.textNumber1a.text = myApp.appExtVar.PREQTY.toString()

            //検品数
            binding.textNumber3.setText(myApp.appExtVar.CHKQTY.toString(), TextView.BufferType.NORMAL)
            // Seeds the accepted value, so a dialog No before any accepted edit restores the
            // stored CHKQTY.
            gQuantity = myApp.appExtVar.CHKQTY.toString()
        } else {
            //登録の場合

            //伝票日付
            binding.textRegNo.text = myApp.appExtVar.DDATE

            //登録区分
            binding.textTORKBN.text = myApp.appExtVar.TORKBNNM

            //データ取得
            getTourokuShoInfo()
        }

        //商品情報を表示
        getShohinInfo(myApp.appExtVar.BARCD1, myApp.appExtVar.BARCD2)

    }

    //画面下部の登録済情報を取得
    private fun getTourokuShoInfo() {
        // viewModels gives the ViewModel scoped to this activity. The factory is used only when
        // none exists yet, so each method that declares vModel shares one instance.
        val vModel by viewModels<myDBViewModel> {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }
        // runBlocking holds the calling thread until the suspending reads return, so the fields
        // are filled before initialDisp continues to getShohinInfo.
        runBlocking {
            //画面下部の初期化
            binding.textNumber1b.setText("", TextView.BufferType.NORMAL)
            binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
            binding.textNumber3.setText("", TextView.BufferType.NORMAL)

            // Fields and CHKQTY are reset first. If the lookup for ROWID returns null, the ?.let
            // block is skipped, leaving blanks and a CHKQTY of 0.
            myApp.appExtVar.CHKQTY = 0

            //棚卸データ読込
            if (myApp.appExtVar.GYMNO == "4") {
                // Stocktaking shows JYODAI read-only and has no unit price. A null CHKQTY is
                // stored as 0.
                vModel.getTanKinSu(myApp.appExtVar.ROWID)?.let { tanData ->
                    binding.textNumber1a.text = tanData.JYODAI.toString()
                    binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
                    binding.textNumber3.setText(tanData.CHKQTY.toString(), TextView.BufferType.NORMAL)
                    myApp.appExtVar.CHKQTY = tanData.CHKQTY ?: 0
                }
            }
            //移動データ読込
            if (myApp.appExtVar.GYMNO == "5") {
                // Modes 5 and 32 both read through getShkKinSu. Mode 5 shows JYODAI read-only, and
                // it fills GEDAI into textNumber2b even though that row is collapsed for this
                // mode.
                vModel.getShkKinSu(myApp.appExtVar.ROWID)?.let { idoData ->
                    binding.textNumber1a.text = idoData.JYODAI.toString()
                    binding.textNumber2b.setText(idoData.GEDAI.toString(), TextView.BufferType.NORMAL)
                    binding.textNumber3.setText(idoData.CHKQTY.toString(), TextView.BufferType.NORMAL)
                    myApp.appExtVar.CHKQTY = idoData.CHKQTY ?: 0
                }
            }
            //売上データ読込
            if (myApp.appExtVar.GYMNO == "6") {
                vModel.getUriKinSu(myApp.appExtVar.ROWID)?.let { uriData ->
                    binding.textNumber1a.text = uriData.JYODAI.toString()
                    binding.textNumber2b.setText(uriData.TANKA.toString(), TextView.BufferType.NORMAL)
                    binding.textNumber3.setText(uriData.CHKQTY.toString(), TextView.BufferType.NORMAL)
                    // A null PSFLG selects position 0, which is P.
                    binding.selctPS.setSelection(uriData.PSFLG ?: 0)
                    myApp.appExtVar.CHKQTY = uriData.CHKQTY ?: 0
                }
            }
            //返品データ読込
            if (myApp.appExtVar.GYMNO == "32") {
                // Returns put JYODAI into the editable textNumber1b, matching the upper-price
                // input shown for mode 32.
                vModel.getShkKinSu(myApp.appExtVar.ROWID)?.let { henData ->
                    binding.textNumber1b.setText(henData.JYODAI.toString(), TextView.BufferType.NORMAL)
                    binding.textNumber2b.setText(henData.GEDAI.toString(), TextView.BufferType.NORMAL)
                    binding.textNumber3.setText(henData.CHKQTY.toString(), TextView.BufferType.NORMAL)
                    myApp.appExtVar.CHKQTY = henData.CHKQTY ?: 0
                }
            }
            //出庫データ読込
            if (myApp.appExtVar.GYMNO == "22") {
                // Mode 22 reads through getIdoKinSu and shows JYODAI read-only with no unit price.
                vModel.getIdoKinSu(myApp.appExtVar.ROWID)?.let { idoData ->
                    binding.textNumber1a.text = idoData.JYODAI.toString()
                    binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
                    binding.textNumber3.setText(idoData.CHKQTY.toString(), TextView.BufferType.NORMAL)
                    myApp.appExtVar.CHKQTY = idoData.CHKQTY ?: 0
                }
            }
            //仕入データ読込
            if (myApp.appExtVar.GYMNO == "12") {
                // Purchase puts JYODAI into the editable textNumber1b and TANKA into textNumber2b.
                vModel.getSirKinSu(myApp.appExtVar.ROWID)?.let { sirData ->
                    binding.textNumber1b.setText(sirData.JYODAI.toString(), TextView.BufferType.NORMAL)
                    binding.textNumber2b.setText(sirData.TANKA.toString(), TextView.BufferType.NORMAL)
                    binding.textNumber3.setText(sirData.CHKQTY.toString(), TextView.BufferType.NORMAL)
                    myApp.appExtVar.CHKQTY = sirData.CHKQTY ?: 0
                }
            }
        }
    }
    //商品情報取得
    private fun getShohinInfo(scnBARCD1: String, scnBARCD2 : String) {

        val vModel by viewModels<myDBViewModel> {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }
        runBlocking {
            // The result is used without a null check, and each missing name field is shown as an
            // empty string.
            vModel.getShohinInfo(scnBARCD1, scnBARCD2).let { ShohinInfo ->
                binding.textHinNo.text = ShohinInfo.SHOCD ?: ""
                binding.textHinNM.text = ShohinInfo.SHONM ?: ""
                binding.textHinClr.text = ShohinInfo.COLNM ?: ""
                binding.textHinSiz.text = ShohinInfo.SIZNM ?: ""
            }
        }

    }

    //数量チェック
    private fun suryoCheck() {
        // Acts only in the check modes, where an accepted entry is copied to gQuantity; in
        // registration modes nothing happens here. updateSuryoChk has already shown its own
        // message for -1, and 1 means the entry exceeds PREQTY.
        if ((myApp.appExtVar.GYMNO == "11") or (myApp.appExtVar.GYMNO == "21") or (myApp.appExtVar.GYMNO == "31")) {
            when (updateSuryoChk()) {
                0 -> {
                    // Within or at the planned count: the entry becomes the accepted value.
                    gQuantity = binding.textNumber3.text.toString()
                }
                //予定数超過
                1 -> {
                    //出荷登録の場合
                    if ((myApp.appExtVar.GYMNO == "31") && myApp.appEnv.FGKPN1) {
                        // ダイアログをインスタンス化
                        val builder = AlertDialog.Builder(this)
                        // タイトル
                        builder.setTitle(getString(R.string.Confirm))
                        // メッセージ
                        builder.setMessage(getString(R.string.KenpinNumberOver))
                        // Noボタンの処理
                        builder.setPositiveButton(getString(R.string.No), DialogInterface.OnClickListener { dialog, which ->
                            binding.textNumber3.setText(gQuantity)
                            // The only button sits in the positive slot but is labelled No. It
                            // reverts the field to gQuantity and selects the text for retyping.
                            binding.textNumber3.selectAll()
                        })
                        // Not cancelable, so the over-count entry can only be dismissed through
                        // No.
                        builder.setCancelable(false)
                        // ダイアログを表示
                        builder.show()
                        errorBeepVib()
                    } else {
                        // Other check modes, or mode 31 without FGKPN1, accept an over-count
                        // silently.
                        gQuantity = binding.textNumber3.text.toString()
                    }
                }
                -1 -> {
                    // Invalid entry: gQuantity keeps its previous value.
                    return
                }
            }
        }
    }

    //数量項目のチェック処理
    @Suppress("NAME_SHADOWING")
    //原価や下代の場合の処理 と 棚卸の場合の処理
    fun updateSuryoChk() : Int {
        // Returns -1 after an error signal and message, 0 when the input is valid, and 1 only in
        // check modes for a count above PREQTY. Each -1 passes hideSystemUI as the msgbox
        // callback.
        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator

        //登録の場合
        if ((myApp.appExtVar.GYMNO != "11") and (myApp.appExtVar.GYMNO != "21") and (myApp.appExtVar.GYMNO != "31")) {

            //原価・下代登録の場合は上代のチェック
            if (myApp.appExtVar.GYMNO == "12" || myApp.appExtVar.GYMNO == "32") {
                // Registration checks run in a fixed order: upper price (12, 32), then unit price
                // (12, 32, 6), then quantity, and the first blank field decides the message.
                // Example: in mode 12 with textNumber1b blank, the upper-price message appears
                // even if the quantity is also blank.
                val qtyStr = binding.textNumber1b.text.toString()
                if (qtyStr.trim() == "") {
                    //エラーバイブ・ビープ
                    errorBeepVib()

                    CmnProc.msgbox(this, "確認", "上代を入力して下さい。") {
                        hideSystemUI()
                    }
                    return -1
                }

            }

            //原価・下代・売価の入力チェック
            if ((myApp.appExtVar.GYMNO == "12") or (myApp.appExtVar.GYMNO == "32") or (myApp.appExtVar.GYMNO == "6")) {
                var tankaTxt = ""
                if (myApp.appExtVar.GYMNO == "12"){
                    tankaTxt = "原価"
                } else if (myApp.appExtVar.GYMNO == "32") {
                    tankaTxt = "下代"
                } else if (myApp.appExtVar.GYMNO == "6") {
                    tankaTxt = "売価"
                }
                val qtyStr = binding.textNumber2b.text.toString()
                if (qtyStr.trim() == "") {
                    //エラーバイブ・ビープ
                    errorBeepVib()

                    CmnProc.msgbox(this, "確認", "${tankaTxt}を入力して下さい。") {
                        hideSystemUI()
                    }
                    return -1
                }
            }

            //数量・金額項目のチェック
            val qtyStr = binding.textNumber3.text.toString()

            //入力チェック
            if ((qtyStr.trim() == "") || (qtyStr.trim() == "+") || (qtyStr.trim() == "-")) {
                //エラーバイブ・ビープ
                errorBeepVib()

                // Also reached for a lone sign, which the signed stocktaking input allows the user
                // to type.
                CmnProc.msgbox(this, "確認", "数量を入力して下さい。") {
                    hideSystemUI()
                }
                return -1
            }

            // Registration modes never return 1; there is no planned count to exceed.
            return 0
        } else {
            //検品数の入力と予定数超過をチェック
            val qtyStr = binding.textNumber3.text.toString()

            // Only a blank count is rejected here; the field's text is trimmed and parsed as an
            // Int for the comparison.
            if (qtyStr.trim() == "") {
                //エラーバイブ・ビープ
                errorBeepVib()

                CmnProc.msgbox(this, "確認", "検品数を入力して下さい。") {
                    hideSystemUI()
                }
                return -1
            } else {
                // With PREQTY 10, "12" returns 1 while "10" and "7" return 0, so only a count
                // strictly above the plan counts as over.
                if (qtyStr.trim().toInt() > myApp.appExtVar.PREQTY) {
                    return 1
                } else {
                    return 0
                }
            }
        }

    }

    //数量項目更新
    @Suppress("NAME_SHADOWING")
    fun updateSuryo() {

        //数量項目
        val qtyStr = if ((myApp.appExtVar.GYMNO == "11") or (myApp.appExtVar.GYMNO == "21") or (myApp.appExtVar.GYMNO == "31")) {
            // In the check modes the saved quantity is gQuantity, the last value suryoCheck or
            // 更新 accepted. A rejected or reverted entry is therefore never written.
            gQuantity.trim()
        } else {
            // Registration modes save whatever is currently in the quantity field, trimmed.
            binding.textNumber3.text.toString().trim()
        }

        val methodName = Thread.currentThread().stackTrace[2].methodName       //関数名取得

        // Same activity-scoped instance as in the load methods.
        val vModel by viewModels<myDBViewModel> {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }

        //登録の場合
        if ((myApp.appExtVar.GYMNO != "11") and (myApp.appExtVar.GYMNO != "21") and (myApp.appExtVar.GYMNO != "31")) {
            // Prices default to 0 when their field is blank or when the mode has no such price.
            var kin1 = 0
            var kin2 = 0

            //上代を取得
            if ((myApp.appExtVar.GYMNO == "12") or (myApp.appExtVar.GYMNO == "32")) {
                // kin1 comes from the view that onStart made visible: textNumber1b in 12 and 32,
                // textNumber1a otherwise. For example, mode 4 sends the JYODAI value that was
                // loaded into textNumber1a.
                if (binding.textNumber1b.text.toString() != "") {
                    kin1 = binding.textNumber1b.text.toString().toInt()
                }
            } else {
                if (binding.textNumber1a.text.toString() != "") {
                    kin1 = binding.textNumber1a.text.toString().toInt()
                }
            }

            //原価・下代・売価を取得
            if ((myApp.appExtVar.GYMNO == "12") or (myApp.appExtVar.GYMNO == "32") or (myApp.appExtVar.GYMNO == "6")) {
                // Only modes 12, 32 and 6 send a unit price. In all other modes kin2 stays 0, even
                // where textNumber2b was filled on load.
                if (binding.textNumber2b.text.toString() != "") {
                    kin2 = binding.textNumber2b.text.toString().toInt()
                }
            }

            //売上登録の場合P/S処理
            var flg = 0
            if (myApp.appExtVar.GYMNO == "6") {
                // The spinner position becomes the P/S flag; every other mode sends 0.
                flg = binding.selctPS.selectedItemPosition
            }
            runBlocking {
                // The row is chosen by mode and ROWID. A quantity that does not parse as an Int is
                // saved as 0, and CHKQTY is mirrored to the same number.
                vModel.setKinSu(myApp.appExtVar.GYMNO, myApp.appExtVar.ROWID, qtyStr.toIntOrNull() ?: 0, kin1, kin2, flg)
                myApp.appExtVar.CHKQTY = qtyStr.toIntOrNull() ?: 0
                Log.d("debugTag", "[$className.$methodName] 金額・数量の更新を実行 [GYMNO]${myApp.appExtVar.GYMNO},[ROWID]${myApp.appExtVar.ROWID}.")
            }
        } else {
            //入荷登録・入庫チェック・出荷チェックの場合
            runBlocking {
                // Check modes write by mode, the two parts of appEnvOWNCD, REGNO and both barcodes
                // instead of ROWID, and also pass the terminal number TERMNO.
                vModel.setKenpinsu(myApp.appExtVar.GYMNO ,myApp.appEnvOWNCD[0], myApp.appEnvOWNCD[1], myApp.appExtVar.REGNO, myApp.appExtVar.BARCD1, myApp.appExtVar.BARCD2, qtyStr.toIntOrNull() ?: 0, myApp.appEnv.TERMNO)
                myApp.appExtVar.CHKQTY = qtyStr.toIntOrNull() ?: 0
                Log.d("debugTag", "[$className.$methodName] 検品数更新を実行 [GYMNO]${myApp.appExtVar.GYMNO},[REGNO],${myApp.appExtVar.REGNO},[BARCD1]${myApp.appExtVar.BARCD1},[BARCD2]${myApp.appExtVar.BARCD2}.")
            }
        }

    }

    //商品削除
    fun deleteRegShohin() {
        val methodName = Thread.currentThread().stackTrace[2].methodName       //関数名取得

        val vModel by viewModels<myDBViewModel> {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }

        // Deletion happens only in registration modes, by mode and ROWID. In the check modes the
        // call does nothing.
        if ((myApp.appExtVar.GYMNO != "11") and (myApp.appExtVar.GYMNO != "21") and (myApp.appExtVar.GYMNO != "31")) {
            runBlocking {
                vModel.delNykShohin(myApp.appExtVar.GYMNO, myApp.appExtVar.ROWID)
                Log.d("debugTag", "[$className.$methodName] 登録の指定商品削除を実行 [GYMNO]${myApp.appExtVar.GYMNO},[ROWID]${myApp.appExtVar.ROWID}.")
            }
        }

    }

    private fun initDecoder() {
        Log.d("debugTag", "initDecoder Strat.")

        // The listener is added before init(), so the connected callback has a receiver from the
        // start.
        barcodeManager = BarcodeManager(this).also {
            it.addListener(eventListener)
            it.init()
        }

    }

    private fun deinitDecoder() {
        Log.d("debugTag", "deinitDecoder Strat.")
        // After the manager is shut down and its listener removed, the field is cleared so the ?.
        // calls here and in configureDecoder do nothing until the next initDecoder.
        barcodeManager?.deinit()
        barcodeManager?.removeListener()
        barcodeManager = null
    }

    private val eventListener = object : EventListener {
        // Only the connection event does anything. Decoded data and the other scanner events are
        // ignored by this activity.
        override fun onDecoderConnected() {
            configureDecoder()
        }
        override fun onDecoderDisconnected() {}
        override fun onDecodeStart() {}
        override fun onDecodeStop() {}
        override fun onDecodeTimeout() {}
        override fun onReadData(data: BarcodeData) {}
    }

    private fun configureDecoder() {
        Log.d("debugTag", "configureDecoder Strat.")
        // Each time a decoder connects, the scanner option scanner.scan_key.enable is set to
        // "false".
        barcodeManager?.set("scanner.scan_key.enable", "false")
    }

    //システムバー・ナビゲーションバーを隠す
    fun hideSystemUI() {
        // Hides the navigation bar with sticky immersive behaviour and lays the content out
        // fullscreen. It is called again after each keyboard hide and message close to restore
        // that state.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    //エラーバイブレーション・ビープ
    private fun errorBeepVib() {
        try {
            // Vibration and beep are gated separately by the FGVIBR and FGBUZZ settings, so
            // either, both or neither may fire.
            if (myApp.appEnv.FGVIBR) {
                VibService.vibrate(vibrationEffect)
            }
            if (myApp.appEnv.FGBUZZ) {
                CmnProc.beepErrorSingle()
            }
        } catch (e: Exception) {
            // Any exception from either signal is dropped, so a failed vibration or beep never
            // stops the caller from showing its message.
            return
        }
    }
}
