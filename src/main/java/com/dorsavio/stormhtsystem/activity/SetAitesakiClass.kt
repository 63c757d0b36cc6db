/*
 * Screen for choosing a counterpart by a one- or two-part code, with a slip date and, for GYMNO
 * "32", a category, a P/S choice and a rate, all laid out and wired again on every onStart from
 * myApp.appExtVar. A chosen or entered code reaches the screen through myApp.ifCode1 and ifCode2,
 * whose observer calls dispAitesaki; that method looks the code up through myDBViewModel, fills
 * the name fields and rates, and writes the results back into myApp.appExtVar so the next onStart
 * can restore them. The spinner listeners and dispAitesaki share gPLATE, gSLATE, gOLATE, array1
 * and array2. The barcode manager exists only between onResume and onPause, and onStop clears both
 * ifCode values.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.InputType
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.ralvotec.scannersdk.BarcodeData
import com.ralvotec.scannersdk.BarcodeManager
import com.ralvotec.scannersdk.EventListener
import com.google.android.material.snackbar.Snackbar
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.common.DatePickerFragment
import com.dorsavio.stormhtsystem.common.SelectListDialog
import com.dorsavio.stormhtsystem.common.selectDataInterface
import com.dorsavio.stormhtsystem.databinding.ActivityAitskinfBinding
import com.dorsavio.stormhtsystem.db.PDSIRM
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory

import kotlinx.coroutines.runBlocking

class SetAitesakiClass: AppCompatActivity()  {

    /**
     * Inflated in onCreate. Every later callback reads the views through it, so using it before
     * onCreate throws.
     */
    lateinit var binding: ActivityAitskinfBinding

    /**
     * Application-wide instance. Its appExtVar and appEnv fields carry state into and out of this
     * screen.
     */
    val myApp = StormHTApplication.getInstance()
    val CmnProc: CmnProc = CmnProc()

    /**
     * Rates that the "32" spinner listeners copy into GDLATE: gPLATE for P, gSLATE for S, gOLATE
     * for the off-rate case. dispAitesaki sets gPLATE and gSLATE from the looked-up record.
     */
    var gOLATE = 0
    var gPLATE = 0
    var gSLATE = 0
    /**
     * Spinner positions restored through setSelection near the end of onStart.
     */
    var gSelItem1 = 0
    var gSelItem2 = 0

    /**
     * Keyboard state for the two code fields. onStart sets it to 0, a field sets it to 1 or 2 when
     * it gains focus, and the date picker or the select button sets it to -1. A field toggles its
     * keyboard type only when the value is 0 or its own number.
     */
    private var kbdCtrlPos: Int = 0

    private val className = javaClass.simpleName

    private val newActivityRequestCode = 1

    var gFREESPACE = ""

    /**
     * Items of selctKBN and selctPS. onStart and dispAitesaki rebuild both adapters from these
     * arrays, so a narrowed array survives a restart as long as it is not reset.
     */
    var array1 = arrayOf("")
    var array2 = arrayOf("")

    lateinit var VibService: Vibrator
    /**
     * One-shot vibration of 100 ms at default amplitude.
     */
    private val vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)

    /**
     * Built once per activity instance. onResume dismisses it when it holds a dialog, and
     * isPoppedUp reads its tag.
     */
    val progressDialog = ProgressDialog.newInstance(
        1,
        "処理中･･･"
    )
    /**
     * Activity-scoped view model that the select button writes to before it opens
     * SelectListDialog.
     */
    private val vModelSelList: selectDataInterface by viewModels()

    /**
     * Only inflates the layout. All wiring happens in onStart, so it runs again each time the
     * screen comes back into view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // debug.log
        val cn = Thread.currentThread().stackTrace[2]
        Log.d("debugTag", "[" + className + "." + cn.methodName + "] "+"相手先情報設定 開始.")

        binding = ActivityAitskinfBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }
    /**
     * Order matters here: the arrays are chosen before the adapters are built, the adapters before
     * the stored selections are restored, and the ifCode values are cleared before the observer is
     * attached.
     */
    override fun onStart() {
        super.onStart()

        // Resetting to 0 means the first focus on either code field toggles its input type instead
        // of forcing a number keyboard.
        kbdCtrlPos = 0
        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // Other code that reads myApp.CONTEXT gets this activity while it is started.
        myApp.CONTEXT = this

        // 業務番号ごとのタイトル・ラベル設定
        when (myApp.appExtVar.GYMNO) {
            // 出荷
            "32" -> {
                setTitle(getString(R.string.G32Title))
                binding.FieldLabel1.setText("出 荷 先")
                // Reset only while the first code field is empty. Once dispAitesaki has narrowed
                // array1 by DEFDIV, the narrowed list is kept on later starts, because the field
                // still holds the code from the previous visit.
                if (binding.textAiteSk1.text.toString() == "") {
                    array1 = arrayOf("売上出荷", "移動出荷", "売上出荷返品", "移動出荷返品")
                }

            }

            // 入庫
            "12" -> {
                setTitle(getString(R.string.G12Title))
                binding.FieldLabel1.setText("仕 入 先")
                // Unlike the "32" branch, this branch and the ones below replace array1 on every
                // start. "4" and the default branch leave array1 as before, which on a first start
                // is the single empty item.
                array1 = arrayOf("仕入入荷", "仕入入荷返品")
            }

            // 在庫移動
            "22" -> {
                setTitle(getString(R.string.G22Title))
                binding.FieldLabel1.setText("出 庫 元")
                array1 = arrayOf("移動入荷", "移動入荷返品")
            }

            // 返品
            "6" -> {
                setTitle(getString(R.string.G6Title))
                binding.FieldLabel1.setText("")
                array1 = arrayOf("売上", "売上返品")
            }
            // 移動
            "5" -> {
                setTitle(getString(R.string.G5Title))
                binding.FieldLabel1.setText("移 動 先")
                array1 = arrayOf("移動", "移動返品")
            }
            "4" -> {
                setTitle(getString(R.string.G4Title))
                binding.FieldLabel1.setText("")
            }
            // ダミー部分
            else -> {
                setTitle("")
                binding.FieldLabel1.setText("")
            }
        }

        // 入庫の場合、相手先コード２を隠す
        if (myApp.appExtVar.GYMNO == "12") {
            (binding.textAiteSk1.layoutParams as LinearLayout.LayoutParams).weight = 10.0f
            (binding.hyphenAiteSk.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
            (binding.textAiteSk2.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
            (binding.selctAiteSk.layoutParams as LinearLayout.LayoutParams).weight = 2.0f
            // With the weights set just above, the first code field takes 10 parts and the select
            // button 2, while the hyphen and the second field get no width, so "12" uses a single
            // code.
            binding.hyphenAiteSk.visibility = View.INVISIBLE
            binding.textAiteSk2.visibility = View.INVISIBLE
            // For "12" the first field ends input with DONE and goes to
            // AiteSakiEditorActionListener. Otherwise NEXT lets the listener set further down move
            // focus to the second field.
            binding.textAiteSk1.imeOptions = EditorInfo.IME_ACTION_DONE
            // With FGSRSK on, the field cannot be edited, and the select button listener is not
            // registered either, so the code can only come from stored state.
            if (myApp.appEnv.FGSRSK) {
                binding.textAiteSk1.isEnabled = false
            }
        } else {
            binding.textAiteSk1.imeOptions = EditorInfo.IME_ACTION_NEXT
        }
        // 伝票日が空の場合に、業務日で初期化
        if (binding.textWrkDay.text.toString() == ""){
            // Filled only when empty, so a date the user picked is kept when the screen restarts.
            binding.textWrkDay.setText(myApp.appExtVar.SDATE)
        }

        // 出荷画面のみ、P/S、P率、S率、バーコード行を編集
        if (myApp.appExtVar.GYMNO == "32") {
            // 5～9行目の高さを編集
            binding.Line5.layoutParams.height = 60
            // These row heights are set in pixels through layoutParams.
            binding.Line6.layoutParams.height = 60
            binding.Line7.layoutParams.height = 60
            binding.Line8.layoutParams.height = 60
            binding.Line9.layoutParams.height = 60
            binding.Line1.setPadding(8,0,5,0)
            // Placeholder only; the stored GDLATE overwrites it later in onStart.
            binding.textPSRate.setText("0", TextView.BufferType.NORMAL)
            // Without FGPCNO the pack number row is hidden and given zero height so it takes no
            // space.
            if (!myApp.appEnv.FGPCNO) {
                binding.FieldLabel9.visibility = View.INVISIBLE
                binding.FieldLabel9.layoutParams.height = 0
                binding.textPacNo.visibility = View.INVISIBLE
                binding.textPacNo.layoutParams.height = 0
            }
            // GONE removes the whole rate row from the layout, unlike the
            // INVISIBLE-plus-zero-height approach used for the other rows.
            binding.Line7.visibility = if (myApp.appEnv.FGPSSW) { View.VISIBLE } else { View.GONE }
        } else {
            // Outside "32", the P/S, rate and pack number rows are hidden and collapsed to zero
            // height.
            binding.FieldLabel7.visibility = View.INVISIBLE
            binding.FieldLabel7.layoutParams.height = 0
            binding.selctPS.visibility = View.INVISIBLE
            binding.selctPS.layoutParams.height = 0
            binding.FieldLabel8a.visibility = View.INVISIBLE
            binding.FieldLabel8a.layoutParams.height = 0
            binding.FieldLabel8b.visibility = View.INVISIBLE
            binding.FieldLabel8b.layoutParams.height = 0
            binding.textPSRate.visibility = View.INVISIBLE
            binding.textPSRate.layoutParams.height = 0
            binding.FieldLabel9.visibility = View.INVISIBLE
            binding.FieldLabel9.layoutParams.height = 0
            binding.textPacNo.visibility = View.INVISIBLE
            binding.textPacNo.layoutParams.height = 0
        }

        // Selectタグ設定 アダプター生成
        val kbnAdapter: ArrayAdapter<String> = ArrayAdapter(this, R.layout.style_spinner_item, array1)
        // ドロップダウンのレイアウトを設定
        kbnAdapter.setDropDownViewResource(R.layout.style_spinner_dropdown_item)
        // スピナーにアダプタを設定
        binding.selctKBN.adapter = kbnAdapter

        // Only "32" reacts to category changes; other screens never change LATEKBN or GDLATE from
        // here.
        if (myApp.appExtVar.GYMNO == "32") {
            /* 出荷画面　区分選択時 */
            binding.selctKBN.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
                //項目が選択された時
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // LATEKBN always ends up as "ｵﾌ", "P " or "S ". Example: FGOFRT on and
                    // position 1 gives "ｵﾌ" with gOLATE; position 0 with P/S at position 1 gives
                    // "S " with gSLATE.
                    myApp.appExtVar.LATEKBN = ""
                    if (myApp.appEnv.FGOFRT && position == 1) {
                        // オフ率適用時
                        binding.FieldLabel8a.setText("オフ率")
                        myApp.appExtVar.LATEKBN = "ｵﾌ"
                        myApp.appExtVar.GDLATE = gOLATE
                    } else {
                        // それ以外
                        binding.FieldLabel8a.setText("掛　率")
                        // Reads the other spinner's current position, so the result does not
                        // depend on which spinner changed last.
                        if (binding.selctPS.selectedItemPosition == 0) {
                            myApp.appExtVar.LATEKBN = "P "
                            myApp.appExtVar.GDLATE = gPLATE
                        } else {
                            myApp.appExtVar.LATEKBN = "S "
                            myApp.appExtVar.GDLATE = gSLATE
                        }
                    }
                    // The rate box always shows GDLATE after a category change.
                    binding.textPSRate.setText(myApp.appExtVar.GDLATE.toString(), TextView.BufferType.NORMAL)
                }
                //項目が選択されなかった時
                override fun onNothingSelected(parent: AdapterView<*>) {
                    // 何もしない
                }
            }
        }

        // P/S選択 アダプタ生成
        if (binding.textAiteSk1.text.toString() == "") {
            // Like array1, this is rebuilt only while the first code field still holds no code
            // from a previous visit; otherwise the list set by dispAitesaki stays.
            array2 = arrayOf("P", "S")
        }
        val kbn2Adapter: ArrayAdapter<String> = ArrayAdapter(this, R.layout.style_spinner_item, array2)
        // ドロップダウンのレイアウトを設定
        kbn2Adapter.setDropDownViewResource(R.layout.style_spinner_dropdown_item)
        // スピナーにアダプタを設定
        binding.selctPS.adapter = kbn2Adapter

        // Mirrors the category listener. Position 1 of selctKBN with FGOFRT still wins over the
        // P/S choice.
        if (myApp.appExtVar.GYMNO == "32") {
            // P/S区分が変わった時も出荷では掛率も変更
            binding.selctPS.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
                //項目が選択された時
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if (myApp.appEnv.FGOFRT && binding.selctKBN.selectedItemPosition == 1) {
                        // オフ率適用時
                        binding.FieldLabel8a.setText("オフ率")
                        myApp.appExtVar.LATEKBN = "ｵﾌ"
                        myApp.appExtVar.GDLATE = gOLATE
                        binding.textPSRate.setText(myApp.appExtVar.GDLATE.toString(), TextView.BufferType.NORMAL)
                    } else {
                        binding.FieldLabel8a.setText("掛　率")
                        if (position == 0) {
                            myApp.appExtVar.LATEKBN = "P "
                            myApp.appExtVar.GDLATE = gPLATE
                        } else {
                            myApp.appExtVar.LATEKBN = "S "
                            myApp.appExtVar.GDLATE = gSLATE
                        }
                        binding.textPSRate.setText(myApp.appExtVar.GDLATE.toString(), TextView.BufferType.NORMAL)
                    }
                }
                //項目が選択されなかった時
                override fun onNothingSelected(parent: AdapterView<*>) {
                    // 何もしない
                }
            }
        }

        // 呼び出し時、取り置いた値を設定
        binding.textAiteSk1.setText(myApp.appExtVar.AITSKCD1, TextView.BufferType.NORMAL)
        // The restored codes are written after the empty-field checks above, so those checks saw
        // the text left from the previous visit, not AITSKCD1.
        binding.textAiteSk2.setText(myApp.appExtVar.AITSKCD2, TextView.BufferType.NORMAL)

        binding.selctKBN.setSelection(gSelItem1)
        binding.selctPS.setSelection(gSelItem2)
        binding.textFreeSpace.setText(gFREESPACE)
        // Shows the stored GDLATE, replacing the "0" placeholder.
        binding.textPSRate.setText(myApp.appExtVar.GDLATE.toString(), TextView.BufferType.NORMAL)

        // 共通部品：相手先選択表示
        if (myApp.appExtVar.GYMNO == "12" && !myApp.appEnv.FGSRSK || myApp.appExtVar.GYMNO != "12") {
            // Registered unless GYMNO is "12" with FGSRSK on.
            binding.selctAiteSk.setOnClickListener {
                // Rapid taps and an open progress dialog both ignore the click.
                if (CmnProc.chkRapidtap(VibService)) {return@setOnClickListener}
                if (isPoppedUp()) {return@setOnClickListener}
                // -1 makes the next focus on a code field set a number keyboard instead of
                // toggling.
                kbdCtrlPos = -1  //カーソル位置不定化
                // ＤＢ情報を取得（相手先リスト取得）
                var slctTitle = ""
                // GYMNO values without a case here, such as "6" and "4", open the dialog with an
                // empty title.
                when (myApp.appExtVar.GYMNO) {
                    "5" -> slctTitle = "移動先選択"
                    "12" -> slctTitle = "仕入先選択"
                    "22" -> slctTitle = "出庫元選択"
                    "32" -> slctTitle = "出荷先選択"
                }
                vModelSelList.currentName.postValue("BBB")
                SelectListDialog.create(slctTitle, myApp.appExtVar.GYMNO).show(supportFragmentManager, SelectListDialog::class.simpleName)
            }
        }

        // 共通部品：リターンからの相手先取得
        myApp.ifCode2.postValue("")
        // ifCode2 is posted before ifCode1. The observer fires on ifCode1 and reads ifCode2's
        // current value, so ifCode2 must already hold the matching part. Posting "" leaves nothing
        // stale for the new observer to pick up.
        myApp.ifCode1.postValue("")
        // Ignores the value it is handed and reads both LiveData values directly.
        val ifCodeObserver = Observer<String> { _ ->
            // "ifCodeObserver"を使用して監視
            // "ifCode1"と"ifCode2"の値を取得
            val ifCode1: String = myApp.ifCode1.value ?: ""
            val ifCode2: String = myApp.ifCode2.value ?: ""

            // 変更を監視したい処理を記述(ログ出力)
            Log.d("debugTag", "[" + className + ".onStart] CODE1=" + ifCode1 + ", CODE2=" + ifCode2)
            // An empty code means the values were cleared, so no lookup is made.
            if (ifCode1 != "") {
                // 取得したコードで相手先情報取得＆表示
                dispAitesaki(ifCode1, ifCode2)
            }
        }
        // 変更を監視したい処理を記述
        myApp.ifCode1.removeObservers(this)  // the previous start's observer would run the lookup again
        // Tied to this activity's lifecycle, so the observer only runs while the screen is at
        // least started.
        myApp.ifCode1.observe(this, ifCodeObserver)

        // ViewModelの生成
        val myDBViewModel: myDBViewModel by viewModels {
            // The viewModels delegate keys on the class, so this and the delegate in dispAitesaki
            // resolve to the same instance in this activity's store.
            myDBViewModelFactory((application as StormHTApplication).repository)
        }

        // 相手先コードアクションリスナー 処理設定
        // 仕入の場合、コードテキストボックスと確定ボタン、Dummyのみなので確定処理、それ以外は次のテキスト移動
        if (myApp.appExtVar.GYMNO == "12") {
            // 仕入先アクションリスナー 処理設定
            binding.textAiteSk1.setOnEditorActionListener {v, actionId, event ->
                AiteSakiEditorActionListener(this, myDBViewModel).onEditorAction(v, actionId, event)
            }
        } else {
            // Handed to SetAitesakiEditorActionListener for the second code field.
            val imeManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // 相手先コードテキストボックス: 処理設定
            binding.textAiteSk1.setOnEditorActionListener {v, actionId, event ->
                // Enterが押されたときに次のテキストボックスにフォーカスを移す
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.textAiteSk2.requestFocus()
                }
                // Returning true consumes every editor action on the first field, so the IME never
                // applies its own default handling.
                true
            }
            // 相手先コード2テキストボックス 処理設定
            binding.textAiteSk2.setOnEditorActionListener {v, actionId, event ->
                SetAitesakiEditorActionListener(this, imeManager, myDBViewModel).onEditorAction(v, actionId, event)
            }
        }

        // メニュー設定（共通）
        binding.funcPanel1.text = "終了"
        // Each panel gets its icon drawn above its label.
        binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_logout_24, 0, 0)
        binding.funcPanel2.text = "照会"
        binding.funcPanel2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_search_24, 0, 0)
        binding.funcPanel3.text = "集計"
        binding.funcPanel3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_functions_24, 0, 0)
        binding.funcPanel4.text = "実行"
        binding.funcPanel4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_play_circle_outline_24, 0, 0)

        // メニュー１ 処理設定
        binding.funcPanel1.setOnClickListener {
            // Goes through the overridden finish, which turns off the exit animation.
            this.finish()
        }
        // メニュー２ 処理設定
        binding.funcPanel2.setOnClickListener {
            ShohinListClickListener(this).onClick(binding.funcPanel2)
        }
        // メニュー３ 処理設定
        binding.funcPanel3.setOnClickListener {
            DispSumallyClickListener(this).onClick(binding.funcPanel3)
        }
        // メニュー４ 実行
        binding.funcPanel4.setOnClickListener {
            SetAitesakiExecuteClickListener(this).onClick(binding.funcPanel4)
        }

        // 共通部品：カレンダー入力処理 設定
        //クリックイベント：cal表示
        binding.textWrkDay.setOnClickListener {
            // 二度押し防止
            if (CmnProc.chkRapidtap(VibService)) {
                // A rapid repeat tap is ignored.
                return@setOnClickListener
            }
            val datePicker = DatePicker(this)
            datePicker.setCalendarViewShown(false)
            // The picker opens with whatever date text the field currently holds.
            showDatePickerDialog(binding.textWrkDay)
        }
        // フォーカス系イベント：ソフトキーボード設定
        val imeManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 伝票日フォーカスリスナー：フォーカス時、カレンダー表示
        binding.textWrkDay.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // フォーカス時、カレンダー表示
                val datePicker = DatePicker(this)
                datePicker.setCalendarViewShown(false)
                showDatePickerDialog(binding.textWrkDay)
                // Set after the picker opens so a later focus on a code field does not toggle its
                // keyboard type.
                kbdCtrlPos = -1  //カーソル位置不定化
            }
            // Runs on both focus gain and loss, so the bars are hidden again after every keyboard
            // change.
            hideSystemUI()
        }

        // フォーカスリスナー：相手先コードソフトキーボード表示・非表示
        binding.textAiteSk1.setOnFocusChangeListener { v, hasFocus ->
            // ソフトキーボードを表示、フォーカスを当てるテキストボックス指定
            if (hasFocus) {
                // Example: with kbdCtrlPos at 1, tapping the first field again first sends focus
                // to focusView, which hides the keyboard. The field then regains focus with the
                // value still 1, so NUMBER becomes TEXT. Coming from the second field, where the
                // value is 2, always gives NUMBER.
                if (kbdCtrlPos == 0 || kbdCtrlPos == 1) {
                    // 同じ項目を再タップした時だけキーボード切り替え
                    if (binding.textAiteSk1.inputType == InputType.TYPE_CLASS_NUMBER) {
                        binding.textAiteSk1.inputType = InputType.TYPE_CLASS_TEXT
                    } else {
                        binding.textAiteSk1.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                } else {
                    binding.textAiteSk1.inputType = InputType.TYPE_CLASS_NUMBER
                }
                imeManager.showSoftInput(v, 0)
                // Recorded so the next focus can tell a re-tap of this field from a move from
                // elsewhere.
                kbdCtrlPos = 1
            } else {
                // フォーカスが外れたらキーボードを非表示に
                imeManager.hideSoftInputFromWindow(v.windowToken, 0)
            }
            hideSystemUI()
        }
        // フォーカスリスナー：相手先コード2ソフトキーボード表示・非表示
        binding.textAiteSk2.setOnFocusChangeListener { v, hasFocus ->
            // ソフトキーボードを表示、フォーカスを当てるテキストボックス指定
            if (hasFocus) {
                // Same toggle rule as the first field, keyed on 2.
                if (kbdCtrlPos == 0 || kbdCtrlPos == 2) {
                    // 同じ項目を再タップした時だけキーボード切り替え
                    if (binding.textAiteSk2.inputType == InputType.TYPE_CLASS_NUMBER) {
                        binding.textAiteSk2.inputType = InputType.TYPE_CLASS_TEXT
                    } else {
                        binding.textAiteSk2.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                } else {
                    binding.textAiteSk2.inputType = InputType.TYPE_CLASS_NUMBER
                }
                imeManager.showSoftInput(v, 0)
                kbdCtrlPos = 2
            } else {
                // フォーカスが外れたらキーボードを非表示に
                imeManager.hideSoftInputFromWindow(v.windowToken, 0)
            }
            hideSystemUI()
        }
        // フォーカスリスナー：フォーカス編集エリア：ソフトキーボードを非表示へ
        // 　フォーカス当たっていなくても、タッチイベントを検知するため作業余地
        binding.focusView.setOnFocusChangeListener { v, hasFocus ->
            imeManager.hideSoftInputFromWindow(v.windowToken, 0)
            // Hides the keyboard on both gaining and losing focus, which happens on every touch
            // through dispatchTouchEvent.
            hideSystemUI()
        }

        // スナックバーの起動
        if (myApp.appExtVar.RSPSNKMSG != "") {
            // Shown once and then cleared, so the next onStart does not repeat the message.
            val sb: Snackbar = Snackbar.make(binding.SnackbarSpacer, myApp.appExtVar.RSPSNKMSG, Snackbar.LENGTH_SHORT)
            sb.show()
            myApp.appExtVar.RSPSNKMSG = ""
        }

    }

    /**
     * Paired with onPause: a fresh barcode manager is created on each resume and released on each
     * pause.
     */
    override fun onResume() {
        super.onResume()
        /* ぽっぷあっぷウィンドウ消去 */
        if (progressDialog.dialog != null) {
            // Only dismissed when the fragment holds a dialog.
            progressDialog.dismiss()
        }
        // バーコードリーダー起動
        hideSystemUI()
        initDecoder()

    }

    override fun onPause() {
        // Releases the scanner whenever the screen leaves the foreground.
        super.onPause()
        // バーコードリーダーの終了処理
        deinitDecoder()

    }

    /**
     * Clearing both values means a code from this visit is not delivered again when onStart
     * attaches a new observer.
     */
    override fun onStop() {
        super.onStop()
        myApp.ifCode2.postValue("")
        myApp.ifCode1.postValue("")
    }

    override fun finish() {
        super.finish()

        // 画面遷移のアニメーション無効
        overridePendingTransition(0, 0)

    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // フォーカスが何も当たっていない時用
        // Every touch first moves focus to focusView, so a code field loses focus and its keyboard
        // hides. If the touch lands on that same field it regains focus with kbdCtrlPos unchanged,
        // which is what makes a re-tap switch the keyboard type.
        binding.focusView.requestFocus()
        return super.dispatchTouchEvent(event)
    }

    // 共通部品：Calendar 日付表示関数
    fun showDatePickerDialog(v: View) {
        // The current field text is the picker's starting value.
        val iniDate: String = binding.textWrkDay.text.toString()
        val fragment = DatePickerFragment(iniDate)
        fragment.show(supportFragmentManager, "datePicker")
   }

    /*
    相手先情報取得＆表示処理
     */
    private fun dispAitesaki(ifCode1: String, ifCode2: String) {

        // ViewModelの生成
        val myDBViewModel: myDBViewModel by viewModels {
            // Same view model instance as the one created in onStart.
            myDBViewModelFactory((application as StormHTApplication).repository)
        }

        // 取得したコードをEditTextに設定
        binding.textAiteSk1.setText(ifCode1, TextView.BufferType.NORMAL)
        binding.textAiteSk2.setText(ifCode2, TextView.BufferType.NORMAL)

        // 相手先名表示用
        var toknm = ""
        myApp.appExtVar.AITSKCD1 = ifCode1
        // Stored so that onStart can put the codes back into the fields on the next visit.
        myApp.appExtVar.AITSKCD2 = ifCode2

        // 仕入先
        if (myApp.appExtVar.GYMNO == "12") {
            // DB情報を取得
            lateinit var sirList: List<PDSIRM>
            // runBlocking holds the calling thread until the suspend lookup returns.
            runBlocking {
                sirList = myDBViewModel.getSiiresakiInfo(ifCode1)
            }
            // An empty result leaves the name blank.
            if (sirList.size > 0) {
                toknm = sirList[0].SIRNM.toString()
            }

        } else {
            // それ以外
            // 出庫元・移動先の場合にチェックフラグを立てる
            val chkKESKBN: Boolean =(myApp.appExtVar.GYMNO == "22" || myApp.appExtVar.GYMNO == "5")

            // DB情報を取得
            val selTokuisaki: PDTOKM? = runBlocking {
                // chkKESKBN is true only for "22" and "5".
                myDBViewModel.getTokuisakiInfo(ifCode1, ifCode2, chkKESKBN)
            }

            // A record with an empty name counts as not found; for "32" it also clears both rates,
            // the free text, GDLATE and LATEKBN.
            if (selTokuisaki!!.TOKNM?.isEmpty() == true) {
                if (myApp.appExtVar.GYMNO == "32") {
                    gPLATE = 0
                    gSLATE = 0
                    binding.textFreeSpace.setText("")
                    myApp.appExtVar.GDLATE = 0
                    myApp.appExtVar.LATEKBN = ""
                    binding.textPSRate.setText("0", TextView.BufferType.NORMAL)
                }

            } else {
                // 相手先名を設定
                toknm = selTokuisaki.TOKNM.toString()

                // ＤＢ項目の設定
                if (myApp.appExtVar.GYMNO == "32") {
                    // ＤＢ項目の設定
                    var freeSpace = ""
                    // Elvis binds tighter than !=, so a null or empty SIMDAY adds nothing.
                    if (selTokuisaki.SIMDAY ?: "" != "") {
                        freeSpace = "(締日) ${selTokuisaki.SIMDAY}"
                    }

                    var freeSpaceP = ""
                    gPLATE = if (selTokuisaki.PLATE != null) { selTokuisaki.PLATE!! } else { 0}
                    if (gPLATE == 0) {
                        freeSpaceP = ""
                    } else {
                        freeSpaceP = "　(P) ${selTokuisaki.PLATE}%"
                    }

                    var freeSpaceS = ""
                    gSLATE = if (selTokuisaki.SLATE != null) { selTokuisaki.SLATE!! } else { 0}
                    if (gSLATE != 0) {
                        freeSpaceS = "　(S) ${selTokuisaki.SLATE}%"
                    }
                    binding.textFreeSpace.setText("$freeSpace$freeSpaceP$freeSpaceS")

                    // Chosen from the P/S position before selctPS is rebuilt. Example: position 1
                    // with SLATE 65 gives 65; a null rate gives 0.
                    myApp.appExtVar.GDLATE =
                        if (binding.selctPS.selectedItemPosition == 0) {if (selTokuisaki.PLATE != null) { selTokuisaki.PLATE!! } else { 0}} else {if (selTokuisaki.SLATE != null) { selTokuisaki.SLATE!! } else { 0}}


                    // In the off-rate case GDLATE is still updated, but the box shows 0 and
                    // LATEKBN stays "ｵﾌ".
                    if (myApp.appExtVar.LATEKBN == "ｵﾌ") {
                        binding.textPSRate.setText("0", TextView.BufferType.NORMAL)
                    } else {
                        myApp.appExtVar.LATEKBN = if (binding.selctPS.selectedItemPosition == 0) {"P "} else {"S "}
                        binding.textPSRate.setText(myApp.appExtVar.GDLATE.toString(), TextView.BufferType.NORMAL)
                    }
                    // DEFDIV 1 or 2 leaves two entries; any other value keeps all four.
                    array1 =
                        when (selTokuisaki.DEFDIV) {
                            1 -> {arrayOf("売上出荷", "売上出荷返品")}
                            2 -> {arrayOf("移動出荷", "移動出荷返品")}
                            else -> {arrayOf("売上出荷", "移動出荷", "売上出荷返品", "移動出荷返品")}
                        }
                    // Selectタグ設定 アダプター生成
                    val kbnAdapter: ArrayAdapter<String> = ArrayAdapter(this, R.layout.style_spinner_item, array1)
                    // ドロップダウンのレイアウトを設定
                    kbnAdapter.setDropDownViewResource(R.layout.style_spinner_dropdown_item)
                    // スピナーにアダプタを設定
                    binding.selctKBN.adapter = kbnAdapter
                    // 既定区分による初期選択
                    val selDefDiv = selTokuisaki.DEFDIV
                    // Example: DEFDIV 6 keeps the four-entry list and selects index 1, "移動出荷".
                    // DEFDIV 5 and any other value select index 0.
                    when (selDefDiv) {
                        5 -> {
                            binding.selctKBN.setSelection(0)
                        }
                        6 -> {
                            binding.selctKBN.setSelection(1)
                        }
                        else -> {
                            binding.selctKBN.setSelection(0)
                        }
                    }
                    //P/S区分 行設定
                    //S率未登録の場合、P/S区分は１つ固定
                    array2 = if (gSLATE != 0) {
                                    // With no S rate, "P" is the only entry, so S cannot be
                                    // selected.
                                    arrayOf("P", "S")
                               } else {
                                    arrayOf("P")
                               }
                    val kbn2Adapter: ArrayAdapter<String> = ArrayAdapter(this, R.layout.style_spinner_item, array2)
                    // ドロップダウンのレイアウトを設定
                    kbn2Adapter.setDropDownViewResource(R.layout.style_spinner_dropdown_item)
                    // スピナーにアダプタを設定
                    binding.selctPS.adapter = kbn2Adapter
                    // 初期選択をPに
                    binding.selctPS.setSelection(0)

                }
            }
        }
        // 相手先名の設定　列長：20
        binding.textAiteSkNm1.setText(CmnProc.StringSplit(toknm, 20)[0])
        // The name is split at width 20 into two display rows.
        binding.textAiteSkNm2.setText(CmnProc.StringSplit(toknm, 20)[1])
        // The full name and the two split pieces are stored for use after this screen.
        myApp.appExtVar.AITSKNM = toknm
        myApp.appExtVar.AITSKNMS1 = CmnProc.StringSplit(toknm, 20)[0]
        myApp.appExtVar.AITSKNMS2 = CmnProc.StringSplit(toknm, 20)[1]
        hideSystemUI()
    }

    /** バーコード処理　**/

    private val eventListener: EventListener = object : EventListener {
        // デコーダーが接続された時の処理
        override fun onDecoderConnected() {
            // As soon as the decoder connects, configureDecoder turns the scan key off.
            configureDecoder()
        }

        // デコーダーが切断された時の処理
        override fun onDecoderDisconnected() { }

        // スキャン開始時の処理
        override fun onDecodeStart() { }

        // スキャン停止時の処理
        override fun onDecodeStop() { }

        // スキャンタイムアウト時の処理
        override fun onDecodeTimeout() { }

        // データを読み込んだ時の処理
        override fun onReadData(barcodeData: BarcodeData) { }
    }

    /**
     * Null between onPause and the next onResume.
     */
    private var barcodeManager: BarcodeManager? = null

    // BCR使用時動作（BCR読み取り）
    private fun initDecoder() {
        Log.d("debugTag", "initDecoder Strat.")
        // BarcodeManagerクラスのインスタンスの作成
        barcodeManager = BarcodeManager(this)
        // EventListenerの登録
        barcodeManager!!.addListener(eventListener)
        // BarcodeManagerの初期化
        barcodeManager!!.init()
    }

    // BCR使用時動作（BCR読み取り停止）
    private fun deinitDecoder() {
        Log.d("debugTag", "deinitDecoder Strat.")
        // BarcodeManagerの終了処理
        barcodeManager?.deinit()

        // EventListenerの破棄
        barcodeManager?.removeListener()
        // Dropping the reference lets onResume build a new manager.
        barcodeManager = null
    }

    // スキャンキーを無効化
    private fun configureDecoder() {
        Log.d("debugTag", "configureDecoder Strat.")
        // Sent through the manager's key/value setter.
        barcodeManager?.set("scanner.scan_key.enable", "false")
    }

    // ソフトキーボード表示→非表示時に以下のフラグを立てるとフルスクリーンが保たれる
    fun hideSystemUI(){
        // Called after focus changes, lookups and resume, because showing the keyboard brings the
        // system bars back.
        window.decorView.systemUiVisibility = (
                // Bars reappear only temporarily on swipe
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // Lay out content behind the status bar
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /* ポップアップ表示再度チェック 押されたか否かを返す。*/
    fun isPoppedUp(): Boolean {
        // True only while the tag is non-null and non-empty.
        return if (progressDialog.tag != null && progressDialog.tag?.isNotEmpty() == true) true else false
    }

    // バックキー無効化
    override fun onBackPressed() {
    }
}
