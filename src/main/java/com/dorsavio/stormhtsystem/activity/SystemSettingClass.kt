/*
 * Shows and edits the terminal's system settings on two pages: the page containing bizButton62
 * (base code, buzzer, vibration) and a page hosted in a navigation fragment (terminal number, job
 * and barcode switches, FTP settings). onStart checks the database for unsent data and, when some
 * exists, swaps the base-code editors for read-only views. The update button runs inputCheck for
 * the current page, asks for confirmation, and then calls storeValue to copy widget values into
 * fields of the application singleton. It then calls writeSetting, which persists every setting
 * from those fields. storeValue must run before writeSetting, because writeSetting reads only the
 * singleton and never the widgets.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

import com.ralvotec.scannersdk.BarcodeData
import com.ralvotec.scannersdk.BarcodeManager
import com.ralvotec.scannersdk.EventListener
import com.google.android.material.snackbar.Snackbar
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.common.PrefIO
import com.dorsavio.stormhtsystem.databinding.ActivitySettingsBinding
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory

import kotlinx.coroutines.runBlocking

/**
 * システム設定画面のActivity
 *
 * @property binding ActivitySettingsBinding
 */
class SystemSettingClass : AppCompatActivity() {

    /** View Bindingオブジェクト */
    lateinit var binding: ActivitySettingsBinding
    /**
     * Application-wide singleton shared by every screen; storeValue writes its appEnv and array
     * fields and writeSetting reads them back, so it is the only channel between the widgets and
     * the preferences.
     */
    private  val myApp: StormHTApplication = StormHTApplication.getInstance()
    // 共通メソッド
    val CmnProc = CmnProc()
    /** 設定の読み書き処理クラスのインスタンス */
    private val prefIO = PrefIO()
    /** バイブレータオブジェクト */
    lateinit var VibService: Vibrator
    /** LogCat出力用クラス名 */
    private val className: String  = this::class.java.simpleName
    // エラー時の振動パターン
    private val vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)

    /**
     * Non-null only between initDecoder and deinitDecoder; configureDecoder and deinitDecoder use
     * safe calls, so they do nothing while it is null.
     */
    private var barcodeManager: BarcodeManager? = null

    /**
     * Inflating the binding here is required before onStart, which reads binding.funcPanel* and
     * binding.SnackbarSpacer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // バイブレータオブジェクトの取得
        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Stores this activity in the singleton, replacing whatever context another screen left
        // there.
        myApp.CONTEXT = this                                    //当画面のインスタンスを持っておく
        //タイトル
        title = getString(R.string.GaTitle)
        //送信データ有無確認
        myApp.appExtVar.SNDDTFLG = senddatacheck()
        // 起動時は1ページ目の表示
        if(findViewById<View>(R.id.bizButton62) != null) {
            //担当名称
            val Field102: TextView = findViewById(R.id.Field102)
            // The record comes from the database lookup below; an unmatched code yields a record
            // whose TOKNM is empty.
            var rec: PDTOKM    // 得意先情報
            // Looks up the base name using the codes already saved in the singleton, not the
            // editors' text. The call blocks the main thread until the query returns, because
            // getKyotenName wraps it in runBlocking.
            rec = getKyotenName(myApp.appEnvOWNCD[0], myApp.appEnvOWNCD[1])
            // inputCheck(1) later treats an empty Field102 as "base not registered" and returns 1,
            // so this text decides which confirmation dialog the update button shows.
            Field102.text = rec.TOKNM
            //----- 送信未完了データが存在する場合、拠点コードは編集不可とする
            //担当コード(左)
            val iField101a: EditText = findViewById(R.id.iField101a)
            //担当コード(右)
            val iField101b: EditText = findViewById(R.id.iField101b)
            //担当コード(左)非活動時のView
            val vField101a: TextView = findViewById(R.id.focusView)
            //担当コード(左)
            val viField101a: TextView = findViewById(R.id.vField101a)
            //担当コード(右)非活動時のView
            val viField101b: TextView = findViewById(R.id.vField101b)
            // When unsent data exists, both code editors are disabled and hidden, and read-only
            // TextViews take their place. The weights are moved across so the read-only views fill
            // the same 12:8 split that the editors used in the other branch.
            if (myApp.appExtVar.SNDDTFLG) {
                //担当コード(左)
                iField101a.isEnabled = false
                //担当コード(右)
                iField101b.isEnabled = false
                //担当コード(左)
                val params1 = (iField101a.layoutParams as LinearLayout.LayoutParams)
                // Giving the hidden editor weight 0 and the read-only view 12 hands the whole left
                // share to the read-only view; INVISIBLE alone would still reserve the editor's
                // space.
                params1.weight = 0.0F
                val params1a = (viField101a.layoutParams as LinearLayout.LayoutParams)
                params1a.weight = 12.0f
                //担当コード(右)
                val params2 = (iField101b.layoutParams as LinearLayout.LayoutParams)
                // Same swap for the right code: the editor drops to 0 and the read-only view takes
                // its weight of 8.
                params2.weight = 0.0F
                val params2a = (viField101b.layoutParams as LinearLayout.LayoutParams)
                params2a.weight = 8.0F
                //担当コード(左)
                iField101a.visibility = View.INVISIBLE
                //担当コード(左)
                viField101a.visibility = View.VISIBLE
                //担当コード(右)
                iField101b.visibility = View.INVISIBLE
                //担当コード(右)
                viField101b.visibility = View.VISIBLE
                //担当コード(左)非活動時のView
                val view: TextView = findViewById(R.id.focusView)
                // Moves focus to the placeholder view so no disabled editor is left holding it.
                view.requestFocus()
            } else {
                //担当コード(左)
                iField101a.isEnabled = true
                //担当コード(右)
                iField101b.isEnabled = true
                //担当コード(左)
                val params1 = (iField101a.layoutParams as LinearLayout.LayoutParams)
                // Reverse of the branch above: the editors get 12 and 8, and the read-only views
                // collapse to 0. This is needed because onStart runs again after the activity
                // returns from the background, and the unsent-data state may have changed in
                // between.
                params1.weight = 12.0F
                val params1a = (viField101a.layoutParams as LinearLayout.LayoutParams)
                params1a.weight = 0.0f
                //担当コード(右)
                val params2 = (iField101b.layoutParams as LinearLayout.LayoutParams)
                params2.weight = 8.0F
                val params2a = (viField101b.layoutParams as LinearLayout.LayoutParams)
                params2a.weight = 0.0F
                //担当コード(左)
                iField101a.visibility = View.VISIBLE
                //担当コード(左)
                viField101a.visibility = View.INVISIBLE
                //担当コード(右)
                iField101b.visibility = View.VISIBLE
                //担当コード(右)
                viField101b.visibility = View.INVISIBLE

            }
        }
        //画面下ボタン設定（1）
        binding.funcPanel1.text = "終了"
        // The arguments are left, top, right and bottom drawables, so the icon sits above the
        // button text.
        binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_baseline_logout_24,
            0,
            0
        );
        // ボタン２：なし
        binding.funcPanel2.isEnabled = false
        // ボタン３：データなし
        binding.funcPanel3.isEnabled = false
        // ボタン４
        binding.funcPanel4.text = "更新"
        binding.funcPanel4.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_edit,
            0,
            0
        );
        // 画面下ボタンのクリックイベントを登録する
        // ボタン１
        binding.funcPanel1.setOnClickListener{
            // A tap is dropped whenever CmnProc.chkRapidtap returns true; the same guard opens the
            // update handler.
            if(CmnProc.chkRapidtap(VibService)){return@setOnClickListener}
            // Without bizButton62 the second page is showing. Its inputs are copied into the
            // singleton but not written to preferences, and then the navigation controller goes
            // back to the main settings destination. On the first page the activity just finishes
            // and saves nothing.
            if(findViewById<View>(R.id.bizButton62) == null) {
                storeValue(2)   // 入力値を保存
                //前画面へ遷移
                val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                // Casting the fragment at nav_host_fragment to NavHostFragment throws if that
                // container holds anything else.
                val navController = navHostFragment.navController
                navController.navigate(R.id.action_back_mainsetting)
            }else{
                // finish is overridden below, so this exit also has its transition animation
                // turned off.
                finish()
            }
        }
        // ボタン４
        binding.funcPanel4.setOnClickListener{
            if(CmnProc.chkRapidtap(VibService)){return@setOnClickListener}
            // inputCheck returns 0 when valid, a positive value when the base name is missing but
            // the update may proceed, and -1 when the error has already been reported.
            val ret: Int    // 入力チェック結果
            // Page selection mirrors button 1: no bizButton62 means page 2.
            if(findViewById<View>(R.id.bizButton62) == null) {
                ret = inputCheck(2)  // 入力チェック
            }else{
                ret = inputCheck(1)  // 入力チェック
            }
            // When ret is -1 neither dialog opens, because inputCheck has already shown a message
            // or navigated away.
            if (ret == 0) {
                // A new builder is created on each tap, so each tap gets a fresh dialog.
                val outDialog = AlertDialog.Builder(this)
                outDialog.setTitle("確認")
                outDialog.setMessage("更新します。\nよろしいですか？")
                // The button in the positive slot carries the "いいえ" label and only restores
                // immersive mode. Saving is wired to the "はい" button in the negative slot.
                outDialog.setPositiveButton("いいえ") { _, _ ->
                    hideSystemUI()
                }
                // storeValue has to run before writeSetting: writeSetting persists every key,
                // including those of the other page, straight from the singleton. Values for the
                // page not shown are written as they already stand in the singleton.
                outDialog.setNegativeButton("はい") { _, _ ->
                    // 入力値を保存
                    if(findViewById<View>(R.id.bizButton62) == null) {
                        storeValue(2)
                    }else{
                        storeValue(1)
                    }
                    // 全設定項目の書き込み
                    writeSetting()
                    // スナックバーを表示
                    Snackbar.make(binding.SnackbarSpacer, "設定を更新しました。", Snackbar.LENGTH_SHORT)
                        .show()
                    hideSystemUI()
                }
                // With cancel disabled, back and outside taps cannot dismiss the dialog, so one of
                // the two handlers always runs and re-hides the system bars.
                outDialog.setCancelable(false)
                outDialog.show()

            }else if(ret > 0){
                // Shown only for ret 1, which inputCheck(1) returns when the code is filled but no
                // base name was found. It still lets the user save.
                val outDialog = AlertDialog.Builder(this)
                outDialog.setTitle("確認")
                outDialog.setMessage("入力されたコードの拠点は指定可能として登録されていません。\n続行し更新しますか？")
                outDialog.setPositiveButton("いいえ") { _, _ ->
                    hideSystemUI()
                }
                // Same save sequence as the plain confirmation: copy page values into the
                // singleton, persist all keys, then show the snackbar.
                outDialog.setNegativeButton("はい") { _, _ ->
                    // 入力値を保存
                    if(findViewById<View>(R.id.bizButton62) == null) {
                        storeValue(2)
                    }else{
                        storeValue(1)
                    }
                    // 全設定項目の書き込み
                    writeSetting()
                    // スナックバーを表示
                    Snackbar.make(binding.SnackbarSpacer, "設定を更新しました。", Snackbar.LENGTH_SHORT)
                        .show()
                    hideSystemUI()
                }
                // Non-cancelable for the same reason as the first dialog.
                outDialog.setCancelable(false)
                outDialog.show()
            }
        }
        // 再表示
        hideSystemUI()

    }
    /**
     * onResume() イベント
     */
    override fun onResume() {
        // Reapplies the immersive flags each time the screen comes back, since dialogs and
        // returning from the background can bring the bars back.
        super.onResume()
        // 再表示
        hideSystemUI()
    }

    /**
     * onPause() イベント
     */
    override fun onPause() {
        super.onPause()
    }

    /**
     * finish() イベント
     */
    override fun finish() {
        // The transition override has to follow super.finish so that the exit animation is
        // suppressed for this finish call.
        super.finish()
        // 画面遷移演出を無効にする
        overridePendingTransition(0, 0)
    }

    /**
     * dispatchTouchEvent() イベント
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // フォーカス用Viewにフォーカスを移す
        binding.focusView.requestFocus()
        // Every touch first moves focus to the placeholder view and is then dispatched as usual. A
        // tap on an editor therefore still focuses that editor, while a tap elsewhere takes focus
        // away from the current editor.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 入力チェック
     *
     * @return 0：正常　1：拠点名称なし　-1：エラー
     */
    fun inputCheck(pageNo: Int): Int {
        // バイブレータオブジェクトの取得
        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Fetching the vibrator again makes errorBeepVib usable here even though VibService is a
        // lateinit field.
        var errFlg: Int = 0 // エラーチェック結果
        // Page 1 checks only the left code and the displayed name; the right code may be empty.
        if(pageNo == 1){
            // 担当者
            val iField101a: EditText = findViewById(R.id.iField101a)
            val iField101b: EditText = findViewById(R.id.iField101b)
            val Field102: TextView = findViewById(R.id.Field102)
            // Both blank gives -1 with a message, because the left-code branch is tested first. A
            // filled code with a blank name gives 1 and no message; the caller's dialog explains
            // it.
            if(iField101a.text.toString() == "" || Field102.text == ""){
                errorBeepVib()
                when {
                    iField101a.text.toString() == "" -> {
                        CmnProc.msgbox(this, "情報", "拠点を設定して下さい。") {
                            hideSystemUI()
                        }
                        iField101a.requestFocus()
                        errFlg = -1
                    }
                    Field102.text == "" -> {
                        iField101a.requestFocus()
                        errFlg = 1
                    }
                }
            }

        }else{
            // Page 2 requires a base code already saved in the singleton, not one typed on page 1.
            // When it is missing, page 2's inputs are still copied into the singleton, the screen
            // navigates back, and -1 stops the caller from saving.
            if (myApp.appEnvOWNCD[0] == ""){
                storeValue(2)   // 入力値を保存
                //拠点未設定時は前画面に遷移する
                errorBeepVib()
                //前画面へ遷移
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val navController = navHostFragment.navController
                navController.navigate(R.id.action_back_mainsetting)
                // The message is shown after the navigation call, so it appears over the
                // destination page.
                CmnProc.msgbox(this, "確認", "拠点設定がされていません。") {
                    hideSystemUI()
                }
                    errFlg = -1
            }else{
                // 端末番号
                val iField301: EditText = findViewById(R.id.iField301)
                // Only emptiness is checked here; storeValue later converts the text with toInt.
                if(iField301.text.toString() == ""){
                    errorBeepVib()
                    CmnProc.msgbox(this, "確認", "端末番号が設定されていません。") {
                        hideSystemUI()
                    }
                    iField301.requestFocus()
                    errFlg = -1
                }else{
                    //FTP設定（アドレス & DOMAIN）
                    val iField701a: EditText = findViewById(R.id.iField701a)
                    val iField701b: EditText = findViewById(R.id.iField701b)
                    val iField701c: EditText = findViewById(R.id.iField701c)
                    val iField701d: EditText = findViewById(R.id.iField701d)
                    val iField707: EditText = findViewById(R.id.iField707)
                    //ドメイン名が未設定で、アドレスに未入力の欄がある
                    val inputChkErrFlg: Boolean = iField707.text.toString() == "" &&
                            (iField701a.text.toString() == "" ||
                            iField701b.text.toString() == "" ||
                            iField701c.text.toString() == "" ||
                            iField701d.text.toString() == "")
                    // Fails only when the domain is blank and at least one address part is blank.
                    // For example, address parts "192", "168", "" and "1" with no domain fail and
                    // focus the third part, while any filled domain accepts blank address parts.
                    if(inputChkErrFlg){
                        errorBeepVib()
                        CmnProc.msgbox(this, "確認", "FTPアドレスかドメイン名をどちらかは設定して下さい。") {
                            hideSystemUI()
                        }
                        when {
                            // Focus goes to the first blank address part in left-to-right order.
                            iField701a.text.toString() == "" -> {
                                iField701a.requestFocus()
                            }
                            iField701b.text.toString() == "" -> {
                                iField701b.requestFocus()
                            }
                            iField701c.text.toString() == "" -> {
                                iField701c.requestFocus()
                            }
                            iField701d.text.toString() == "" -> {
                                iField701d.requestFocus()
                            }
                            iField707.text.toString() == "" -> {
                                iField707.requestFocus()
                            }
                        }
                        // Any -1 result leaves the caller without dialogs; the message and focus
                        // here are the user's only feedback.
                        errFlg = -1
                    }else{
                        // 接続先DIRエディットコントロール
                        val iField706: EditText = findViewById(R.id.iField706)
                        val fldVal: String = iField706.text.toString()
                        // An empty directory passes. A non-empty one is rejected only when its
                        // first character is "/": "data/in" passes and "/data" fails. The
                        // emptiness test keeps substring(0,1) within range.
                        if(fldVal != ""){
                            if(fldVal.substring(0,1) == "/"){
                                errorBeepVib()
                                CmnProc.msgbox(this, "確認", "接続先ディレクトリにRootからの指定はできません。") {
                                    hideSystemUI()
                                }
                                iField706.requestFocus()
                                errFlg = -1
                            }
                        }
                    }
                }
            }
        }
        // Only one error is reported per call, because each later check sits in the else branch of
        // the one before.
        return errFlg
    }

    /**
     * 設定の書き込み
     */
    fun writeSetting(){
        // シェアードプリファレンスに書き込む
        val wContext: Context = this // コンテキスト
        // // 拠点コード(本店コード)
        prefIO.writeSettingS(wContext, "拠点コード(本店コード)", myApp.appEnvOWNCD[0])
        // // 拠点コード(支店コード)
        prefIO.writeSettingS(wContext, "拠点コード(支店コード)", myApp.appEnvOWNCD[1])
        // ブザー音
        prefIO.writeSettingB(wContext, "ブザー音", myApp.appEnv.FGBUZZ)
        // バイブレーション
        prefIO.writeSettingB(wContext, "バイブレーション", myApp.appEnv.FGVIBR)
        // 端末番号
        prefIO.writeSettingI(wContext, "端末番号", myApp.appEnv.TERMNO)
        // 数値デフォルト
        prefIO.writeSettingI(wContext, "数値デフォルト", myApp.appEnv.DEFNUM)
        // 仕入入荷
        prefIO.writeSettingB(wContext, "仕入入荷", myApp.appEnv.SIRNYK)
        // 仕入入荷(検品)
        prefIO.writeSettingB(wContext, "仕入入荷(検品)", myApp.appEnv.SIRKPN)
        // 移動入荷
        prefIO.writeSettingB(wContext, "移動入荷", myApp.appEnv.IDONYK)
        // 移動入荷(検品)
        prefIO.writeSettingB(wContext, "移動入荷(検品)", myApp.appEnv.IDOKPN)
        // 出荷
        prefIO.writeSettingB(wContext, "出荷", myApp.appEnv.SHKGYM)
        // 出荷(検品)
        prefIO.writeSettingB(wContext, "出荷(検品)", myApp.appEnv.SHKKPN)
        // 棚卸
        prefIO.writeSettingB(wContext, "棚卸", myApp.appEnv.TANGYM)
        // 移動
        prefIO.writeSettingB(wContext, "移動", myApp.appEnv.IDOSHP)
        // 売上
        prefIO.writeSettingB(wContext, "売上", myApp.appEnv.URIAGE)
        // JAN13
        prefIO.writeSettingB(wContext, "JAN13", myApp.appEnv.BCDJAN)
        // CODE39CDあり
        prefIO.writeSettingB(wContext, "CODE39CDあり", myApp.appEnv.BCD39O)
        // CODE39CDなし
        prefIO.writeSettingB(wContext, "CODE39CDなし", myApp.appEnv.BCD39X)
        // CODE128
        prefIO.writeSettingB(wContext, "CODE128", myApp.appEnv.BCD128)
        // ITF
        prefIO.writeSettingB(wContext, "ITF", myApp.appEnv.BCDITF)
        // 段数
        prefIO.writeSettingI(wContext, "段数", myApp.appEnv.DANSUU)
        // 段識別コード（上段）
        prefIO.writeSettingS(wContext, "段識別コード（上段）", myApp.appEnvBCDID[0])
        // 段識別コード（下段）
        prefIO.writeSettingS(wContext, "段識別コード（下段）", myApp.appEnvBCDID[1])
        // 除外コード
        prefIO.writeSettingS(wContext, "除外コード", myApp.appEnvBCDID[2])
        // 指示数以外の完了
        prefIO.writeSettingB(wContext, "指示数以外の完了", myApp.appEnv.FGKPN1)
        // 仕入先指定
        prefIO.writeSettingB(wContext, "仕入先指定", myApp.appEnv.FGSRSK)
        // 仕入原価表示
        prefIO.writeSettingB(wContext, "仕入原価表示", myApp.appEnv.FGGBKA)
        // パッキンNo使用
        prefIO.writeSettingB(wContext, "パッキンNo使用", myApp.appEnv.FGPCNO)
        // オフ率使用
        prefIO.writeSettingB(wContext, "オフ率使用", myApp.appEnv.FGOFRT)
        // サスペンド使用
        val nameStr606: String = getString(R.string.Ga1Label606)
        // The key for this setting comes from a string resource, not a literal. Changing the
        // resource text changes the preference key, and values saved under the old text would no
        // longer be written to or overwritten.
        prefIO.writeSettingB(wContext, nameStr606, myApp.appEnv.FGSUSE)
        // パスワード
        val nameStr607: String = getString(R.string.Ga1Label607)
        // Also keyed by a resource string, with the same effect on saved values.
        prefIO.writeSettingB(wContext, nameStr607, myApp.appEnv.FGPSSW)
        // サスペンド取消画面の表示優先
        val nameStr801: String = getString(R.string.Ga1Label801)
        // Stored as an int: storeValue sets 0 or 1 depending on radioBtn801b.
        prefIO.writeSettingI(wContext, nameStr801, myApp.appEnv.DSPREFFIRSTLINE)
        // アドレス１
        prefIO.writeSettingS(wContext, "アドレス１", myApp.appEnvFTPADRS[0])
        // アドレス２
        prefIO.writeSettingS(wContext, "アドレス２", myApp.appEnvFTPADRS[1])
        // アドレス３
        prefIO.writeSettingS(wContext, "アドレス３", myApp.appEnvFTPADRS[2])
        // アドレス４
        prefIO.writeSettingS(wContext, "アドレス４", myApp.appEnvFTPADRS[3])
        // ドメイン名
        prefIO.writeSettingS(wContext, "ドメイン名", myApp.appEnvFTPADRS[5])
        // ポート
        prefIO.writeSettingS(wContext, "ポート", myApp.appEnvFTPADRS[4])
        // FTPユーザ
        prefIO.writeSettingS(wContext, "FTPユーザ", myApp.appEnvFTPACNT[0])
        // パスワード
        prefIO.writeSettingS(wContext, "パスワード", myApp.appEnvFTPACNT[1])
        // 接続先DIR
        prefIO.writeSettingS(wContext, "接続先DIR", myApp.appEnvFTPACNT[2])
        // 転送モード
        prefIO.writeSettingI(wContext, "転送モード", myApp.appEnv.FTPMOD)
        // Logged once after all keys have been passed to PrefIO; this method has no failure result
        // for its caller.
        Log.d("debugTag", "[$className.writeSetting] システム設定の書込みを実施.")
    }

    /**
     * 入力値をアプリの環境設定に保存
     */
    fun storeValue( pageNo: Int) {
        // Page 1 copies its fields untrimmed, while page 2 trims every text field it copies.
        if(pageNo == 1) {
            //担当コード
            val iField101a: EditText = findViewById(R.id.iField101a)
            // The left and right codes go to indices 0 and 1, which getKyotenName and writeSetting
            // read. Index 2 receives the displayed base name, which writeSetting does not persist.
            myApp.appEnvOWNCD[0] = iField101a.text.toString()
            val iField101b: EditText = findViewById(R.id.iField101b)
            myApp.appEnvOWNCD[1] = iField101b.text.toString()
            val Field102: TextView = findViewById(R.id.Field102)
            myApp.appEnvOWNCD[2] = Field102.text.toString()
            // ブザー音
            val sw201: Switch = findViewById(R.id.switch201)
            myApp.appEnv.FGBUZZ = sw201.isChecked
            // バイブレーション
            val sw202: Switch = findViewById(R.id.switch202)
            myApp.appEnv.FGVIBR = sw202.isChecked
        }else{
            // オペレーション
            // 端末番号
            val iField301: EditText = findViewById(R.id.iField301)
            // A blank terminal number is stored as 0; otherwise toInt parses it, so "007" becomes
            // 7.
            if(iField301.text.toString() == ""){
                myApp.appEnv.TERMNO = 0
            }else{
                // inputCheck(2) rejects a blank number before the update dialog, but button 1
                // calls this without that check, so the blank-to-0 branch is reachable.
                myApp.appEnv.TERMNO = iField301.text.toString().toInt()
            }
            // 数値デフォルト
            val rb302a: RadioButton = findViewById(R.id.radioBtn302a)
            // 0 when radioBtn302a is checked and 1 otherwise, so an unchecked group also yields 1.
            if(rb302a.isChecked){
                myApp.appEnv.DEFNUM = 0
            }else{
                myApp.appEnv.DEFNUM = 1
            }
            // 仕入入荷
            val sw401a: Switch = findViewById(R.id.switch401a)
            // Each job has a main switch and a separate inspection switch, stored in separate
            // fields and persisted under separate keys.
            myApp.appEnv.SIRNYK = sw401a.isChecked
            val sw401b: Switch = findViewById(R.id.switch401b)
            myApp.appEnv.SIRKPN = sw401b.isChecked
            // 移動入荷
            val sw402a: Switch = findViewById(R.id.switch402a)
            myApp.appEnv.IDONYK = sw402a.isChecked
            val sw402b: Switch = findViewById(R.id.switch402b)
            myApp.appEnv.IDOKPN = sw402b.isChecked
            // 出荷
            val sw403a: Switch = findViewById(R.id.switch403a)
            myApp.appEnv.SHKGYM = sw403a.isChecked
            val sw403b: Switch = findViewById(R.id.switch403b)
            myApp.appEnv.SHKKPN = sw403b.isChecked
            // 棚卸
            val sw404: Switch = findViewById(R.id.switch404)
            myApp.appEnv.TANGYM = sw404.isChecked
            // 移動
            val sw405: Switch = findViewById(R.id.switch405)
            myApp.appEnv.IDOSHP = sw405.isChecked
            // 売上
            val sw406: Switch = findViewById(R.id.switch406)
            myApp.appEnv.URIAGE = sw406.isChecked
            // JAN
            val sw501: Switch = findViewById(R.id.switch501)
            myApp.appEnv.BCDJAN = sw501.isChecked
            // CODE39あり
            val sw502: Switch = findViewById(R.id.switch502)
            myApp.appEnv.BCD39O = sw502.isChecked
            // CODE39なし
            val sw503: Switch = findViewById(R.id.switch503)
            myApp.appEnv.BCD39X = sw503.isChecked
            // CODE128
            val sw504: Switch = findViewById(R.id.switch504)
            myApp.appEnv.BCD128 = sw504.isChecked
            // ITF
            val sw505: Switch = findViewById(R.id.switch505)
            myApp.appEnv.BCDITF = sw505.isChecked
            // 段数
            val rb507b: RadioButton = findViewById(R.id.radioBtn507b)
            // 2 only when radioBtn507b is checked; any other state, including none checked, stores
            // 1.
            if(!rb507b.isChecked){
                myApp.appEnv.DANSUU = 1
            }else{
                myApp.appEnv.DANSUU = 2
            }
            // 段識別コード（上段）
            val iField508: EditText = findViewById(R.id.iField508)
            // Trimmed before storage, so a code typed with surrounding spaces is saved without
            // them.
            myApp.appEnvBCDID[0] = iField508.text.toString().trim()
            // 段識別コード（下段）
            val iField509: EditText = findViewById(R.id.iField509)
            myApp.appEnvBCDID[1] = iField509.text.toString().trim()
            // 除外コード
            val iField5010: EditText = findViewById(R.id.iField5010)
            myApp.appEnvBCDID[2] = iField5010.text.toString().trim()
            // 指示数以外の完了
            val sw601: Switch = findViewById(R.id.switch601)
            myApp.appEnv.FGKPN1 = sw601.isChecked
            // 仕入先指定
            val sw602: Switch = findViewById(R.id.switch602)
            myApp.appEnv.FGSRSK = sw602.isChecked
            // 仕入原価表示
            val sw603: Switch = findViewById(R.id.switch603)
            myApp.appEnv.FGGBKA = sw603.isChecked
            // パッキンNo使用
            val sw604: Switch = findViewById(R.id.switch604)
            myApp.appEnv.FGPCNO = sw604.isChecked
            // オフ率使用
            val sw605: Switch = findViewById(R.id.switch605)
            myApp.appEnv.FGOFRT = sw605.isChecked
            // サスペンド使用
            val sw606: Switch = findViewById(R.id.switch606)
            myApp.appEnv.FGSUSE = sw606.isChecked
            // サスペンド取消
            val sw607: Switch = findViewById(R.id.switch607)
            myApp.appEnv.FGPSSW = sw607.isChecked
            // サスペンド取消画面
            val rb801b: RadioButton = findViewById(R.id.radioBtn801b)
            // 1 only when radioBtn801b is checked, otherwise 0.
            if(!rb801b.isChecked){
                myApp.appEnv.DSPREFFIRSTLINE = 0
            }else{
                myApp.appEnv.DSPREFFIRSTLINE = 1
            }
            // プログラム設定
            // アドレス１
            val iField701a: EditText = findViewById(R.id.iField701a)
            // Indices 0 to 3 hold the four address parts in field order; writeSetting writes them
            // under the keys アドレス１ to アドレス４.
            myApp.appEnvFTPADRS[0] = iField701a.text.toString().trim()
            // アドレス２
            val iField701b: EditText = findViewById(R.id.iField701b)
            myApp.appEnvFTPADRS[1] = iField701b.text.toString().trim()
            // アドレス３
            val iField701c: EditText = findViewById(R.id.iField701c)
            myApp.appEnvFTPADRS[2] = iField701c.text.toString().trim()
            // アドレス４
            val iField701d: EditText = findViewById(R.id.iField701d)
            myApp.appEnvFTPADRS[3] = iField701d.text.toString().trim()
            // ドメイン名
            val iField707: EditText = findViewById(R.id.iField707)
            // The domain goes to index 5 and the port to index 4 below; writeSetting reads the
            // same indices, so both methods must change together.
            myApp.appEnvFTPADRS[5] = iField707.text.toString().trim()
            // ポート
            val iField702: EditText = findViewById(R.id.iField702)
            myApp.appEnvFTPADRS[4] = iField702.text.toString().trim()
            // FTPユーザ
            val iField703: EditText = findViewById(R.id.iField703)
            myApp.appEnvFTPACNT[0] = iField703.text.toString().trim()
            // パスワード
            val iField704: EditText = findViewById(R.id.iField704)
            myApp.appEnvFTPACNT[1] = iField704.text.toString().trim()
            // 接続先DIR
            val iField706: EditText = findViewById(R.id.iField706)
            myApp.appEnvFTPACNT[2] = iField706.text.toString().trim()
            // 転送モード
            val rb705b: RadioButton = findViewById(R.id.radioBtn705b)
            // 2 only when radioBtn705b is checked, otherwise 1.
            if(!rb705b.isChecked){
                myApp.appEnv.FTPMOD = 1
            }else{
                myApp.appEnv.FTPMOD = 2
            }

        }
    }


    /**
     * 拠点情報取得
     *
     * 担当コード（本店・支店）から拠点情報を取得し、情報を返す。
     *
     * @param keyCode1: 担当コード（本店）
     * @param keyCode2: 担当コード（支店）
     * @return 拠点レコード（PDTOKM）クラス。該当なしは空白の情報を返す。
     */
    private fun getKyotenName(keyCode1: String, keyCode2: String): PDTOKM {
        // Used only in the log tags below.
        val methdName = Thread.currentThread().stackTrace[2].methodName
        // The delegated view model is created on first access inside runBlocking, using a factory
        // built on the application's repository.
        val viewModel: myDBViewModel by viewModels {
            myDBViewModelFactory((this.application as StormHTApplication).repository)
        }
        // runBlocking holds the calling thread, here the main thread from onStart, until the
        // suspend query returns its record.
        val kyotenRec: PDTOKM = runBlocking {
            val kykRec = viewModel.getTokuisakiInfo(keyCode1, keyCode2)
            // An empty TOKNM is the not-found signal checked here and again in inputCheck(1).
            if (kykRec.TOKNM == "") {
                Log.d("debugTag", "[$className.$methdName] 対象得意先なし")
            } else {
                Log.d(
                    "debugTag",
                    "[$className.$methdName] 得意先情報を取得 (${kykRec.TOKCD1},${kykRec.TOKCD2})"
                )
            }
            // Returns the record whether or not a match was found; the caller never receives null
            // from this path.
            return@runBlocking kykRec
        }
        return kyotenRec

    }

    /**
     * 送信データ存在チェック
     *
     * @return 送信データが存在する場合 true
     */
    private fun senddatacheck(): Boolean {
        // Same locally delegated view model as in getKyotenName, built from the application
        // repository.
        val viewModel: myDBViewModel by viewModels {
            myDBViewModelFactory((this.application as StormHTApplication).repository)
        }
        // Blocks the main thread until the existence check returns one flag per table or category.
        val countS: Array<Boolean> = runBlocking {
            viewModel.getExist()
        }
        // True when any of the first nine flags is set. For example, only index 3 true gives true
        // and locks the base-code editors in onStart. The array must have at least nine entries.
        return (countS[0] || countS[1] || countS[2] || countS[3] || countS[4] || countS[5] || countS[6] || countS[7] || countS[8])
    }

    /**
     * Only the connection callback does anything: it calls configureDecoder. Reads, timeouts and
     * start/stop events are ignored on this screen.
     */
    private val eventListener = object : EventListener {
        override fun onReadData(data: BarcodeData) {
            //コード読み取り時
        }
        // The connection callback disables the scan key, so the hardware key does not trigger
        // reads here.
        override fun onDecoderConnected() {
            //レーザーデコーダー有効時
            configureDecoder()
        }
        override fun onDecoderDisconnected() {
            //レーザーデコーダー無効時
        }

        override fun onDecodeStart() {
        }
        override fun onDecodeStop() {
        }
        override fun onDecodeTimeout() {
        }
    }
    /**
     * デコーダー利用開始
     */
    private fun initDecoder() {
        Log.d("debugTag", "initDecoder Strat.")
        // The listener is added before init, so the connection callback that configures the
        // decoder is not missed.
        barcodeManager = BarcodeManager(this)
        barcodeManager!!.addListener(eventListener)
        barcodeManager!!.init()
    }

    /**
     * デコーダー利用停止
     */
    private fun deinitDecoder() {
        Log.d("debugTag", "deinitDecoder Strat.")
        // Listener removal comes after deinit, and the reference is cleared, so later
        // configureDecoder calls do nothing.
        barcodeManager?.apply {
            deinit()
            removeListener()
        }
        barcodeManager = null

    }
    /**
     * デコーダー関連設定
     */
    private fun configureDecoder() {
        Log.d("debugTag", "configureDecoder Strat.")
        // スキャンキー無効
        barcodeManager?.set("scanner.scan_key.enable", "false")
    }


    /**
     * システムバーの表示切替
     */
    fun hideSystemUI() {
        // ナビゲーションバーを隠し、レイアウトを全画面に広げる
        val decorView: View = window.decorView
        // Sticky immersive mode hides the navigation bar; a swipe shows it only briefly, and the
        // layout extends under where the bars sit.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * エラー時のバイブレーション、ビープ再現処理
     *
     * ブザー音、バイブレーションのシステム設定に従い、独自に制御している。
     *
     */
    private fun errorBeepVib(){
        // Vibration follows FGVIBR and the beep follows FGBUZZ independently. Any exception,
        // including a VibService that was never initialized, is swallowed so that error feedback
        // never interrupts validation.
        try {
            //バイブON
            if(myApp.appEnv.FGVIBR) VibService.vibrate(vibrationEffect) // バイブレータを振動させる
            //ブザーON
            if(myApp.appEnv.FGBUZZ) CmnProc.beepErrorSingle()
        }catch (e: Exception){
            // do not something
        }
    }

    /**
     * バックキーの上書き
     */
    override fun onBackPressed() {
        // Returning without calling super disables the back key, so button 1 is the only way off
        // this screen.
        return
    }

}
