/*
 * Runs the app's main menu screen and routes the user into each job screen through shared
 * application state. onCreate starts log-file housekeeping, makes the log directory, inflates the
 * layout and sets the media volume. Each onStart clears the job fields in myApp.appExtVar, reloads
 * every saved preference into myApp, checks that master data exists, and then shows or hides each
 * menu button from those values. A tapped button goes through bizButtonEvent, which drops rapid
 * repeats, blocks most jobs while unsent data is recorded, turns off scanner options, sets GYMNO
 * and starts the matching activity. onResume builds a BarcodeManager that configureDecoder sets up
 * once the decoder connects, and onPause releases it, so loadSystemSetting in onStart always runs
 * before the decoder settings are read.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.ralvotec.scannersdk.BarcodeData
import com.ralvotec.scannersdk.BarcodeManager
import com.ralvotec.scannersdk.EventListener
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.common.ConfirmDialog
import com.dorsavio.stormhtsystem.common.EXTRA_MESSAGE
import com.dorsavio.stormhtsystem.common.PrefIO
import com.dorsavio.stormhtsystem.common.WriteLogThread
import com.dorsavio.stormhtsystem.databinding.ActivityMenuBinding
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import java.io.File
import java.nio.file.Files
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The launcher-style menu activity. All its state lives in the StormHTApplication singleton, not
 * in the activity, so the job screens started from here read the same GYMNO and settings values.
 */
class MainMenu: AppCompatActivity() {

    /**
     * Runtime simple name of this class, used as the prefix of every Log.d line, for example
     * "[MainMenu.onStart]".
     */
    private val className = this.javaClass.simpleName

    /**
     * Assigned in onCreate once the log directory exists; it must not be used before that point.
     */
    private lateinit var logger: Logger

    /**
     * View binding for the menu layout, set in onCreate before any button is touched in onStart.
     */
    private lateinit var binding: ActivityMenuBinding

    /**
     * Null except between onResume and onPause, so every use outside initDecoder goes through ?.
     * and does nothing while the decoder is released.
     */
    private var barcodeManager: BarcodeManager? = null

    /**
     * Application singleton, fetched once when the activity is constructed; its appEnv, appExtVar
     * and array fields carry the settings and job context to the other screens.
     */
    private val myApp = StormHTApplication.getInstance()

    /**
     * Shared helper instance; this class uses it only for msgbox dialogs and the chkRapidtap
     * repeat-tap guard.
     */
    val CmnProc = CmnProc()                                     // 共通処理
    /**
     * Preference reader; each readSetting call in loadSystemSetting passes a key and the value to
     * return when that key has never been saved.
     */
    private val prefIO = PrefIO()                               // 環境ファイルを対応
    private var pushedAt = 0                                    // タップ有効判断用
    /**
     * 100 ms pulse at the device's default strength.
     */
    private val vibrationEffect                                 // 振動の詳細
        = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)

    // 処理中変数
    private val progressDialog =
        ProgressDialog.newInstance(
            1,
            "処理中･･･"
        )

    // 振動等
    lateinit var VibService : Vibrator

    /**
     * First-time setup only. Button wiring is left to onStart, so it is redone every time the menu
     * becomes visible again.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity as the application-wide context; onStart sets it again so it
        // points back here whenever the menu returns to the front.
        myApp.CONTEXT = this

        // 古いログファイルの整理、ログファイルへの出力開始
        WriteLogThread(this, setLogFilename()).start()

        // ログファイル作成
        val thisMethodName = Thread.currentThread().stackTrace[2].methodName
        // The slf4j log directory sits under the app-specific external files directory.
        val filepath = File(getExternalFilesDir(null), "log")
        // The existence check is needed because Files.createDirectory throws
        // FileAlreadyExistsException when the directory is already there, which would happen on
        // every launch after the first.
        if (!filepath.exists()) {
            Files.createDirectory(filepath.toPath())
        }
        // Logger is created only after the directory exists, so file output has somewhere to
        // write.
        logger = LoggerFactory.getLogger(javaClass)
        logger.debug("[$className.$thisMethodName] " +
                "StormHTSystem 起動.")


        // 起動画面設定
        binding = ActivityMenuBinding.inflate(layoutInflater)
        // The binding root becomes the whole content view; all button references below go through
        // this binding.
        val view = binding.root
        // Must run before any binding view changes take effect on screen, which is why the onStart
        // setup comes after it.
        setContentView(view)
        // The title bar is hidden because the layout draws its own header; the !! means the
        // activity theme must provide an action bar or this throws.
        supportActionBar!!.hide()

        // メディア音量を12に設定する
        val audio: AudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Media stream volume is forced to index 12 on every creation, with flags 0 so no volume
        // UI is shown.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);


    }

    /**
     * Runs on first display and again each time a job screen finishes. The job reset, settings
     * reload and master check below are therefore repeated on every return to the menu.
     */
    public override fun onStart() {
        super.onStart()

        // 振動サービス取得
        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // Re-applies fullscreen mode, which can be lost while another activity was in front.
        hideSystemUI()

        // Set again here, not only in onCreate, so the shared context refers to this menu after
        // returning from a job screen.
        myApp.CONTEXT = this

        // 業務用変数の初期化
        myApp.appExtVar.GYMNO = ""
        // Together with GYMNO just above, every job field is cleared: strings to empty,
        // quantities, ROWID and GDLATE to 0, SNDDTFLG to false. A job screen opened from here
        // therefore never sees values left over from the previous job.
        myApp.appExtVar.REGNO = ""
        myApp.appExtVar.BARCD1 = ""
        myApp.appExtVar.BARCD2 = ""
        myApp.appExtVar.TNTCD = ""
        myApp.appExtVar.SDATE = ""
        myApp.appExtVar.DDATE = ""
        myApp.appExtVar.CFMFLG = ""
        myApp.appExtVar.TORKBNCD = ""
        myApp.appExtVar.TORKBNNM = ""
        myApp.appExtVar.AITSKCD1 = ""
        myApp.appExtVar.AITSKCD2 = ""
        myApp.appExtVar.AITSKNM = ""
        myApp.appExtVar.AITSKNMS1 = ""
        myApp.appExtVar.AITSKNMS2 = ""
        myApp.appExtVar.PREQTY = 0
        myApp.appExtVar.CHKQTY = 0
        myApp.appExtVar.TDATE = ""
        myApp.appExtVar.TANANO = ""
        myApp.appExtVar.ROWID = 0
        myApp.appExtVar.RSPSNKMSG = ""
        myApp.appExtVar.GDLATE = 0
        myApp.appExtVar.LATEKBN = ""
        myApp.appExtVar.PACKNO = ""
        myApp.appExtVar.SNDDTFLG = false

        // 環境設定ファイルの読み込み
        loadSystemSetting()

        // マスタデータ存在チェック
        val chkMstr = CheckMaster()

        // Read after loadSystemSetting has run, so the menu flags tested below reflect the
        // preferences as saved right now.
        val appEnv = StormHTApplication.getInstance().appEnv

        // 使用可能色・無効色
        val colorEna = resources.getColor(android.R.color.black)
        // Black marks usable buttons and dark gray unusable ones; unusable buttons are also made
        // INVISIBLE below, so the gray only matters if visibility is changed.
        val colorDis = resources.getColor(android.R.color.darker_gray)

        // ヘッダー高さ設定
        binding.linearHeader.layoutParams.height = 120

        // バージョン番号表示
        binding.textVersion.text = "ver " + getVersionName(this)
        // Header text in the custom layout; the title assignment after it only affects the hidden
        // action bar.
        binding.textTitle.text = "メインメニュー"
        title = "　　　　メインメニュー"
        //--------------------------------------------------------------------
        //  仕入入荷
        //--------------------------------------------------------------------
        // 業務ボタン11
        binding.bizButton11.text = "仕入入荷"
        // Icon goes on the left of the text; the three zeros mean no top, right or bottom
        // drawable.
        binding.bizButton11.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_baseline_mobile_friendly_24,0,0,0);
        // 使用可能判断
        if ((appEnv.SIRKPN || appEnv.SIRNYK) && (myApp.appEnvOWNCD[0] != "") && chkMstr) {
            // 色
            binding.bizButton11.setTextColor(colorEna)
            // クリックリスナ
            binding.bizButton11.isEnabled = true
            // Purchase receiving is shown when either its inspection or its plain flag is on, a
            // head-office code is set and master data exists. With the defaults (SIRNYK true,
            // SIRKPN false), it appears as soon as a head-office code is saved and master data has
            // been received.
            binding.bizButton11.visibility = View.VISIBLE
            // A new listener is attached on every onStart; it replaces the previous one, so taps
            // are never handled twice.
            binding.bizButton11.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Taps are ignored while the button is in the activated state; otherwise
                    // button 11 is routed through bizButtonEvent.
                    if (!binding.bizButton11.isActivated) {
                        bizButtonEvent(11)
                    }
                }
            })
        } else {
            // 色
            binding.bizButton11.setTextColor(colorDis)
            // クリックリスナ
            binding.bizButton11.isEnabled = false
            // INVISIBLE, not GONE, keeps the button's space in the layout, so the other buttons
            // stay in their fixed grid positions.
            binding.bizButton11.visibility = View.INVISIBLE
        }

        //--------------------------------------------------------------------
        //  移動入荷
        //--------------------------------------------------------------------
        // 業務ボタン
        binding.bizButton12.text = "移動入荷"
        // Transfer receiving uses the same rule as purchase receiving, with the IDOKPN and IDONYK
        // flags.
        binding.bizButton12.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_baseline_mobile_friendly_24,0,0,0);
        // 使用可能判断
        if ((appEnv.IDOKPN || appEnv.IDONYK) && (myApp.appEnvOWNCD[0] != "") && chkMstr) {
            // 色
            binding.bizButton12.setTextColor(colorEna)
            // クリックリスナ
            binding.bizButton12.isEnabled = true
            // Visible only when at least one transfer-receiving flag is on, a head-office code is
            // set and master data exists.
            binding.bizButton12.visibility = View.VISIBLE
            // Routes to bizButtonEvent(12), where IDOKPN is checked before IDONYK.
            binding.bizButton12.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The activated state suppresses the tap here as well.
                    if (!binding.bizButton12.isActivated) {
                        bizButtonEvent(12)
                    }
                }
            })
        } else {
            // 色
            binding.bizButton12.setTextColor(colorDis)
            // クリックリスナ
            binding.bizButton12.isEnabled = false
            binding.bizButton12.visibility = View.INVISIBLE
        }

        //--------------------------------------------------------------------
        //  出荷
        //--------------------------------------------------------------------
        // 業務ボタン
        binding.bizButton21.text = "出　荷"
        // Shipping follows the same rule with SHKKPN or SHKGYM.
        binding.bizButton21.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_baseline_mobile_friendly_24,0,0,0);
        // 使用可能判断
        if ((appEnv.SHKKPN || appEnv.SHKGYM) && (myApp.appEnvOWNCD[0] != "") && chkMstr) {
            // 色
            binding.bizButton21.setTextColor(colorEna)
            // クリックリスナ
            binding.bizButton21.isEnabled = true
            // Shown only when a shipping flag, a head-office code and master data are all present.
            binding.bizButton21.visibility = View.VISIBLE
            // Routes to bizButtonEvent(21).
            binding.bizButton21.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!binding.bizButton21.isActivated) {
                        bizButtonEvent(21)
                    }
                }
            })
        } else {
            // 色
            binding.bizButton21.setTextColor(colorDis)
            // クリックリスナ
            binding.bizButton21.isEnabled = false
            binding.bizButton21.visibility = View.INVISIBLE
        }

        //--------------------------------------------------------------------
        //  業務ボタン22
        //--------------------------------------------------------------------
        // 業務ボタン
        binding.bizButton22.isEnabled = false

        //--------------------------------------------------------------------
        //  業務ボタン31
        //--------------------------------------------------------------------
        // 業務ボタン
        binding.bizButton31.text = "棚　卸"
        // Stocktaking depends on a single flag, TANGYM, plus the head-office code and master data.
        binding.bizButton31.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_outline_add_circle_outline_24g,0,0,0);
        // 使用可能判断
        if (appEnv.TANGYM && (myApp.appEnvOWNCD[0] != "") && chkMstr) {
            // 色
            binding.bizButton31.setTextColor(colorEna)
            // クリックリスナ
            binding.bizButton31.isEnabled = true
            // Made visible and clickable only when all three conditions above hold.
            binding.bizButton31.visibility = View.VISIBLE
            binding.bizButton31.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!binding.bizButton31.isActivated) {
                        bizButtonEvent(31)
                    }
                }
            })
        } else {
            // 色
            binding.bizButton31.setTextColor(colorDis)
            // クリックリスナ
            binding.bizButton31.isEnabled = false
            binding.bizButton31.visibility = View.INVISIBLE
        }

        //--------------------------------------------------------------------
        //  業務ボタン32
        //--------------------------------------------------------------------
        // 業務ボタン
        binding.bizButton32.text = "送　信"
        // Sending needs only a head-office code, not master data, so saved work can be sent even
        // when the master check fails.
        binding.bizButton32.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_baseline_file_upload_24,0,0,0);
        // 使用可能判断
        if ((myApp.appEnvOWNCD[0] != "")) {
            // 色
            binding.bizButton32.setTextColor(colorEna)
            // クリックリスナ
            binding.bizButton32.isEnabled = true
            // Visible whenever a head-office code is set.
            binding.bizButton32.visibility = View.VISIBLE
            binding.bizButton32.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!binding.bizButton32.isActivated) {
                        bizButtonEvent(32)
                    }
                }
            })
        } else {
            // 色
            binding.bizButton32.setTextColor(colorDis)
            // クリックリスナ
            binding.bizButton32.isEnabled = false
            binding.bizButton32.visibility = View.INVISIBLE
        }

        //--------------------------------------------------------------------
        //  業務ボタン41
        //--------------------------------------------------------------------
        // 業務ボタン
        binding.bizButton41.text = "移　動"
        // Transfer depends on IDOSHP plus the head-office code and master data.
        binding.bizButton41.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_outline_add_circle_outline_24g,0,0,0);
        // 使用可能判断
        if (appEnv.IDOSHP && (myApp.appEnvOWNCD[0] != "") && chkMstr) {
            // 色
            binding.bizButton41.setTextColor(colorEna)
            // クリックリスナ
            binding.bizButton41.isEnabled = true
            // Made visible and clickable only when all three conditions hold.
            binding.bizButton41.visibility = View.VISIBLE
            binding.bizButton41.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!binding.bizButton41.isActivated) {
                        bizButtonEvent(41)
                    }
                }
            })
        } else {
            // 色
            binding.bizButton41.setTextColor(colorDis)
            // クリックリスナ
            binding.bizButton41.isEnabled = false
            binding.bizButton41.visibility = View.INVISIBLE
        }

        //--------------------------------------------------------------------
        //  業務ボタン42
        //--------------------------------------------------------------------
        // 業務ボタン
        binding.bizButton42.text = "削　除"
        // Delete, like send, needs only a head-office code.
        binding.bizButton42.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_baseline_delete_forever_24,0,0,0);
        // 使用可能判断
        if ((myApp.appEnvOWNCD[0] != "")) {
            // 色
            binding.bizButton42.setTextColor(colorEna)
            // クリックリスナ
            binding.bizButton42.isEnabled = true
            // Visible whenever a head-office code is set.
            binding.bizButton42.visibility = View.VISIBLE
            binding.bizButton42.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!binding.bizButton42.isActivated) {
                        bizButtonEvent(42)
                    }
                }
            })
        } else {
            // 色
            binding.bizButton42.setTextColor(colorDis)
            // クリックリスナ
            binding.bizButton42.isEnabled = false
            binding.bizButton42.visibility = View.INVISIBLE
        }

        //--------------------------------------------------------------------
        //  業務ボタン51
        //--------------------------------------------------------------------
        // 業務ボタン
        binding.bizButton51.text = "売　上"
        // Sales depends on URIAGE plus the head-office code and master data.
        binding.bizButton51.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_outline_add_circle_outline_24g,0,0,0);
        // 使用可能判断
        if (appEnv.URIAGE  && (myApp.appEnvOWNCD[0] != "") && chkMstr) {
            // 色
            binding.bizButton51.setTextColor(colorEna)
            // クリックリスナ
            binding.bizButton51.isEnabled = true
            // Made visible and clickable only when all three conditions hold.
            binding.bizButton51.visibility = View.VISIBLE
            binding.bizButton51.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!binding.bizButton51.isActivated) {
                        bizButtonEvent(51)
                    }
                }
            })
        } else {
            // 色
            binding.bizButton51.setTextColor(colorDis)
            // クリックリスナ
            binding.bizButton51.isEnabled = false
            binding.bizButton51.visibility = View.INVISIBLE
        }

        //--------------------------------------------------------------------
        //  業務ボタン52
        //--------------------------------------------------------------------
        // 業務ボタン
        binding.bizButton52.text = "受　信"
        // Receive needs only a head-office code. It is the screen that fills in master data, so it
        // must stay available when chkMstr is false; the message at the end of onStart points the
        // user here.
        binding.bizButton52.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_baseline_file_download_24,0,0,0);
        // 使用可能判断
        if ((myApp.appEnvOWNCD[0] != "")) {
            // 色
            binding.bizButton52.setTextColor(colorEna)
            // クリックリスナ
            binding.bizButton52.isEnabled = true
            // Visible whenever a head-office code is set.
            binding.bizButton52.visibility = View.VISIBLE
            binding.bizButton52.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!binding.bizButton52.isActivated) {
                        bizButtonEvent(52)
                    }
                }
            })
        } else {
            // 色
            binding.bizButton52.setTextColor(colorDis)
            // クリックリスナ
            binding.bizButton52.isEnabled = false
            binding.bizButton52.visibility = View.INVISIBLE
        }

        //--------------------------------------------------------------------
        //  業務ボタン61
        //--------------------------------------------------------------------
        // 業務ボタン
        binding.bizButton61.isEnabled = false
        //--------------------------------------------------------------------
        //  業務ボタン62
        //--------------------------------------------------------------------
        // 業務ボタン
        binding.bizButton62.text = "設　定"
        // Settings is never disabled or hidden, because it is where the head-office code that
        // gates every other button is entered.
        binding.bizButton62.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_baseline_settings_24,0,0,0);
        // クリックリスナ
        binding.bizButton62.setOnClickListener(object : View.OnClickListener {
            // Settings has no enable condition; only the activated-state check applies.
            override fun onClick(view: View) {
                // Routes to bizButtonEvent(62), the one path that turns scanner options back on.
                if (!binding.bizButton62.isActivated) {
                    bizButtonEvent(62)
                }
            }
        })

        // ファンクションボタンは基本使わない
        // 閉じるボタンを有効化
        binding.funcPanel1.text = "終了"
        // アイコン
        val drawable = resources.getDrawable(R.drawable.ic_baseline_logout_24)
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant used above, draws nothing
        // unless bounds are set first; the drawable's own size is used.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // Puts the exit icon above the text of the first function button.
        binding.funcPanel1.setCompoundDrawables(null, drawable, null, null)
        // 未使用のファンクションボタンを無効化
        binding.funcPanel2.isEnabled = false
        // Function buttons 2 to 4 are disabled and get no listener.
        binding.funcPanel3.isEnabled = false
        // Only funcPanel1, the exit button, stays usable.
        binding.funcPanel4.isEnabled = false
        // クリックリスナ
        binding.funcPanel1.setOnClickListener(
            MainMenuOnStartClickListener(
                this@MainMenu
            )
        )
        // Activity初期化終了

        // 拠点設定されていない場合のメッセージ
        if (myApp.appEnvOWNCD[0] == "") {
            // The missing head-office code is checked first, so at most one message appears; the
            // master-data message is shown only when a code exists. Each message's close callback
            // hides the system bars again.
            CmnProc.msgbox(this@MainMenu, "確認", "拠点設定がされていません。\n設定業務にて入力して下さい。") {
                // 戻り時、フルスクリーン
                hideSystemUI()
            }
        } else if (!chkMstr) {
            // マスタデータが存在しない場合のメッセージ
            CmnProc.msgbox(this@MainMenu, "確認", "マスターデータがありません。\n受信を行ってください。") {
                // 戻り時、フルスクリーン
                hideSystemUI()
            }
        }

    }


    // フォーカス変化時もシステムUIを隠す
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Focus returns after dialogs such as msgbox close; re-hiding here keeps the bars hidden
        // afterwards.
        super.onWindowFocusChanged(hasFocus)
        // Called on focus loss as well as focus gain; setting the same flags again has no visible
        // effect.
        hideSystemUI()
    }

    // 最上部タイトル非表示
    fun hideSystemUI() {
        //deprecated代替手段が用意されているが、対応しないと警告が出るだけ
        val decor: View = window.decorView
        // With IMMERSIVE_STICKY, a swipe shows the navigation bar only for a moment before it
        // hides again, and it does not clear these flags.
        @Suppress("DEPRECATION")
        decor.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // hide nav bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    // Backキー無効
    override fun onBackPressed() {
    }

    /**
     * Pairs with onPause: the decoder is created here and released there, so a BarcodeManager
     * exists only while the menu is in front.
     */
    public override fun onResume() {
        super.onResume()

        // 処理中ダイアログ非表示
        if (progressDialog.dialog != null) {
            // Hides the progress dialog left open by bizButtonEvent when a job screen was started;
            // the null check means dismiss is called only once the fragment holds a dialog.
            progressDialog.dismiss()
        }

        // Re-applies fullscreen mode on every resume.
        hideSystemUI()

        // A fresh BarcodeManager is built on every resume; its settings are applied later, when
        // onDecoderConnected fires.
        initDecoder()
    }

    override fun onPause() {
        // Cleanup runs in the opposite order to onResume.
        super.onPause()

        // 処理中ダイアログ非表示
        if (progressDialog.dialog != null) {
            // Dismissed here too, in case the menu is paused before onResume runs again.
            progressDialog.dismiss()
        }

        hideSystemUI()

        // Stops any scan in progress before the manager is released.
        barcodeManager?.stopDecode()
        // Releases the decoder and clears barcodeManager, so later ?. calls do nothing until
        // onResume.
        deinitDecoder()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Shared handler for every menu button. It checks for a rapid repeat tap, shows the progress
     * dialog, applies the unsent-data rule, turns off the scan key and QR, and then starts the
     * screen for btnNo. Any number not listed in the when block starts nothing.
     */
    private fun bizButtonEvent( btnNo:Int ) {
        val thisMethodName = Thread.currentThread().stackTrace[2].methodName
        // Logs which button number reached the handler, whether or not the tap is later dropped.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "機能呼び出し " +
                "ボタン番号:" + btnNo + ".")

        // バイブレータオブジェクトの取得
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The Vibrator field is replaced with the one just fetched; the same object is handed to
        // chkRapidtap.
        VibService = vibrator
        // 連打禁止
        if (CmnProc.chkRapidtap(vibrator))
            // Early exit for a dropped tap.
            return

        // 呼び出し処理中ダイアログ表示中
        progressDialog.show(supportFragmentManager, "")

        // 送信が必要なデータが残っていないかチェック
        if (myApp.appCheckSendFilePath.length > 0) {
            // A non-empty check_send_file_path, loaded in loadSystemSetting, means unsent data
            // exists. Only send (32) and delete (42) may then proceed; a tap on 11, for example,
            // shows the confirm dialog and stops.
            if (btnNo != 32 && btnNo != 42) {
                val appdailog = ConfirmDialog.create(
                    "",
                    "送信が必要なデータがあります。\n" +
                            "送信してください。"
                )
                // Tagged with the dialog's class name in the fragment manager.
                appdailog.show(
                    supportFragmentManager,
                    ConfirmDialog::class.simpleName
                )
                // 処理中ダイアログ非表示
                progressDialog.dismiss()
                // No activity starts on this path, so onPause will not dismiss the progress
                // dialog; it is dismissed explicitly just above this return.
                return
            }
        }

        //スキャンキーを無効にする
        barcodeManager?.set("scanner.scan_key.enable","false")
        // Decoding is stopped with the scan key disabled; together with the QR change below, this
        // state lasts until configureDecoder or button 62 turns the scanner back on.
        barcodeManager?.stopDecode()
        //QRを無効にする
        barcodeManager?.set("symbology.qrcode.enable", "false")


        // Each branch stores a job code in GYMNO for the next screen: 11/12 purchase receiving,
        // 21/22 transfer receiving, 31/32 shipping, then 4 to 9 for stocktaking, transfer, sales,
        // send, delete and receive. Settings leaves GYMNO at the empty value set in onStart.
        when (btnNo) {
            //==============================================
            //  仕入入荷
            //==============================================
            11 -> {
                // The inspection flag takes precedence, so with both SIRKPN and SIRNYK on, GYMNO
                // becomes 11 and the plan list opens. If neither is on, nothing starts, but the
                // button is hidden in that case.
                if (myApp.appEnv.SIRKPN) {
                    myApp.appExtVar.GYMNO = "11"
                    // The inspection path opens the plan list screen; the plain path below opens
                    // the worker-selection screen first.
                    val intent = Intent(this@MainMenu, KenpinYoteiListClass::class.java)
                    // The only launch that uses a request code; onActivityResult logs requestCode
                    // 11 when that screen returns.
                    startActivityForResult(intent,11)
                } else if (myApp.appEnv.SIRNYK) {
                    // 仕入入荷のメニューにいくよ
                    myApp.appExtVar.GYMNO = "12"
                    // Plain purchase receiving goes through worker selection, with GYMNO 12.
                    val intent = Intent(this@MainMenu, SetSagyosyaClass::class.java)
                    // Started without a request code, so onActivityResult gets no result from this
                    // path.
                    startActivity(intent)
                }
                // Passing 0 and 0 turns off the transition animation; every branch does the same.
                overridePendingTransition(0, 0)
            }
            //==============================================
            //  移動入荷
            //==============================================
            12 -> {
                // IDOKPN takes precedence over IDONYK, giving GYMNO 21 or 22.
                if (myApp.appEnv.IDOKPN) {
                    // Transfer inspection uses the same plan list screen, told apart by GYMNO 21.
                    myApp.appExtVar.GYMNO = "21"
                    val intent = Intent(this@MainMenu, KenpinYoteiListClass::class.java)
                    // Unlike case 11, started with startActivity, so no result comes back.
                    startActivity(intent)
                } else if (myApp.appEnv.IDONYK) {
                    // 移動入荷のメニューにいくよ
                    myApp.appExtVar.GYMNO = "22"
                    // Plain transfer receiving goes through worker selection with GYMNO 22.
                    val intent = Intent(this@MainMenu, SetSagyosyaClass::class.java)
                    // Worker selection opens with GYMNO 22 already stored.
                    startActivity(intent)
                }
                // Turns off the transition animation.
                overridePendingTransition(0, 0)
            }
            //==============================================
            //  出荷
            //==============================================
            21 -> {
                // SHKKPN takes precedence over SHKGYM, giving GYMNO 31 or 32.
                if (myApp.appEnv.SHKKPN) {
                    // 出荷検品のメニューにいくよ
                    myApp.appExtVar.GYMNO = "31"
                    // Shipping inspection also uses the plan list screen, with GYMNO 31.
                    val intent = Intent(this@MainMenu, KenpinYoteiListClass::class.java)
                    // Started without a request code.
                    startActivity(intent)
                } else if (myApp.appEnv.SHKGYM) {
                    // 出荷業務のメニューにいくよ
                    myApp.appExtVar.GYMNO = "32"
                    // Plain shipping goes through worker selection with GYMNO 32.
                    val intent = Intent(this@MainMenu, SetSagyosyaClass::class.java)
                    // Worker selection opens with GYMNO 32 already stored.
                    startActivity(intent)
                }
                // Turns off the transition animation.
                overridePendingTransition(0, 0)
            }
            //==============================================
            //  棚卸
            //==============================================
            31 -> {
                // 棚卸業務明細のメニューにいくよ
                myApp.appExtVar.GYMNO = "4"
                // Stocktaking always goes through worker selection, with GYMNO 4.
                val intent = Intent(this@MainMenu, SetSagyosyaClass::class.java)
                // Started without a request code.
                startActivity(intent)
                // Turns off the transition animation.
                overridePendingTransition(0, 0)
            }
            //==============================================
            //  移動
            //==============================================
            41 -> {
                // 移動業務明細のメニューにいくよ
                myApp.appExtVar.GYMNO = "5"
                // Transfer goes through worker selection with GYMNO 5.
                val intent = Intent(this@MainMenu, SetSagyosyaClass::class.java)
                // Started without a request code.
                startActivity(intent)
                // Turns off the transition animation.
                overridePendingTransition(0, 0)
            }
            //==============================================
            //  売上
            //==============================================
            51 -> {
                // 売上業務明細のメニューにいくよ
                myApp.appExtVar.GYMNO = "6"
                // Sales goes through worker selection with GYMNO 6.
                val intent = Intent(this@MainMenu, SetSagyosyaClass::class.java)
                // Started without a request code.
                startActivity(intent)
                // Turns off the transition animation.
                overridePendingTransition(0, 0)
            }
            //==============================================
            //  送信
            //==============================================
            32 -> {
                // Send is one of the two jobs allowed past the unsent-data check.
                myApp.appExtVar.GYMNO = "7"
                // The send screen opens with GYMNO 7 already stored.
                val intent = Intent(this@MainMenu, SendDataClass::class.java)
                startActivity(intent)
                // Turns off the transition animation.
                overridePendingTransition(0, 0)
            }
            //==============================================
            //  削除
            //==============================================
            42 -> {
                // Delete is the other job allowed past the unsent-data check.
                myApp.appExtVar.GYMNO = "8"
                // The delete screen opens with GYMNO 8 already stored.
                val intent = Intent(this@MainMenu, DeleteDataClass::class.java)
                startActivity(intent)
                // Turns off the transition animation.
                overridePendingTransition(0, 0)
            }
            //==============================================
            //  受信
            //==============================================
            52 -> {
                // Receive stores GYMNO 9 before opening its screen.
                myApp.appExtVar.GYMNO = "9"
                // The receive screen opens with GYMNO 9 already stored.
                val intent = Intent(this@MainMenu, RecieveDataClass::class.java)
                startActivity(intent)
                // Turns off the transition animation.
                overridePendingTransition(0, 0)
            }
            //==============================================
            //  設定
            //==============================================
            62 -> {
                //スキャンキーを有効にする
                barcodeManager?.set("good_read.beep.enable","true")
                // Settings restores the beep, the scan key and, just below, QR, undoing the
                // changes made before the when block.
                barcodeManager?.set("scanner.scan_key.enable","true")
                //QRを有効にする
                barcodeManager?.set("symbology.qrcode.enable", "true")
                // Opened after the scanner options are restored, so they are on while the settings
                // screen is in use.
                val intent = Intent(this@MainMenu, SystemSettingClass::class.java)
                startActivity(intent)
                // Turns off the transition animation.
                overridePendingTransition(0, 0)
            }

        }
    }


    /**
     * Only logs what comes back. In this class, only the case-11 launch supplies a request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Lets the framework forward the result to fragments before logging.
        super.onActivityResult(requestCode,resultCode,data)
        // Method name used only as a log label.
        val thisMethodName = Thread.currentThread().stackTrace[2].methodName
        // Logs every return, whatever the result code.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "Activity Return.")
        // Logs the request code, which is 11 for the plan-list launch in case 11.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "requestCode=${requestCode}.")
        // Only RESULT_OK with an intent logs the EXTRA_MESSAGE text; RESULT_CANCELED logs a
        // back-press message, and any other code logs nothing more.
        if (resultCode == RESULT_OK && data != null) {
            //受け取った値をログ出力
            val exMessage = data.getStringExtra(EXTRA_MESSAGE)
            // The value can be null when the returning screen did not set that extra.
            Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                    "data=${exMessage}")
        } else if (resultCode == RESULT_CANCELED) {
            //android端末の戻るボタンが押されたときの処理
            Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                    "端末の戻るボタンが押されました.")
        }

    }

    // 端末情報の取得
    private fun getVersionName(activity: Activity): String? {
        // Stays null if the package lookup fails; onStart then shows the string "ver null",
        // because Kotlin turns null into "null" during concatenation.
        var versionName: String? = null
        // Only NameNotFoundException is caught; the lookup is for this app's own package.
        try {
            // パッケージ名からPackageInfoを取得
            val packageName = activity.packageName
            // Looks up this app's own package info by name.
            val packageInfo = activity.packageManager.getPackageInfo(
                packageName, PackageManager.GET_META_DATA)

            // パッケージインフォからバージョン名を取得
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // On a failed lookup the stack trace is printed and null is returned.
            e.printStackTrace()
        }
        // Returns the version name, or null after a failed lookup.
        return versionName
    }

    // 設定ロード
    private fun loadSystemSetting() {
        // 設定のロード・・・SharedPreferencesからロード
        val thisMethodName = Thread.currentThread().stackTrace[2].methodName
        // Copies every saved preference into myApp, using the default given in each read call when
        // a key was never saved. On a first run, for example, the menu flags are the plain jobs on
        // and every inspection job off, TERMNO is 0, DEFNUM is 1, DANSUU is 1 and FTPMOD is 2.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "システム設定の読み込み.")
        //--------------------------------------------------------------------------------------
        //（１）拠点設定
        //--------------------------------------------------------------------------------------
        //  拠点コード(本店）
        myApp.appEnvOWNCD[0] = prefIO.readSettingS(this, "拠点コード(本店コード)", "")
        //  拠点コード(支店コード）
        myApp.appEnvOWNCD[1] = prefIO.readSettingS(this, "拠点コード(支店コード)", "")
        // Both site codes are logged; only index 0, the head-office code, gates the menu buttons.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "［拠点設定］")
        // Logs the head-office code.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・拠点コード(本店コード)：" + myApp.appEnvOWNCD[0] + ".")
        // Logs the branch code.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・拠点コード(支店コード)：" + myApp.appEnvOWNCD[1] + ".")

        //  ブザー音
        myApp.appEnv.FGBUZZ = prefIO.readSettingB(this, "ブザー音", true)
        //  バイブレーション
        myApp.appEnv.FGVIBR = prefIO.readSettingB(this, "バイブレーション", true)
        //  端末番号
        myApp.appEnv.TERMNO = prefIO.readSettingI(this, "端末番号", 0)
        //  数値デフォルト
        myApp.appEnv.DEFNUM = prefIO.readSettingI(this, "数値デフォルト", 1)
        // Terminal settings: buzzer, vibration, terminal number and default quantity.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "［端末設定］")
        // Logs the buzzer setting as ON or OFF.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・ブザー音　　　　　　　：" + (if(myApp.appEnv.FGBUZZ) "ON" else "OFF") + ".")
        // Logs the vibration setting as ON or OFF.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・バイブレーション　　　：" + (if(myApp.appEnv.FGVIBR) "ON" else "OFF") + ".")
        // Logs the terminal number.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・端末番号　　　　　　　：" + myApp.appEnv.TERMNO + ".")
        // Logs the default quantity.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・数値デフォルト　　　　：" + myApp.appEnv.DEFNUM + ".")

        //--------------------------------------------------------------------------------------
        //（３）メニュー設定
        //--------------------------------------------------------------------------------------
        //  仕入入荷
        myApp.appEnv.SIRNYK = prefIO.readSettingB(this, "仕入入荷", true)
        //  仕入入荷（検品）
        myApp.appEnv.SIRKPN = prefIO.readSettingB(this, "仕入入荷(検品)", false)
        //  移動入荷
        myApp.appEnv.IDONYK = prefIO.readSettingB(this, "移動入荷", true)
        //  移動入荷（検品）
        myApp.appEnv.IDOKPN = prefIO.readSettingB(this, "移動入荷(検品)", false)
        //  出荷
        myApp.appEnv.SHKGYM = prefIO.readSettingB(this, "出荷", true)
        //  出荷（検品）
        myApp.appEnv.SHKKPN = prefIO.readSettingB(this, "出荷(検品)", false)
        //  棚卸
        myApp.appEnv.TANGYM = prefIO.readSettingB(this, "棚卸", true)
        //  移動
        myApp.appEnv.IDOSHP = prefIO.readSettingB(this, "移動", true)
        //  売上
        myApp.appEnv.URIAGE = prefIO.readSettingB(this, "売上", true)
        // The nine flags loaded just above decide which menu buttons onStart shows and which
        // branch bizButtonEvent takes.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "［メニュー設定］")
        // Logs the purchase receiving flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・仕入入荷　　　　　　　：" + (if(myApp.appEnv.SIRNYK) "ON" else "OFF")  + ".")
        // Logs the purchase receiving inspection flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・仕入入荷検品　　　　　：" + (if(myApp.appEnv.SIRKPN) "ON" else "OFF")  + ".")
        // Logs the transfer receiving flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・移動入荷　　　　　　　：" + (if(myApp.appEnv.IDONYK) "ON" else "OFF")  + ".")
        // Logs the transfer receiving inspection flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・移動入荷検品　　　　　：" + (if(myApp.appEnv.IDOKPN) "ON" else "OFF")  + ".")
        // Logs the shipping inspection flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・出荷検品　　　　　　　：" + (if(myApp.appEnv.SHKKPN) "ON" else "OFF")  + ".")
        // Logs the shipping flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・出荷　　　　　　　　　：" + (if(myApp.appEnv.SHKGYM) "ON" else "OFF")  + ".")
        // Logs the stocktaking flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・棚卸　　　　　　　　　：" + (if(myApp.appEnv.TANGYM) "ON" else "OFF")  + ".")
        // Logs the transfer flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・移動　　　　　　　　　：" + (if(myApp.appEnv.IDOSHP) "ON" else "OFF")  + ".")
        // Logs the sales flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・売上　　　　　　　　　：" + (if(myApp.appEnv.URIAGE) "ON" else "OFF")  + ".")

        //--------------------------------------------------------------------------------------
        //（４）バーコード個別設定
        //--------------------------------------------------------------------------------------
        //  JAN13
        myApp.appEnv.BCDJAN = prefIO.readSettingB(this, "JAN13", true)
        //  CODE39CDあり
        myApp.appEnv.BCD39O = prefIO.readSettingB(this, "CODE39CDあり", false)
        //  CODE39CDなし
        myApp.appEnv.BCD39X = prefIO.readSettingB(this, "CODE39CDなし", false)
        // CODE128
        myApp.appEnv.BCD128 = prefIO.readSettingB(this, "CODE128", false)
        // ITF
        myApp.appEnv.BCDITF = prefIO.readSettingB(this, "ITF", false)
        //  段数
        myApp.appEnv.DANSUU = prefIO.readSettingI(this, "段数", 1)
        //  段識別コード（上段）
        myApp.appEnvBCDID[0] = prefIO.readSettingS(this, "段識別コード（上段）", "")
        //  段識別コード（下段）
        myApp.appEnvBCDID[1] = prefIO.readSettingS(this, "段識別コード（下段）", "")
        //  除外コード
        myApp.appEnvBCDID[2] = prefIO.readSettingS(this, "除外コード", "")
        // DANSUU and the two row ID strings loaded above are read again by configureDecoder to
        // choose between single and dual reads.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "［メニュー設定］")
        // Logs the JAN13 symbology flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・種別／JAN13 　　　　　：" + (if(myApp.appEnv.BCDJAN) "ON" else "OFF") + ".")
        // Logs the CODE39 with check digit flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・種別／CODE39CDあり　　：" + (if(myApp.appEnv.BCD39O) "ON" else "OFF") + ".")
        // Logs the CODE39 without check digit flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・種別／CODE39CD無し　　：" + (if(myApp.appEnv.BCD39X) "ON" else "OFF") + ".")
        // Logs the CODE128 flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・種別／CODE128　　　　 ：" + (if(myApp.appEnv.BCD128) "ON" else "OFF") + ".")
        // Logs the ITF flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・種別／ITF 　　　　　　：" + (if(myApp.appEnv.BCDITF) "ON" else "OFF") + ".")
        // Logs the row count.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・段数　　　　　　　　　：${myApp.appEnv.DANSUU}.")
        // Logs the upper-row ID code.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・段識別コード（上段）　：${myApp.appEnvBCDID[0]}.")
        // Logs the lower-row ID code.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・段識別コード（下段）　：${myApp.appEnvBCDID[1]}.")
        // Logs the excluded code.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・除外コード　　　　　　：${myApp.appEnvBCDID[2]}.")

        //--------------------------------------------------------------------------------------
        //（５）運用規制設定
        //--------------------------------------------------------------------------------------
        //  指示数以外の完了
        myApp.appEnv.FGKPN1 = prefIO.readSettingB(this, "指示数以外の完了", true)
        //  仕入先指定
        myApp.appEnv.FGSRSK = prefIO.readSettingB(this, "仕入先指定", false)
        //  仕入原価表示
        myApp.appEnv.FGGBKA = prefIO.readSettingB(this, "仕入原価表示", true)
        //  パッキンNo使用
        myApp.appEnv.FGPCNO = prefIO.readSettingB(this, "パッキンNo使用", false)
        //  オフ率使用
        myApp.appEnv.FGOFRT = prefIO.readSettingB(this, "オフ率使用", false)
        //  作業者使用
        myApp.appEnv.FGSUSE = prefIO.readSettingB(this, getString(R.string.Ga1Label606), true)
        //P/S区分
        myApp.appEnv.FGPSSW = prefIO.readSettingB(this, getString(R.string.Ga1Label607), true)
        // Two of these keys come from string resources rather than literals, so their stored key
        // follows the resource text.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "［運用規制設定］")
        // Logs the completion-other-than-instructed-quantity flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・指示数以外の完了不可　：${if(myApp.appEnv.FGKPN1) "ON" else "OFF"}.")
        // Logs the supplier-specification flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・仕入先指定しない　　　：${if(myApp.appEnv.FGSRSK) "ON" else "OFF"}.")
        // Logs the purchase-cost display flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・仕入原価を表示しない　：${if(myApp.appEnv.FGGBKA) "ON" else "OFF"}.")
        // Logs the packing number flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・パッキンNoを使用する　：${if(myApp.appEnv.FGPCNO) "ON" else "OFF"}.")
        // Logs the off-rate flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・オフ率を利用する　　　：${if(myApp.appEnv.FGOFRT) "ON" else "OFF"}.")
        // Logs the worker-use flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・作業者の使用　　　　　：${if(myApp.appEnv.FGSUSE) "ON" else "OFF"}.")
        // Logs the P/S classification flag.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・出荷時にP/S区分の指定を行う：${if(myApp.appEnv.FGPSSW) "ON" else "OFF"}.")




        //--------------------------------------------------------------------------------------
        //（７）表示設定
        //--------------------------------------------------------------------------------------
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "［表示設定］")
        //  照会画面１段目
        myApp.appEnv.DSPREFFIRSTLINE = prefIO.readSettingI(this, getString(R.string.Ga1Label801), 0)
        // Logs the first-row choice for the inquiry screen, which defaults to 0.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・照会画面 1段目　　　　：${myApp.appEnv.DSPREFFIRSTLINE}.")

        //--------------------------------------------------------------------------------------
        //（８）ＦＴＰ設定
        //--------------------------------------------------------------------------------------
        //  アドレス1
        myApp.appEnvFTPADRS[0] = prefIO.readSettingS(this, "アドレス１", "")
        //  アドレス2
        myApp.appEnvFTPADRS[1] = prefIO.readSettingS(this, "アドレス２", "")
        //  アドレス3
        myApp.appEnvFTPADRS[2] = prefIO.readSettingS(this, "アドレス３", "")
        //  アドレス4
        myApp.appEnvFTPADRS[3] = prefIO.readSettingS(this, "アドレス４", "")
        //  ドメイン名
        myApp.appEnvFTPADRS[5] = prefIO.readSettingS(this, "ドメイン名", "")
        //  ポート
        myApp.appEnvFTPADRS[4] = prefIO.readSettingS(this, "ポート", "")
        //  ユーザ
        myApp.appEnvFTPACNT[0] = prefIO.readSettingS(this, "FTPユーザ", "")
        //  パスワード
        myApp.appEnvFTPACNT[1] = prefIO.readSettingS(this, "パスワード", "")
        //  接続先ＤＩＲ
        myApp.appEnvFTPACNT[2] = prefIO.readSettingS(this, "接続先DIR", "")
        //  転送モード
        myApp.appEnv.FTPMOD = prefIO.readSettingI(this, "転送モード", 2)
        // FTP fields are split across two arrays: FTPADRS holds the four address parts at 0 to 3,
        // the port at 4 and the domain at 5, while FTPACNT holds the user, password and directory.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "［ＦＴＰ通信設定］")
        var IP_strings = myApp.appEnvFTPADRS[0] + "." +
                myApp.appEnvFTPADRS[1] + "." +
                myApp.appEnvFTPADRS[2] + "." +
                myApp.appEnvFTPADRS[3]
        // Logs the joined address.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・アドレス　　　　　　　：${IP_strings}.")
        // Logs the port string.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・ポート　　　　　　　　：${myApp.appEnvFTPADRS[4]}.")
        // Logs the FTP user.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・ユーザ　　　　　　　　：${myApp.appEnvFTPACNT[0]}.")
        // Only the empty case writes a line for the password.
        if (myApp.appEnvFTPACNT[1] == "") {
            Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                    "・パスワード　　　　　　：設定なし.")
        }
        // 1 is logged as active mode; any other value, including the default 2, is logged as
        // passive.
        if (myApp.appEnv.FTPMOD == 1) {
            // Logged when the transfer mode is 1.
            Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                    "・転送モード　　　　　　：アクティブ.")
        } else {
            // Logged for every other transfer mode value.
            Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                    "・転送モード　　　　　　：パッシブ.")
        }
        // Logs the remote directory; the unsent-data path read after it is not logged.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "・接続先ディレクトリ　　：${myApp.appEnvFTPACNT[2]}.")

        //--------------------------------------------------------------------------------------
        // チェック送信確認用ファイル名
        //--------------------------------------------------------------------------------------
        myApp.appCheckSendFilePath = prefIO.readSettingS(this, "check_send_file_path", "")

    }

    /**
     * Decides whether master data exists; the result gates five of the menu buttons and picks the
     * startup message.
     */
    private fun CheckMaster(): Boolean {
        //===========================================
        // マスターデータが存在しているかチェックする
        //===========================================
        var rtnValue = false
        // Method name used only as a log label.
        val thisMethodName = Thread.currentThread().stackTrace[2].methodName
        // マスター確認用ViewModel
        val mDBViewModel: myDBViewModel by viewModels {
            // The ViewModel is built from the application's repository through the factory; the
            // delegate is local, so it is resolved only inside this call.
            myDBViewModelFactory((this.application as StormHTApplication).repository)
        }
        // Logs the start of the master-data check.
        Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                "初期データチェック.")
        // runBlocking holds the main thread until getTokskExist returns, so onStart does not
        // continue to the button setup until the answer is known.
        runBlocking {
            rtnValue =
                mDBViewModel.getTokskExist()
            if(rtnValue) {
                // Logged when master data exists.
                Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                        "マスターデータあり.")
            } else {
                // Logged when none is found; the menu then treats the device as not yet
                // initialised.
                Log.d("debugTag", "[" + className + "." + thisMethodName + "] " +
                        "マスターデータなし／初期状態と判断.")
            }

        }
        // Stays false unless getTokskExist returned true.
        return rtnValue
    }

    // ログファイル名をセットする
    private fun setLogFilename(): String {
        // log file name
        val current = LocalDateTime.now()
        // The file name carries the date as yyyyMMdd, so names sort in date order as plain
        // strings.
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        // Today's date in that format, used in the returned name.
        val logDateKyoutuu = current.format(formatter)

        // 対象のディレクトリを指定
        val path = filesDir
        // ロケーションを取得するファイルオブジェクトの作成
        val file = File(path.toString())
        // フォルダ内の全ファイルを取得
        val files = file.listFiles()
        // ファイルの並びを逆順にする
        java.util.Arrays.sort(files, java.util.Collections.reverseOrder())
        // Counts every entry in filesDir, not only log files; the checks below skip the rest.
        val fileLength = files.size
        // Counts only names that pass all three log-name checks.
        var cnt = 0
        // Walks the names from highest to lowest sort order, that is, newest date first for log
        // names.
        for (x in 0 until fileLength) {
            // ログファイル以外は対象外
            if (files[x].name.length != 26) continue
            // The first 14 characters must be the fixed prefix; with 8 date digits and 4 for
            // ".log", this gives the required length of 26.
            if (files[x].name.slice(0..13) != "StormHTSystem_") continue
            // The last four characters must be ".log".
            if (files[x].name.slice( files[x].name.length - 4 .. files[x].name.length - 1 ) != ".log") continue
            // 新しい順に３つを残し、それ以降のログファイルを削除
            if (cnt > 2) {
                // Because cnt counts only matching names, the three newest log files are kept;
                // with four matching names, only the oldest reaches this line.
                println(files[x].name + "：古いログファイルを削除")
                // Removes that older log file.
                files[x].delete()
            }
            // Incremented for every matching name, whether or not it was deleted.
            cnt++
        }

        // ログファイル名をセットする
        return ("StormHTSystem_" + logDateKyoutuu + ".log")

    }

    // decoder setting
    private fun initDecoder() {
        // Called from onResume; any earlier instance was released in onPause.
        Log.d("debugTag", "initDecoder Strat.")
        // Creates a new decoder object bound to this activity.
        barcodeManager = BarcodeManager(this)
        // The listener is added before init, so configuration is left to onDecoderConnected rather
        // than done right after creation.
        barcodeManager!!.addListener(eventListener)
        // Starts the decoder; its settings are applied later from the connect callback.
        barcodeManager!!.init()
    }

    /**
     * Called from onPause after stopDecode.
     */
    private fun deinitDecoder() {
        // Logs the start of the teardown.
        Log.d("debugTag", "deinitDecoder Strat.")
        // Releases the decoder first, then removes the listener.
        barcodeManager?.deinit()
        // Detaches the listener from the released decoder.
        barcodeManager?.removeListener()
        // Clearing the field makes every later ?. call a no-op until initDecoder runs again.
        barcodeManager = null
    }

    /**
     * Only the connect event does anything: the menu applies scanner settings but handles no
     * scanned data.
     */
    private val eventListener: EventListener = object : EventListener {
        override fun onDecoderConnected() {
            // Settings are applied each time the decoder connects, which follows each initDecoder
            // call.
            configureDecoder()
        }
        // The remaining callbacks are left empty, and scans are ignored on this screen.
        override fun onDecoderDisconnected() {}
        override fun onDecodeStart() {}
        override fun onDecodeStop() {}
        override fun onDecodeTimeout() {}
        override fun onReadData(data: BarcodeData) {}
    }


    /**
     * Reads DANSUU and the row IDs loaded in onStart. Because it runs after every resume, it also
     * turns the scan key back on after bizButtonEvent switched it off.
     */
    private fun configureDecoder() {
        // Logs the start of decoder setup.
        Log.d("debugTag", "configureDecoder Strat.")
        // Enable all symbology.
        barcodeManager?.enableAllSymbologies()

        // 段数が２段ある場合は同時読みを行う
        if (myApp.appEnv.DANSUU == 2 &&
            myApp.appEnvBCDID[0] != "" && myApp.appEnvBCDID[1] != "") {
            // 同時読みカウントを2に設定
            if (barcodeManager?.get("scanner.read.count") != "2") {
                // Two reads per trigger when DANSUU is 2 and both row IDs are non-empty; with
                // DANSUU 2 but an empty lower ID, the else branch sets a count of 1. Each key is
                // written only when the stored value differs.
                barcodeManager?.set("scanner.read.count", "2")
            }
            // タイムアウトを20秒に設定
            if (barcodeManager?.get("scanner.read.time") != "20000") {
                // Sets the dual-read timeout to 20000 ms, only if the current value differs.
                barcodeManager?.set("scanner.read.time", "20000")
            }
            // リセットタイムアウトを500msに設定
            if (barcodeManager?.get("scanner.read.reset_time") != "500") {
                // Sets the dual-read reset time to 500 ms, only if the current value differs.
                barcodeManager?.set("scanner.read.reset_time", "500")
            }
        } else {
            // 同時読みカウントを1に設定
            if (barcodeManager?.get("scanner.read.count") != "1") {
                // The single-row branch changes only the read count; the timing values set by the
                // dual branch are left as they are.
                barcodeManager?.set("scanner.read.count", "1")
            }
        }

        // Enable the beep.
        barcodeManager?.set("good_read.beep.enable","true")
        // Enable scan key
        barcodeManager?.set("scanner.scan_key.enable","true")
    }

}
