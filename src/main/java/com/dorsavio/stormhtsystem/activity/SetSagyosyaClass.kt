/*
 * Sets up a work session for the selected business number, GYMNO, taken from the shared
 * application state. On every start it clears the shared work fields and adapts the title, visible
 * rows, footer buttons and date display to GYMNO. It then fills the work date (today, or for "4"
 * the customer's TANDAY) and the customer code and name, read through the DB view model. Taps and
 * key actions go to separate listener classes that get this activity, and focus is pulled back to
 * focusView so the soft keyboard stays closed. A barcode decoder is built in onResume and released
 * in onPause.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.Context
import android.icu.util.Calendar
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.ralvotec.scannersdk.BarcodeData
import com.ralvotec.scannersdk.BarcodeManager
import com.ralvotec.scannersdk.EventListener
import com.google.android.material.snackbar.Snackbar
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.common.DatePickerFragment
import com.dorsavio.stormhtsystem.databinding.ActivitySgysyaBinding
import com.dorsavio.stormhtsystem.db.PDTNTM
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory

import kotlinx.coroutines.runBlocking

/**
 * The screen is rebuilt in onStart rather than onCreate, so every return to it reapplies layout
 * changes, listeners and the cleared work state.
 */
class SetSagyosyaClass : AppCompatActivity() {

    /**
     * Application-wide object: this screen reads GYMNO, RSPSNKMSG, appEnv and appEnvOWNCD from it
     * and writes CONTEXT and the work fields.
     */
    val myApp = StormHTApplication.getInstance()
    /**
     * Assigned in onStart; the work-date click handler passes it to chkRapidtap, so it must be set
     * before any tap arrives.
     */
    lateinit var VibService: Vibrator                       //バイブレータ

    /**
     * Non-null only between initDecoder in onResume and deinitDecoder in onPause.
     */
    private var barcodeManager: BarcodeManager? = null
    private val vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)

    /**
     * Built with the activity; onResume dismisses it if it is showing, and isPoppedUp checks its
     * tag.
     */
    val progressDialog = ProgressDialog.newInstance(1,"処理中･･･") //プログレスダイアログのインスタンス
    /**
     * Reset to 0 in onStart and set to -1 when textWrkDay or textTANANo gains focus.
     */
    var kbdCtrlPos = 0                          //キーボードの制御位置
    /**
     * Applied to selctKBN in initialDisp; with the "6" adapter, 0 is "売上" and 1 is "売上返品".
     */
    var gSelItem1 = 0                                   //返品区分の選択位置
    private val className = this.javaClass.simpleName
    /**
     * This instance has the same name as its class, so every CmnProc call below goes through this
     * object.
     */
    val CmnProc = CmnProc()                                 //共通メソッド呼び出し用

    lateinit var binding: ActivitySgysyaBinding  // レイアウト変数の作成

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Takes a method name from the current thread's stack trace for the log prefix.
        val funcname = Thread.currentThread().stackTrace[2].methodName
        Log.d("debugTag", "[$className.$funcname] 作業者情報設定 開始.")

        //レイアウト変数を作成
        binding = ActivitySgysyaBinding.inflate(layoutInflater)
        // The binding must be in place here because onStart reads it straight away.
        setContentView(binding.root)
    }

    //******************************************************************************//
    // Override Methods: オンスタート
    //******************************************************************************//
    override fun onStart() {
        super.onStart()

        // Clears the keyboard flag, which the focus listeners may have left at -1 on an earlier
        // visit.
        kbdCtrlPos = 0
        //バイブレータ
        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator

        //アプリグローバル変数をセット
        myApp.CONTEXT = this

        //作業情報の初期化
        myApp.appExtVar.AITSKNM = ""            //作業名
        myApp.appExtVar.AITSKNMS1 = ""          //作業名簡略1
        myApp.appExtVar.AITSKNMS2 = ""          //作業名簡略2
        myApp.appExtVar.AITSKCD1 = ""          //作業コード1
        myApp.appExtVar.AITSKCD2 = ""          //作業コード2

        myApp.appExtVar.TORKBNCD = ""           //登録区分コード
        myApp.appExtVar.TORKBNNM = ""           //登録区分名
        //ヘッダーのタイトルセット
        when (myApp.appExtVar.GYMNO) {
            "12"-> setTitle(getString(R.string.G12Title))
            "22"-> setTitle(getString(R.string.G22Title))
            "32"-> setTitle(getString(R.string.G32Title))
            "4"-> {
                setTitle(getString(R.string.G4Title))
                binding.FieldLabel1.text = "棚 卸 日"              //作業日ラベル
            }
            "5"-> setTitle(getString(R.string.G5Title))
            "6"-> {
                setTitle(getString(R.string.G6Title))
                binding.FieldLabel1.text = "売 上 日"              //作業日ラベル
            }
            else -> {
                // An unknown GYMNO gets an empty title; none of the visibility branches below
                // match it, so every row stays shown and the footer gets all four actions.
                setTitle("")
            }
        }
        //業務別の入力項目を設定
        if (myApp.appExtVar.GYMNO == "12" || myApp.appExtVar.GYMNO == "22" || myApp.appExtVar.GYMNO == "32" || myApp.appExtVar.GYMNO == "5"){
            //棚卸番号の非表示処理
            binding.FieldLabel5.visibility = View.INVISIBLE
            // INVISIBLE alone keeps the row's space; a height of 0 also collapses it, so the rows
            // below move up.
            binding.FieldLabel5.layoutParams.height = 0
            binding.textTANANo.visibility = View.INVISIBLE
            binding.textTANANo.layoutParams.height = 0
            //返品区分の非表示処理
            binding.FieldLabel6.visibility = View.INVISIBLE
            binding.FieldLabel6.layoutParams.height = 0
            binding.selctKBN.visibility = View.INVISIBLE
            binding.selctKBN.layoutParams.height = 0
        } else if (myApp.appExtVar.GYMNO == "4"){
            //区切り線の非表示処理
            binding.Line2.layoutParams.height = 0
            //返品区分の非表示処理
            binding.FieldLabel6.visibility = View.INVISIBLE
            binding.FieldLabel6.layoutParams.height = 0
            binding.selctKBN.visibility = View.INVISIBLE
            binding.selctKBN.layoutParams.height = 0
        } else if (myApp.appExtVar.GYMNO == "6"){
            //区切り線の非表示処理
            binding.Line2.layoutParams.height = 0
            //棚卸番号の非表示処理
            binding.FieldLabel5.visibility = View.INVISIBLE
            binding.FieldLabel5.layoutParams.height = 0
            binding.textTANANo.visibility = View.INVISIBLE
            // Only GYMNO "6" keeps the return-type spinner, so only that branch fills it with an
            // adapter.
            binding.textTANANo.layoutParams.height = 0
            //返品区分のデータセット作成
            val selctDT = arrayOf("売上","売上返品")
            // アダプターを作成
            val adapter = ArrayAdapter(this, R.layout.style_spinner_item, selctDT)
            // spinnner のドロップダウンのスタイルを設定
            adapter.setDropDownViewResource(R.layout.style_spinner_dropdown_item)
            //spinnerにアダプターを設定
            binding.selctKBN.setAdapter(adapter)
        }

        //作業日のレイアウト修正(4のときは表示用テキストに切り替える)
        if (myApp.appExtVar.GYMNO == "4"){
            (binding.textWrkDay.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
            (binding.textWrkDayb.layoutParams as LinearLayout.LayoutParams).weight = 3.0f
            // Swapping weights 0 and 3 gives the whole row share to the visible view; for "4" the
            // date comes from the customer record and is shown in textWrkDayb, which has no tap
            // listener.
            binding.textWrkDay.visibility = View.INVISIBLE
            binding.textWrkDayb.visibility = View.VISIBLE
        }else {
            (binding.textWrkDay.layoutParams as LinearLayout.LayoutParams).weight = 3.0f
            (binding.textWrkDayb.layoutParams as LinearLayout.LayoutParams).weight = 0.0f
            binding.textWrkDay.visibility = View.VISIBLE
            binding.textWrkDayb.visibility = View.INVISIBLE
        }
        //ボトムファンクションの設定
        if (myApp.appExtVar.GYMNO != "12" && myApp.appExtVar.GYMNO != "22" && myApp.appExtVar.GYMNO != "32" && myApp.appExtVar.GYMNO != "5"){
            // Every GYMNO other than "12", "22", "32" and "5" gets end, inquiry, totals and run
            // actions.
            binding.funcPanel1.text = "終了"
            binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_baseline_logout_24,  0, 0)
            binding.funcPanel2.text = "照会"
            binding.funcPanel2.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_baseline_search_24,  0, 0)
            binding.funcPanel3.text = "集計"
            binding.funcPanel3.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_baseline_functions_24,  0, 0)
            binding.funcPanel4.text = "実行"
            binding.funcPanel4.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_baseline_play_circle_outline_24,  0, 0)
        } else {
            binding.funcPanel1.text = "終了"
            binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_baseline_logout_24,  0, 0)
            // For "12", "22", "32" and "5", panels 2 and 3 are disabled and panel 4 becomes
            // "next"; their click listeners are still set below.
            binding.funcPanel2.isEnabled = false
            binding.funcPanel3.isEnabled = false
            binding.funcPanel4.text = "次へ"
            binding.funcPanel4.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_baseline_arrow_forward_ios_24,  0, 0)
        }

        //FGSUSEでない場合は非表示
        if (myApp.appEnv.FGSUSE){
            // Uses GONE, unlike the INVISIBLE rows above, so Line3 drops out of the layout without
            // a height change.
            binding.Line3.visibility = View.VISIBLE
        }else{
            binding.Line3.visibility = View.GONE
        }

        //入力用イベントリスナー設定（担当者コード）
        binding.textTNTCD.setOnEditorActionListener(SetSagyosyaEditorListener(this))   //リスナの登録

        //ボトムファンクションのイベントリスナーを設定
        binding.funcPanel1.setOnClickListener (object : View.OnClickListener{
            override fun onClick(p0: View?) {
               // Goes through the overridden finish, so the screen closes without a transition
               // animation.
               finish()
            }
        })
        // Panels 2 to 4 share the same listener classes for every GYMNO; each class gets this
        // activity.
        binding.funcPanel2.setOnClickListener (SetSagyosyaClickListener(this))
        binding.funcPanel3.setOnClickListener (Funcpanel3ClickListener(this))
        binding.funcPanel4.setOnClickListener (Funcpanel4ClickListener(this))

        //タップによる作業日変更
        binding.textWrkDay.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                //多重連打防止チェック
                if (CmnProc.chkRapidtap(VibService)) {
                    return
                }
                //カレンダー非表示カレンダーのインスタンスを生成し、念のためカレンダを表示しない設定を追加
                val calednder = DatePicker(this@SetSagyosyaClass)
                calednder.calendarViewShown = false
                //処理日変更バルーン表示
                showDatePickerDialog(binding.textWrkDay)
            }
        })

        //キーボードが入った場合のイベントリスナーを設定
        binding.textWrkDay.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(p0: View?, p1: Boolean) {
                // A gain of focus opens the date picker and marks the keyboard flag; on both gain
                // and loss the system bars are hidden again.
                if(p1){
                    //フォーカスを得た時データ選択ダイヤルグを表示（キーボードから入った場合）
                    //カレンダー非表示カレンダーのインスタンスを生成し、念のためカレンダを表示しない設定を追加
                    val calednder = DatePicker(this@SetSagyosyaClass)
                    calednder.calendarViewShown = false
                    //処理日変更バルーン表示
                    showDatePickerDialog(binding.textWrkDay)
                    kbdCtrlPos = -1  //キーボード表示中フラグセット
                }
                //非表示
                hideSystemUI()
            }
        })
        //キーボードが入った場合のイベントリスナーを設定
        binding.textTANANo.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(p0: View?, p1: Boolean) {
                if(p1){
                    kbdCtrlPos = -1  //キーボード表示中フラグセット
                }
            }
        })

        //キーボードが入った場合のイベントリスナーを設定
        binding.textTNTCD.setOnFocusChangeListener(TntcdFocusChangeListener(this))

        //キーボードが入った場合のイベントリスナーを設定
        binding.focusView.setOnFocusChangeListener(object: View.OnFocusChangeListener{
            override fun onFocusChange(p0: View?, p1: Boolean) {
                //キーボードが表示された場合非表示にする
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // focusView acts as a focus sink: any focus change on it closes the soft keyboard
                // for its window.
                imm.hideSoftInputFromWindow(p0!!.windowToken, 0)
                //非表示
                hideSystemUI()
            }
        })

        //初期表示
        initialDisp()

        //作業日が""の場合は処理終了
        if (binding.textWrkDayb.text == ""){
            // In the shown flow this is empty only for GYMNO "4" when the customer record has no
            // usable TANDAY or no name; the message's callback then closes the screen.
            CmnProc.msgbox(this,getString(R.string.Confirm),getString(R.string.ErrorTanaDateNone)){
                finish()
                return@msgbox
            }
        }

        //最初にテキストボックスにフォーカスを設定
        binding.focusView.requestFocus()

        //入力完了メッセージの表示
        if (myApp.appExtVar.RSPSNKMSG != ""){
            // The message is shown once and then cleared, so a later onStart does not show it
            // again.
            val MSG = myApp.appExtVar.RSPSNKMSG
            Snackbar.make(binding.SnackbarSpacer,MSG,Snackbar.LENGTH_SHORT).show()
            myApp.appExtVar.RSPSNKMSG = ""                                      //同じメッセージの多重発行防止
        }
    }

    //******************************************************************************//
    // Override Methods: オンレジューム
    //******************************************************************************//
    override fun onResume() {
        super.onResume()
        //プログレスを非表示
        if (progressDialog.dialog != null) progressDialog.dismiss()
        //非表示
        hideSystemUI()

        // Paired with deinitDecoder in onPause, so each visible period gets a new BarcodeManager.
        initDecoder()
    }

    override fun onPause() {
        super.onPause()
        deinitDecoder()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations makes every close, including the one from funcPanel1,
        // happen without a transition.
        overridePendingTransition(0, 0)
    }

    /**
     * Back does nothing, so the footer's end button is the only way out that this screen offers.
     */
    override fun onBackPressed() {
        //オーバーライドさせて無効化
    }

    //******************************************************************************//
    // Override Methods: フォーカスの変化
    //******************************************************************************//
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Immersive flags are reapplied when the window regains focus, since dialogs and the
        // keyboard can bring the system bars back.
        super.onWindowFocusChanged(hasFocus)

        //システムバー非表示
        hideSystemUI()
    }

    //******************************************************************************//
    // Override Methods: タッチイベント
    //******************************************************************************//
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //画面タッチ時はフォーカスをfocusViewへ移す
        binding.focusView.requestFocus()

        // Every touch first moves focus to focusView, whose listener closes the keyboard; the
        // touched view can still take focus during normal dispatch afterwards.
        return super.dispatchTouchEvent(ev)
    }

    //******************************************************************************//
    // Fragment: 日付選択フラグメント
    //******************************************************************************//
    fun showDatePickerDialog(v: View) {

        // The current work-date text, in "yyyy/MM/dd" form, is passed as the picker's starting
        // value.
        val newFragment = DatePickerFragment(binding.textWrkDay.text.toString()) //現在の作業日を初期値に
        newFragment.show(supportFragmentManager, "datePicker")

    }

    //******************************************************************************//
    // その他メソッド：初期表示処理
    //******************************************************************************//
    private fun initialDisp() {

        //メソッド名を変数に格納
        val funcname = Thread.currentThread().stackTrace[2].methodName
        //デバッグ Start表示
        Log.d("debugTag", "[$className.$funcname] Start.")

        //ViewModelインスタンスの生成
        val myDBViewModel: myDBViewModel by viewModels {
            // The viewModels delegate gets the view model from the activity's store, so this and
            // getTantoInfo share one instance of myDBViewModel.
            myDBViewModelFactory((application as StormHTApplication).repository)
        }

        //作業日のセット
        if (binding.textWrkDay.text.toString() == ""){                        //作業日が設定されてない場合
            // This runs only when no date is shown yet, so a date already on screen when onStart
            // runs again is kept.
            val calender = Calendar.getInstance()
            val yyyy = calender.get(Calendar.YEAR).toString()
            // Calendar.MONTH counts from 0, so January gives 0+1 and is padded to "01"; a day of 7
            // becomes "07".
            val mm = String.format("%02d", calender.get(Calendar.MONTH) + 1)
            val dd = String.format("%02d", calender.get(Calendar.DAY_OF_MONTH))
            val wrkDay = yyyy + "/" + mm + "/" +dd
            binding.textWrkDay.setText(wrkDay,TextView.BufferType.NORMAL)       //作業日の表示
            binding.textWrkDayb.text = wrkDay
        }

        //顧客得意先テキストボックスの初期化処理
        if (myApp.appEnvOWNCD[1] == ""){
            // With appEnvOWNCD ["100",""] the field shows "100"; with ["100","2"] it shows
            // "100－2".
            binding.textOWNCD.text = myApp.appEnvOWNCD[0].toString()
        }else{
            binding.textOWNCD.text = myApp.appEnvOWNCD[0] + "－" + myApp.appEnvOWNCD[1]
        }
        //返品区分の初期化処理
        binding.selctKBN.setSelection(gSelItem1)

        //顧客得意先情報をセット
        runBlocking {
            //顧客得意先情報を取得
            val OWNDT = myDBViewModel.getTokuisakiInfo(myApp.appEnvOWNCD[0],myApp.appEnvOWNCD[1])
            // Only an exactly empty TOKNM counts as not found; a null TOKNM takes this branch and
            // shows an empty name through the ?: default.
            if (OWNDT.TOKNM != "") {
                //顧客名称表示
                Log.d("debugTag", "[$className.$funcname] 得意先情報を取得 (${myApp.appEnvOWNCD[0]},${myApp.appEnvOWNCD[1]})")
                // The name goes to StringSplit with 20, and the first two elements of the result
                // fill the two name lines, so the result must have at least two entries.
                val kendts = CmnProc.StringSplit(OWNDT.TOKNM ?:"",20)
                binding.textOWNNM1.text = kendts[0]
                binding.textOWNNM2.text = kendts[1]
                //棚卸業務の場合は棚卸日をセット
                if (myApp.appExtVar.GYMNO == "4"){
                    // TANDAY must be exactly 8 characters; anything else clears both date views,
                    // which leads to the exit message in onStart.
                    if (OWNDT.TANDAY.isNullOrBlank() || OWNDT.TANDAY.toString().length != 8){
                        binding.textWrkDay.setText("",TextView.BufferType.NORMAL)
                        binding.textWrkDayb.text = ""
                    }else{
                        // The substrings 0–4, 4–6 and 6–8 get slashes between them, so "YYYYMMDD"
                        // becomes "YYYY/MM/DD" and replaces today's date set above.
                        val wrkDay = OWNDT.TANDAY.toString().subSequence(0,4).toString() + "/" + OWNDT.TANDAY.toString().subSequence(4,6).toString() + "/" + OWNDT.TANDAY.toString().subSequence(6,8).toString()
                        binding.textWrkDay.setText(wrkDay,TextView.BufferType.NORMAL)       //作業日の表示
                        binding.textWrkDayb.text = wrkDay
                    }
                }
            }else{
                // With no customer name, a GYMNO "4" session has no inventory date, so both views
                // are cleared to trigger the exit check.
                if (myApp.appExtVar.GYMNO == "4"){
                    binding.textWrkDay.setText("",TextView.BufferType.NORMAL)
                    binding.textWrkDayb.text = ""
                }
            }
        }
    }

    //******************************************************************************//
    // 共通メソッド：作業者情報の取得呼び出し共通化
    //******************************************************************************//
    fun getTantoInfo(usrno: String): PDTNTM? {
        //担当情報
        var MstPersonInCharge: PDTNTM? = null

        //ViewModelインスタンスの生成
        val myDBViewModel: myDBViewModel by viewModels {
            // Same delegate as in initialDisp, so the lookup goes through the same view model
            // instance.
            myDBViewModelFactory((application as StormHTApplication).repository)
        }

        // The lookup runs blocking on the caller's thread, so the method can return its result
        // directly.
        runBlocking {
            //担当者情報を取得
            MstPersonInCharge = myDBViewModel.getTantoName(usrno)
        }

        // Returns exactly what getTantoName gave, including null.
        return MstPersonInCharge
    }
    //Decoder
    private val eventListener : EventListener = object : EventListener {
        override fun onDecoderConnected() {
            // Once the decoder reports a connection, it is configured before any scan is handled.
            configureDecoder()
        }

        override fun onDecoderDisconnected() {

        }
        override fun onReadData(data: BarcodeData) {

        }

        override fun onDecodeStart() {

        }

        override fun onDecodeStop() {

        }

        override fun onDecodeTimeout() {

        }
    }

    private fun initDecoder(){
        Log.d("debugTag",  "initDecoder Strat.")
        // The listener is attached before init() starts the manager, so the connection callback
        // that calls configureDecoder can reach it.
        barcodeManager = BarcodeManager(this)
        barcodeManager!!.addListener(eventListener)
        barcodeManager!!.init()
    }

    private fun deinitDecoder(){
        Log.d("debugTag",  "deinitDecoder Strat.")
        // The null-aware calls let this run even when initDecoder never ran; clearing the field
        // lets the next onResume build a new manager.
        barcodeManager?.deinit()
        barcodeManager?.removeListener()
        barcodeManager = null

    }

    private fun configureDecoder(){
        Log.d("debugTag",  "configureDecoder Strat.")
        // Sets the decoder property "scanner.scan_key.enable" to "false" through
        // BarcodeManager.set.
        barcodeManager?.set("scanner.scan_key.enable", "false")
    }

    //******************************************************************************//
    // 共通メソッド：システムバーを隠す
    //******************************************************************************//
    fun hideSystemUI() {
        // Sticky immersive mode, hiding the nav bar
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    //******************************************************************************//
    // 共通メソッド：ポップアップステートの取得
    //******************************************************************************//

    fun isPoppedUp() :Boolean {
        // A DialogFragment gets a tag only when it is shown with one, so a non-empty tag here
        // means the progress dialog has been shown.
        return !progressDialog.tag.isNullOrEmpty()
    }
}
