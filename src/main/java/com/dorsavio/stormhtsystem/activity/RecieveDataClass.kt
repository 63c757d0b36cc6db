/*
 * Downloads master and inspection data as ZIP archives over FTP, unpacks each one to a CSV, checks
 * the column count of every row and loads the rows into the local database through myDBViewModel.
 * onStart labels and wires the menu buttons according to the appEnv flags. A click passes through
 * bizButtonEvent, which shows a yes/no confirmation, and ftpwait then runs the work on
 * Dispatchers.IO, either as one recvDataProcess call or as receiveAll, which chains several calls
 * and merges their failure texts. recvDataProcess picks its outcome from FtpRepository's status
 * and step together with its own CSV error state. When it runs alone, it blocks its thread until
 * the result dialog records a selection. The barcode SDK object is created in onResume and
 * released in onPause.
 */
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
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import androidx.activity.viewModels
import com.opencsv.CSVReader
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.activity.ftpprocess.FtpRepository
import com.dorsavio.stormhtsystem.common.AlertDialogFragment
import com.dorsavio.stormhtsystem.common.AlertDialogFragmentEx
import com.dorsavio.stormhtsystem.common.CommonCSV
import com.dorsavio.stormhtsystem.db.KpnKeyRec
import com.dorsavio.stormhtsystem.db.PDSHOM
import com.dorsavio.stormhtsystem.db.PDSIRM
import com.dorsavio.stormhtsystem.db.PDTNTM
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.db.STINYKKPF
import com.dorsavio.stormhtsystem.db.STSHKKPF
import com.dorsavio.stormhtsystem.db.STSNYKKPF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import java.io.File
import java.io.FileReader
import java.nio.file.Paths
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * データ受信クラス
 *
 */
// On start this activity sets up the menu screen: it clears the header texts, labels and
// styles each menu button, hooks up their click handlers, and fetches the vibrator service.
// Activity that handles receive-data button presses, the confirmation dialog,
// and the wait-then-process step run on a background coroutine.
class RecieveDataClass : AppCompatActivity() {

    /**
     * Binding for the activity_menu layout, which supplies the bizButton grid, the function panels
     * and the row containers that onStart relabels, hides or disables.
     */
    private lateinit var binding: ActivityMenuBinding
    /**
     * Assigned only at the end of onStart. The click handlers pass it to chkRapidtap, which works
     * because clicks are dispatched after onStart has returned; reading this property earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var VibService: Vibrator
    /**
     * Wall-clock milliseconds taken right after bizButtonEvent shows its confirmation dialog; it
     * is overwritten on each confirmation.
     */
    var alertShowTime: Long = 0

    /**
     * Request code passed to AlertDialogFragmentEx.newInstance for the summary dialog that
     * receiveAll shows.
     */
    private val ALERT_REQUEST_CODE = 10001
    /**
     * Tag for the receiveAll summary dialog; recvDataProcess shows its single-run dialog under the
     * same literal text.
     */
    private val alertDailogTag = "alert dialog"

    /**
     * Non-null only between initDecoder in onResume and deinitDecoder in onPause, so every other
     * use goes through a safe call.
     */
    private var barcodeManager: BarcodeManager? = null
    /**
     * Holds the result dialog built most recently by recvDataProcess. The wait loop there polls
     * its selection field, and the field is reassigned on every run, including runs made for
     * receiveAll.
     */
    private var dialogFragment: DialogFragment? = null

    /**
     * Application singleton that supplies the appEnv feature flags, the appEnvOWNCD owner codes,
     * the appEnvFTPACNT account array and the CONTEXT slot read by the FTP calls.
     */
    val myApp = StormHTApplication.getInstance()
    /**
     * Helper instance used for the rapid-tap check, folder creation and temp cleanup; because the
     * property has the same name as its class, CmnProc inside this class refers to this instance.
     */
    val CmnProc = CmnProc()

    /**
     * Runtime simple class name, used as the prefix in every debug log line.
     */
    private val className = this.javaClass.simpleName
    /**
     * One-shot vibration of 100 ms at the device's default amplitude.
     */
    private val vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)

    /**
     * Created once per activity instance. The button handlers read its tag, which a fragment
     * receives when it is added with a tag, as the busy signal: a non-empty tag blocks new
     * requests and the exit panel.
     */
    val progressDialog = ProgressDialog.newInstance(1, "処理中･･･")

    // Configures the scanner once the decoder has connected
    private val eventListener = object : EventListener {
        // Decoder settings are applied here, once the SDK reports the connection, rather than
        // right after init() in initDecoder.
        override fun onDecoderConnected() {
            configureDecoder()
        }
        // The remaining callbacks are left empty, so decode start, stop, timeout and disconnect
        // cause no action on this screen.
        override fun onDecoderDisconnected() {
        }
        override fun onDecodeStart() {
        }
        override fun onDecodeStop() {
        }
        override fun onDecodeTimeout() {
        }
        // Scanned data is ignored here; configureDecoder also turns the scan key off for this
        // screen.
        override fun onReadData(data: BarcodeData) {
        }
    }

    /**
     * Only inflates and attaches the layout. All labels, listeners and visibility are set in
     * onStart, so they are rebuilt each time the activity becomes visible again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMenuBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)

    }

    /**
     * Rebuilds the receive menu on each start. Every button that is offered gets its label, a
     * download icon and a handler that calls bizButtonEvent with a two-digit number. A button
     * whose feature flag is off is disabled and gets no handler.
     */
    override fun onStart() {

        super.onStart()

        // Must run before any receive: every runRecvfileByFtp call in recvDataProcess passes
        // myApp.CONTEXT, so it points at this activity from here on.
        myApp.CONTEXT = this

        // アプリ・バージョン
        binding.linearHeader.layoutParams.height = 0
        // Zero heights collapse the header strip, the version text and the title text, and their
        // texts are emptied, leaving only the window title taken from G9Title.
        binding.textVersion.layoutParams.height = 0
        binding.textTitle.layoutParams.height = 0

        binding.textVersion.text = ""
        binding.textTitle.text = ""

        title = getString(R.string.G9Title)

        binding.bizButton11.text = "商品ﾏｽﾀ"
        binding.bizButton11.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_baseline_file_download_24, 0, 0, 0
        )
        // The isActivated check drops clicks while the button is in its activated state; each
        // button below uses the same guard.
        binding.bizButton11.setOnClickListener(View.OnClickListener {
            if (!binding.bizButton11.isActivated) {
                bizButtonEvent(11)
            }
        })

        binding.bizButton21.text = "出荷先ﾏｽﾀ"
        binding.bizButton21.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_baseline_file_download_24, 0, 0, 0
        )
        binding.bizButton21.setOnClickListener(View.OnClickListener {
            if (!binding.bizButton21.isActivated) {
                bizButtonEvent(21)
            }
        })

        // The supplier master is offered if any of the six inbound, transfer or shipping flags is
        // set. receiveAll applies the same six-flag test before it runs number 31.
        if (myApp.appEnv.SIRNYK
            || myApp.appEnv.SIRKPN
            || myApp.appEnv.IDONYK
            || myApp.appEnv.IDOKPN
            || myApp.appEnv.SHKGYM
            || myApp.appEnv.SHKKPN
        ) {
            binding.bizButton31.text = "仕入先ﾏｽﾀ"
            binding.bizButton31.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_download_24, 0, 0, 0
            )
            binding.bizButton31.setOnClickListener(View.OnClickListener {
                if (!binding.bizButton31.isActivated) {
                    bizButtonEvent(31)
                }
            })
        } else {
            // A disabled button keeps whatever text the layout gives it and has no click handler
            // attached.
            binding.bizButton31.isEnabled = false
        }

        binding.bizButton41.text = "担当者ﾏｽﾀ"
        binding.bizButton41.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_baseline_file_download_24, 0, 0, 0
        )
        binding.bizButton41.setOnClickListener(View.OnClickListener {
            if (!binding.bizButton41.isActivated) {
                bizButtonEvent(41)
            }
        })

        binding.bizButton51.text = "全マスタ"
        binding.bizButton51.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_baseline_file_download_24, 0, 0, 0
        )
        binding.bizButton51.setOnClickListener(View.OnClickListener {
            if (!binding.bizButton51.isActivated) {
                bizButtonEvent(51)
            }
        })


        // Purchase arrival (number 12) depends only on SIRKPN, the same flag receiveAll checks
        // before it calls recvDataProcess(12).
        if (myApp.appEnv.SIRKPN) {
            binding.bizButton12.text = "仕入入荷"
            binding.bizButton12.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_download_24, 0, 0, 0
            )
            binding.bizButton12.setOnClickListener(View.OnClickListener {
                if (!binding.bizButton12.isActivated) {
                    bizButtonEvent(12)
                }
            })
        } else {
            binding.bizButton12.isEnabled = false
        }

        // Transfer arrival (22) follows IDOKPN and shipping (32) follows SHKKPN; receiveAll checks
        // the same flags for these numbers.
        if (myApp.appEnv.IDOKPN) {
            binding.bizButton22.text = "移動入荷"
            binding.bizButton22.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_download_24, 0, 0, 0
            )
            binding.bizButton22.setOnClickListener(View.OnClickListener {
                if (!binding.bizButton22.isActivated) {
                    bizButtonEvent(22)
                }
            })
        } else {
            binding.bizButton22.isEnabled = false
        }

        if (myApp.appEnv.SHKKPN) {
            binding.bizButton32.text = "出　荷"
            binding.bizButton32.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_download_24, 0, 0, 0
            )
            binding.bizButton32.setOnClickListener(View.OnClickListener {
                if (!binding.bizButton32.isActivated) {
                    bizButtonEvent(32)
                }
            })
        } else {
            binding.bizButton32.isEnabled = false
        }

        // Always disabled: bizButtonEvent and recvDataProcess have no case for 42.
        binding.bizButton42.isEnabled = false

        // The all-data button (52) is offered when at least one of the three inspection flows is
        // enabled; with none of them, receiveAll pattern 2 would have nothing to run.
        if (myApp.appEnv.SIRKPN
            || myApp.appEnv.IDOKPN
            || myApp.appEnv.SHKKPN
        ) {
            binding.bizButton52.text = "全データ"
            binding.bizButton52.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_download_24, 0, 0, 0
            )
            binding.bizButton52.setOnClickListener(View.OnClickListener {
                if (!binding.bizButton52.isActivated) {
                    bizButtonEvent(52)
                }
            })
        } else {
            binding.bizButton52.isEnabled = false
        }

        // 空行隠す
        binding.rowBlank.visibility = View.GONE
        // 6行目隠す
        binding.row6.visibility = View.GONE
        // 7行目表示
        binding.row7.visibility = View.VISIBLE

        // Row 7's button maps to number 71, which ftpwait turns into receiveAll pattern 0,
        // covering masters and inspection data.
        binding.bizButton71.text = getString(R.string.MenuAllMasterAllData)
        binding.bizButton71.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_baseline_file_download_24, 0, 0, 0
        )
        binding.bizButton71.setOnClickListener(View.OnClickListener {
            if (!binding.bizButton71.isActivated) {
                bizButtonEvent(71)
            }
        })

        // Only panel 1 is active, as the exit button. Panels 2 to 4 are disabled.
        binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_logout_24, 0, 0)
        binding.funcPanel1.text = "終了"
        binding.funcPanel2.isEnabled = false
        binding.funcPanel3.isEnabled = false
        binding.funcPanel4.isEnabled = false
        binding.funcPanel1.setOnClickListener(View.OnClickListener {
            // A rapid tap ends the handler before the busy check, and no exit takes place.
            if (CmnProc.chkRapidtap(VibService)) {
                return@OnClickListener
            }
            // A progress dialog with a non-empty tag counts as work in progress, so the activity
            // cannot be closed during a receive.
            if (null != progressDialog.tag && 0 != progressDialog.tag!!.length) {
                return@OnClickListener
            }
            finish()
        })

        // Fetched last; the handlers above only read it when a click arrives, by which point this
        // line has run.
        VibService = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }


    /**
     * Immersive mode is reapplied and a new BarcodeManager is created on every resume; onPause
     * releases it.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUI()
        initDecoder()
    }

    /**
     * Pairs with initDecoder in onResume, so the SDK object never outlives the foreground period.
     */
    override fun onPause() {
        super.onPause()
        deinitDecoder()
    }

    /**
     * Entry point for every receive button. After the guards it builds a confirmation dialog whose
     * message names the data type chosen by btnNo. The only further processing goes through the
     * dialog's はい button.
     */
    private fun bizButtonEvent(btnNo: Int) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.d("debugTag","[$className.$methodName] 機能呼び出し ボタン番号:$btnNo.")
        // Same two guards as the exit panel: a rapid tap or a progress dialog with a non-empty tag
        // returns without showing anything.
        if (CmnProc.chkRapidtap(VibService)) return
        if (!progressDialog.tag.isNullOrEmpty()) return

        //アラートダイアログ表示
        val wkMsg = when (btnNo) {
            // The label is put in front of "データを受信します。", so 52 gives "全データを受信します。" and 11 gives
            // "商品マスタデータを受信します。". A number not listed yields an empty label.
            11 -> "商品マスタ"
            12 -> "仕入入荷"
            21 -> "出荷先マスタ"
            22 -> "移動入荷"
            31 -> "仕入先マスタ"
            32 -> "出荷"
            41 -> "担当者マスタ"
            51 -> "全マスタ"
            52 -> "全"
            71 -> getString(R.string.MenuAllMasterAllData2)
            else -> ""
        }

        // The positive slot is labelled いいえ and only reapplies immersive mode. The negative slot
        // is labelled はい and receives RecieveDataClassBizButtonListener with the activity, the
        // label and the button number. setCancelable(false) forces the user to choose one of the
        // two.
        val dialog = AlertDialog.Builder(this).apply {
            setTitle("確認")
            setMessage(wkMsg + "データを受信します。\n" + "よろしいですか？")
            setPositiveButton("いいえ") { _, _ ->
                hideSystemUI()
            }
            setNegativeButton("はい", RecieveDataClassBizButtonListener(this@RecieveDataClass, wkMsg, btnNo))
            setCancelable(false)
        }
        dialog.show()
        // Set after show(), so the timestamp is taken once the dialog has been requested.
        alertShowTime = System.currentTimeMillis()
    }

    // 受信処理を続行
    fun ftpwait(btnNo: Int, dataName: String) {

        // Continues a confirmed receive: btnNo selects either a single recvDataProcess run or a
        // receiveAll pattern, and dataName is passed through unchanged for the messages.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        // GlobalScope ties the coroutine to no lifecycle, so the work continues even if the
        // activity finishes. Dispatchers.IO keeps FTP, file and database work off the main thread,
        // and the runBlocking calls inside recvDataProcess block this IO thread.
        GlobalScope.launch(Dispatchers.IO) {
            Log.d("debugTag","[$className.$methodName] 「はい」で処理続行.")

            // Mapping to receiveAll patterns: 51 runs masters only (pattern 1), 52 runs inspection
            // data only (pattern 2) and 71 runs both (pattern 0).
            when (btnNo) {
                51 -> {
                    receiveAll(1,dataName)
                }
                52 -> {
                    receiveAll(2,dataName)
                }
                71 -> {
                    receiveAll(0,dataName)
                }
                else -> {

                    // flgall is false, so this single run shows its own result dialog and waits
                    // for it before the coroutine ends.
                    recvDataProcess(btnNo, dataName, false)

                }
            }
        }



    }

    /**
     * Passing 0, 0 to overridePendingTransition removes the closing animation.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition (0, 0);
    }

    /**
     * データ受信処理
     */
    private fun recvDataProcess(btnNo: Int, dataName: String, flgall: Boolean): ReceiveResult {

        // Receives one data type chosen by btnNo. The steps are: build the file name, download the
        // ZIP over FTP, unpack it to TMPDIR, read the CSV and load it into the database. The
        // outcome comes from the chain at the end, which checks FTP state, local CSV errors and
        // counted row errors in that order. rowCnt, chkCnt and errCnt are reused across phases and
        // reset between them.
        var rowCnt = 0
        var chkCnt = 0
        var errCnt = 0
        // Batch size for the master inserts. Rows are collected until this many are pending, then
        // passed to one ins call.
        val recCommit = 1000

        val methodName = Thread.currentThread().stackTrace[2].methodName   // メソッド名

        // The viewModels delegate is lazy, so the view model is first obtained when a branch below
        // reads vModel, with the application's repository passed through the factory.
        val vModel: myDBViewModel by viewModels {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }

        // A placeholder: every branch of the result chain assigns result, so this value is never
        // returned.
        var result: ReceiveResult = ReceiveResult.Failure("nuknown")

        Log.d("debugTag","[${className}.${methodName}] 受信の主処理開始.")

        val inFilePath = filesDir
        // The timestamp goes into the log only.
        val fileDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMddHHmmss"))
        val ftpRepository = FtpRepository()

        Log.d("debugTag","[${className}.${methodName}] 受信日時：${fileDate}.")

        // ★端末番号取得★（下2桁）
        val wkTermNo = "00${myApp.appEnv.TERMNO}"
        // Pads with two zeros and keeps the last two characters: TERMNO 5 gives "005" and then
        // "05", and TERMNO 123 gives "00123" and then "23". The value is only logged here.
        val termNo = wkTermNo.substring(wkTermNo.length - 2)
        Log.d("debugTag","[${className}.${methodName}] 端末番号：${termNo}.")

        // ★作業ディレクトリ作成★
        CmnProc.createFolder("TMPDIR")
        // createFolder is called for TMPDIR, SNDDIR and RCVDIR, which the path building below
        // places under filesDir.
        CmnProc.createFolder("SNDDIR")
        CmnProc.createFolder("RCVDIR")
        Log.d("debugTag","[${className}.${methodName}] 作業ディレクトリを無ければ作成.")

        // ★前回の一時ファイル削除★
        CmnProc.deleteTmpfile(File("${inFilePath.toString()}/TMPDIR"))
        // The existence check after extraction looks for the CSV in TMPDIR, so these directories
        // are cleared before any download to keep a file from an earlier run from passing that
        // check.
        CmnProc.deleteTmpfile(File("${inFilePath.toString()}/RCVDIR"))
        Log.d("debugTag", "[${className}.${methodName}] 前回分一時ファイルを削除.")

        // 検品系は前回処理済みのデータはDBより削除
        when (btnNo) {
            // For the three inspection types, delKpnData(btnNo) is called before the download, so
            // it runs whether the FTP step later succeeds or fails.
            12, 22, 32 -> {
                runBlocking {
                    vModel.delKpnData(btnNo)
                }
                Log.d("debugTag","[${className}.${methodName}] 検品系の処理済みデータをDBより削除.")
            }
        }

        // message is set only for local CSV errors. FTP errors take their text from ftpRepository in
        // the result chain.
        var message = ""    // アラートダイアログに表示するメッセージ
        // Set by each branch when its FTP call, extraction check or CSV read fails. Together with
        // message it drives the fifth link of the result chain.
        var bErr = false
        when (btnNo) {
            11 -> {
                Log.d("debugTag","[${className}.${methodName}] [商品マスタ]　受信処理開始.")

                // With owner codes ["A1", ""] the name is M_SHO_A1, and with ["A1", "B2"] it is
                // M_SHO_A1_B2. The purchase, transfer and shipping branches build their names the
                // same way.
                var fileName = if (myApp.appEnvOWNCD[1] == "") {
                    "M_SHO_" + myApp.appEnvOWNCD[0]
                } else {
                    "M_SHO_" + myApp.appEnvOWNCD[0] + "_" + myApp.appEnvOWNCD[1]
                }
                // The ZIP is expected under RCVDIR, and the unpacked CSV of the same base name
                // under TMPDIR. sndFile.parent, which is TMPDIR, is the extraction target.
                var sndFile = Paths.get(inFilePath.toString() + "/TMPDIR/${fileName}.csv")
                var rcvFile = Paths.get(inFilePath.toString() + "/RCVDIR/${fileName}.zip")
                Log.d("debugTag","[${className}.${methodName}] FTP受信の実行.")
                runBlocking {
                    // runBlocking makes the FTP call finish before the next line. Its outcome is
                    // only readable afterwards, through ftpRepository.status, resMsg and ftpStep.
                    ftpRepository.runRecvfileByFtp(myApp.CONTEXT, "${fileName}.zip", myApp.appEnvFTPACNT[2] )
                }

                if (ftpRepository.status != 0) {
                    // Only status 100 from the owner-coded file triggers one retry with the plain
                    // name M_SHO. Any other non-zero status skips the retry and falls into the
                    // error handling below.
                    if (ftpRepository.status == 100) {
                        // 拠点コードなしの商品マスタをFTP受信
                        fileName = "M_SHO"
                        sndFile = Paths.get(inFilePath.toString() + "/TMPDIR/${fileName}.csv")
                        rcvFile = Paths.get(inFilePath.toString() + "/RCVDIR/${fileName}.zip")
                        Log.d(
                            "debugTag",
                            "[${className}.${methodName}] 拠点コード無し商品マスタを対象に FTP受信の再実行."
                        )
                        runBlocking {
                            ftpRepository.runRecvfileByFtp(
                                myApp.CONTEXT,
                                "${fileName}.zip",
                                myApp.appEnvFTPACNT[2]
                            )
                        }
                    }
                }

                // This reflects the last FTP call, which is the retry when one happened. The
                // message for a failure comes from ftpRepository, not from message.
                bErr = (ftpRepository.status != 0)
                // 受信失敗（ステータスが正常以外）
                if (bErr) {
                    // エラーメッセージはFTPクラスで設定済み
                } else {
                    // ★ZIPファイルをCSV解凍する★
                    Log.d("debugTag", "[${className}.${methodName}] ZIPファイル解凍の実行.")
                    val commonCSV = CommonCSV()
                    // The same ZIP-to-CSV step is used by every branch. Success is judged only by
                    // whether the expected CSV then exists.
                    commonCSV.fileExtract(rcvFile, sndFile.parent)

                    // ★CSVファイルの書式を確認する★
                    bErr = !File(sndFile.toString()).exists()
                    if (bErr) {
                        message = ("受信ファイルに対象データがありません。")
                        Log.d("debugTag", "[${className}.${methodName}] 解凍したファイルにCSVファイルが無い.")

                    } else {
                        Log.d("debugTag", "[${className}.${methodName}] CSVファイル読込の実行.")
                        // Two readers are opened on the same file. The first one checks every row
                        // and the second one imports, so the whole file is validated before the
                        // table is emptied.
                        val reader = CSVReader(FileReader(sndFile.toString()))
                        // 取り込み用に同じファイルをもう一度開く
                        val reader2 = CSVReader(FileReader(sndFile.toString()))
                        var csvRow: Array<String>? = null
                        try {
                            rowCnt = 0
                            while (true) {
                                val record: Array<String>? = reader.readNext()
                                if (record == null) break
                                rowCnt++

                                if (record.size != 16) {
                                    Log.d("debugTag", "[${className}.${methodName}] フォーマット不正 ${rowCnt}行目.")
                                    // Each row without exactly 16 fields is counted here. Any
                                    // count above zero stops the replacement, as checked below.
                                    errCnt++
                                }
                            }
                        } catch (e: Exception) {
                            // An exception from readNext marks the file as broken. The import is
                            // skipped and the message shown is the "受信ファイルが破損しています" text.
                            Log.d("debugTag", "[${className}.${methodName}] 受信ファイルが破損しています。\nマスタの置き換えを中断しました。.")
                            Log.d("debugTag", "[${className}.${methodName}] ${e}.")
                            message = ("受信ファイルが破損しています。\nマスタの置き換えを中断しました。")
                            bErr = true
                        }
                        // For a master, one bad row aborts the whole load. Because this check
                        // comes before delAllPDSHOM, the existing product master stays untouched.
                        if ((!bErr) && (errCnt > 0)) {
                            Log.d("debugTag", "[${className}.${methodName}] 書式が正しくないデータがあります。\nマスタの置き換えを中断しました。.")
                            message = ("書式が正しくないデータがあります。\nマスタの置き換えを中断しました。")
                            bErr = true
                        }

                        if (!bErr) {
                            // 10.取り込み実行
                            //   10-1.DBデータを全て削除
                            Log.d("debugTag", "[${className}.${methodName}] マスタ系の取り込み前 全データ削除.")
                            runBlocking {
                                // The table is emptied only after validation has passed. From here
                                // on, it holds only rows inserted from this file.
                                vModel.delAllPDSHOM()
                            }
                            // データ作成
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成開始.")
                            // errCnt now counts failed writes instead of bad rows, and chkCnt
                            // counts every return code, giving the row position in the write-error
                            // log.
                            rowCnt = 0
                            chkCnt = 0
                            errCnt = 0
                            runBlocking {
                                var cmtCnt = 0
                                var pdshom: List<PDSHOM> = emptyList()
                                while (true) {
                                    csvRow = reader2.readNext()
                                    if (csvRow == null) break
                                    val row = csvRow!!
                                    // Numeric columns 9 and 11 to 15 become 0 when empty. Any
                                    // other text goes to toInt, so it must be a decimal integer.
                                    // Columns 0 to 8 and 10 stay strings.
                                    val salePrice   = if (row[9] == "") 0 else row[9].toInt()
                                    val zkn         = if (row[11] == "") 0 else row[11].toInt()
                                    val hnb         = if (row[12] == "") 0 else row[12].toInt()
                                    val fntk        = if (row[13] == "") 0 else row[13].toInt()
                                    val fntk1       = if (row[14] == "") 0 else row[14].toInt()
                                    val fntk2       = if (row[15] == "") 0 else row[15].toInt()
                                    val wkInspect = PDSHOM(row[0], row[1], row[2], row[3], row[4], row[5], row[6], row[7], row[8],
                                        salePrice, row[10], zkn, hnb, fntk, fntk1, fntk2)
                                    // The += on a read-only List builds a new list containing the
                                    // added element, and the var is reassigned to it.
                                    pdshom += wkInspect
                                    rowCnt++
                                    if ((++cmtCnt % recCommit) == 0) {
                                        // With 2,500 rows, inserts run when cmtCnt reaches 1,000,
                                        // then again at the next 1,000 after the reset, and the
                                        // final 500 are inserted after the loop. Each returned
                                        // code below zero counts as one write error.
                                        val returnCode = vModel.insPDSHOM(pdshom)
                                        for (code in returnCode) {
                                            chkCnt++
                                            if (code < 0) {
                                                Log.d("debugTag", "[${className}.${methodName}] 書込みエラー ${chkCnt}行目.")
                                                errCnt++
                                            }
                                        }
                                        Log.d("debugTag","[${className}.${methodName}] 書込み処理行数=$rowCnt.")
                                        // Both the counter and the pending list restart after each
                                        // batch, so each insert gets at most recCommit rows.
                                        cmtCnt = 0
                                        pdshom = emptyList()
                                    }
                                }

                                // Inserts the rows left over after the last full batch; the check
                                // skips the call when the row count was an exact multiple of 1,000
                                // or the file was empty.
                                if (!pdshom.isEmpty()) {
                                    val returnCode = vModel.insPDSHOM(pdshom)
                                    for (code in returnCode) {
                                        chkCnt++
                                        if (code < 0) {
                                            Log.d("debugTag", "[${className}.${methodName}] 書込みエラー ${chkCnt}行目.")
                                            errCnt++
                                        }
                                    }
                                    Log.d("debugTag","[${className}.${methodName}] 書込み処理行数=$rowCnt.")
                                }
                            }
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成完了.")
                        }
                    }
                }
            }


            12 -> {
                Log.d("debugTag","[${className}.${methodName}] [仕入入荷]　受信処理開始.")

                // The inbound-arrival file uses the DI_SNYKKP prefix with the same owner-code
                // suffix rule as the product master, and it has no fallback retry.
                var fileName = if (myApp.appEnvOWNCD[1] == "") {
                    "DI_SNYKKP_" + myApp.appEnvOWNCD[0]
                } else {
                    "DI_SNYKKP_" + myApp.appEnvOWNCD[0] + "_" + myApp.appEnvOWNCD[1]
                }
                val sndFile = Paths.get(inFilePath.toString() + "/TMPDIR/${fileName}.csv")
                val rcvFile = Paths.get(inFilePath.toString() + "/RCVDIR/${fileName}.zip")

                // ★FTP受信実行★
                Log.d("debugTag","[${className}.${methodName}] FTP受信の実行.")
                runBlocking {
                    ftpRepository.runRecvfileByFtp(myApp.CONTEXT, "${fileName}.zip", myApp.appEnvFTPACNT[2] )
                }
                // Reflects the single FTP call of this branch; on failure, the result chain takes
                // its text from FtpRepository.
                bErr = (ftpRepository.status != 0)

                // 受信失敗（ステータスが正常以外）
                if (bErr) {
                    // エラーメッセージはFTPクラスで設定済み
                } else {
                    // ★ZIPファイルをCSV解凍する★
                    Log.d("debugTag", "[${className}.${methodName}] ZIPファイル解凍の実行.")
                    val commonCSV = CommonCSV()
                    commonCSV.fileExtract(rcvFile, sndFile.parent)

                    // ★CSVファイルをリストに格納する★
                    bErr = !File(sndFile.toString()).exists()
                    if (bErr) {
                        message = ("受信ファイルに対象データがありません。")
                        Log.d("debugTag", "[${className}.${methodName}] 解凍したファイルにCSVファイルが無い.")

                    } else {
                        Log.d("debugTag", "[${className}.${methodName}] CSVファイル読込の実行.")
                        // The whole file is loaded into csvFileData because it is scanned twice
                        // below: once for every stored key and once for the update or insert pass.
                        val reader = CSVReader(FileReader(sndFile.toString()))
                        var csvFileData: Array<Array<String>> = arrayOf()
                        try {
                            rowCnt = 0
                            while (true) {
                                val record: Array<String>? = reader.readNext()
                                if (record == null) break
                                // Adding to an Array with += copies it into a new, larger array
                                // each time, so csvFileData always holds every row read so far,
                                // good or bad.
                                csvFileData += record
                                rowCnt++

                                if (record.size != 16) {
                                    Log.d("debugTag", "[${className}.${methodName}] フォーマット不正 ${rowCnt}行目.")
                                    errCnt++
                                }
                            }
                        } catch (e: Exception) {
                            Log.d("debugTag", "[${className}.${methodName}] 受信ファイルが破損しています。\nデータの置き換えを中断しました。.")
                            Log.d("debugTag", "[${className}.${methodName}] ${e}.")
                            message = ("受信ファイルが破損しています。\nデータの置き換えを中断しました。")
                            bErr = true
                        }
                        // Unlike the master branches, inspection data has no abort on bad rows.
                        // Rows with the wrong size are skipped one by one in the second pass and
                        // then reported as layout errors.
                        if (!bErr) {
                            // キー単位の処理
                            //   STSNYKKPFデータ作成
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成開始.")
                            rowCnt = 0
                            // errCnt is reset after the read counted bad rows, and the second pass
                            // counts the same rows again, so each bad row is reported once.
                            errCnt = 0

                            runBlocking {
                                // 保存済みのKPN（重複時の比較用）
                                val reckpn: List<KpnKeyRec> = vModel.getKpnAll(btnNo)
                                for (x in reckpn) {
                                    Log.d("debugTag","保存データ：${x.OWNCD1},${x.OWNCD2},${x.REGNO},${x.BARCD1},${x.BARCD2}")
                                    // 受信にないKPNはＤＢより削除する
                                    var hitkpn: Boolean = false
                                    for (row in csvFileData) {
                                        if (row.size == 16) {
                                            Log.d("debugTag","受信データ：${row[0]},${row[1]},${row[2]},${row[3]},${row[4]}")
                                            // A key matches only when OWNCD1, OWNCD2, REGNO,
                                            // BARCD1 and BARCD2 are all equal to columns 0 to 4.
                                            // Rows of the wrong size are never matched.
                                            if ((row[0] == x.OWNCD1) &&
                                                (row[1] == x.OWNCD2) &&
                                                (row[2] == x.REGNO)  &&
                                                (row[3] == x.BARCD1) &&
                                                (row[4] == x.BARCD2)) {
                                                hitkpn = true
                                                break
                                            }
                                        }
                                    }
                                    Log.d("debugTag","ヒット：$hitkpn")
                                    if (!hitkpn) {
                                        // Runs once for each stored key that has no match. With 3
                                        // stored keys of which 1 is missing from the file, one
                                        // delKpnData call is made.
                                        vModel.delKpnData(btnNo, x.OWNCD1, x.OWNCD2, x.REGNO, x.BARCD1, x.BARCD2 )
                                    }
                                }

                                // Second pass over every CSV row. Each existing key has only its
                                // quantity updated, and each new key is inserted as a full
                                // STSNYKKPF row.
                                for (row in csvFileData) {
                                    rowCnt++

                                    if (row.size != 16) {
                                        Log.d("debugTag", "[${className}.${methodName}] フォーマット不正 ${rowCnt}行目.")
                                        // A bad row here adds to the warning count and is skipped
                                        // without touching the database, while the other rows
                                        // still load.
                                        errCnt++
                                        continue
                                    }

                                    // 既存のKPNなら既存テーブル指数上書き、無い場合はRECV追加
                                    val dupkpn: Boolean = vModel.getKpnExist(btnNo, row[0], row[1], row[2], row[3], row[4]
                                    )
                                    // getKpnExist checks the same five key columns. It is called
                                    // for each row because the reconciliation above may have
                                    // deleted keys.
                                    if (dupkpn) {
                                        // 既存にあった場合指数を上書き
                                        val rowIdSIJK   = if (row[8] == "") 0 else row[8].toInt()
                                        // Only column 8, parsed with empty as 0, is written for an
                                        // existing key; the other columns of the stored row are
                                        // left unchanged.
                                        vModel.updKpnSijisu(
                                            btnNo,
                                            row[0],
                                            row[1],
                                            row[2],
                                            row[3],
                                            row[4],
                                            rowIdSIJK
                                        )
                                    } else {
                                        // 無い場合追加
                                        val rowIdSIJK   = if (row[8] == "") 0 else row[8].toInt()
                                        val rowIdHATYO  = if (row[9] == "") 0 else row[9].toInt()
                                        val rowIdHATYIS = if (row[11] == "") 0 else row[11].toInt()
                                        val rowIdHATYC  = if (row[12] == "") 0 else row[12].toInt()
                                        val rowIdHATYE  = if (row[13] == "") 0 else row[13].toInt()
                                        val rowIdHATYW  = if (row[14] == "") 0 else row[14].toInt()
                                        val rowIdHATYS  = if (row[15] == "") 0 else row[15].toInt()

                                        // For a new key, columns 8, 9 and 11 to 15 are parsed as
                                        // integers with empty as 0, and columns 0 to 7 and 10 pass
                                        // as strings.
                                        vModel.insSTSNYKKPF(
                                            STSNYKKPF(
                                                row[0],
                                                row[1],
                                                row[2],
                                                row[3],
                                                row[4],
                                                row[5],
                                                row[6],
                                                row[7],
                                                rowIdSIJK,
                                                rowIdHATYO,
                                                row[10],
                                                rowIdHATYIS,
                                                rowIdHATYC,
                                                rowIdHATYE,
                                                rowIdHATYW,
                                                rowIdHATYS
                                            )
                                        )
                                    }
                                }
                            }
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成完了.")
                        }
                    }
                }
            }

            21 -> {
                Log.d("debugTag","[${className}.${methodName}] [出荷先マスタ]　受信処理開始.")

                // The delivery-destination master has a fixed name with no owner-code suffix, so
                // every terminal fetches the same M_TOK.zip.
                var fileName = "M_TOK"
                val sndFile = Paths.get(inFilePath.toString() + "/TMPDIR/${fileName}.csv")
                val rcvFile = Paths.get(inFilePath.toString() + "/RCVDIR/${fileName}.zip")

                // ★FTP受信実行★
                Log.d("debugTag","[${className}.${methodName}] FTP受信の実行.")
                runBlocking {
                    ftpRepository.runRecvfileByFtp(myApp.CONTEXT, "${fileName}.zip", myApp.appEnvFTPACNT[2] )
                }
                bErr = (ftpRepository.status != 0)

                // 受信失敗（ステータスが正常以外）
                if (bErr) {
                    // エラーメッセージはFTPクラスで設定済み
                } else {
                    // ★ZIPファイルをCSV解凍する★
                    Log.d("debugTag", "[${className}.${methodName}] ZIPファイル解凍の実行.")
                    val commonCSV = CommonCSV()
                    commonCSV.fileExtract(rcvFile, sndFile.parent)

                    // ★CSVファイルをリストに格納する★
                    bErr = !File(sndFile.toString()).exists()
                    if (bErr) {
                        message = ("受信ファイルに対象データがありません。")
                        Log.d("debugTag", "[${className}.${methodName}] 解凍したファイルにCSVファイルが無い.")

                    } else {
                        Log.d("debugTag", "[${className}.${methodName}] CSVファイル読込の実行.")
                        val reader = CSVReader(FileReader(sndFile.toString()))
                        var csvFileData: Array<Array<String>> = arrayOf()
                        try {
                            rowCnt = 0
                            while (true) {
                                val record: Array<String>? = reader.readNext()
                                if (record == null) break
                                csvFileData += record
                                rowCnt++
                                if (record.size != 9) {
                                    Log.d("debugTag", "[${className}.${methodName}] フォーマット不正 ${rowCnt}行目.")
                                    errCnt++
                                }
                            }
                        } catch (e: Exception) {
                            Log.d("debugTag", "[${className}.${methodName}] 受信ファイルが破損しています。\nマスタの置き換えを中断しました。.")
                            Log.d("debugTag", "[${className}.${methodName}] ${e}.")
                            message = ("受信ファイルが破損しています。\nマスタの置き換えを中断しました。")
                            bErr = true
                        }
                        if ((!bErr) && (errCnt > 0)) {
                            Log.d("debugTag", "[${className}.${methodName}] 書式が正しくないデータがあります。\nマスタの置き換えを中断しました。.")
                            message = ("書式が正しくないデータがあります。\nマスタの置き換えを中断しました。")
                            bErr = true
                        }

                        if (!bErr) {
                            // 10.取り込み実行
                            //   10-1.DBデータを全て削除
                            Log.d("debugTag", "[${className}.${methodName}] マスタ系の取り込み前 全データ削除.")
                            runBlocking {
                                // Runs only after the whole file has passed the 9-column check.
                                vModel.delAllPDTOKM()
                            }
                            // 　20.データ行作成
                            //     20-1.データ行作成
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成開始.")
                            rowCnt = 0
                            chkCnt = 0
                            errCnt = 0
                            runBlocking {
                                var cmtCnt = 0
                                var pdtokm: List<PDTOKM> = emptyList()
                                for (row in csvFileData) {
                                    // Columns 3, 6, 7 and 8 are integers with empty as 0, and the
                                    // rest are strings. The batch logic below is the same as in
                                    // the product master branch.
                                    val fntk = if (row[3] == "") 0 else row[3].toInt()
                                    val otdS = if (row[6] == "") 0 else row[6].toInt()
                                    val otdO = if (row[7] == "") 0 else row[7].toInt()
                                    val otdE = if (row[8] == "") 0 else row[8].toInt()
                                    val wkTokm = PDTOKM(row[0], row[1], row[2], fntk, row[4], row[5], otdS, otdO, otdE)
                                    pdtokm += wkTokm
                                    rowCnt++

                                    if ((++cmtCnt % recCommit) == 0) {
                                        val returnCode = vModel.insPDTOKM(pdtokm)
                                        for (code in returnCode) {
                                            chkCnt++
                                            if (code < 0) {
                                                Log.d("debugTag", "[${className}.${methodName}] 書込みエラー ${chkCnt}行目.")
                                                errCnt++
                                            }
                                        }
                                        Log.d("debugTag", "[${className}.${methodName}] 書込み処理行数=$rowCnt.")
                                        cmtCnt = 0
                                        pdtokm = emptyList()
                                    }
                                }

                                if (!pdtokm.isEmpty()) {
                                    val returnCode = vModel.insPDTOKM(pdtokm)
                                    for (code in returnCode) {
                                        chkCnt++
                                        if (code < 0) {
                                            Log.d("debugTag", "[${className}.${methodName}] 書込みエラー ${chkCnt}行目.")
                                            errCnt++
                                        }
                                    }
                                    Log.d("debugTag", "[${className}.${methodName}] 書込み処理行数=$rowCnt.")
                                }
                            }
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成完了.")
                        }
                    }
                }
            }

            22 -> {
                Log.d("debugTag","[${className}.${methodName}] [移動入荷]　受信処理開始.")

                // The transfer-arrival file uses the DI_INYKKP prefix with the owner-code suffix
                // rule and has no fallback retry.
                var fileName = if (myApp.appEnvOWNCD[1] == "") {
                    "DI_INYKKP_" + myApp.appEnvOWNCD[0]
                } else {
                    "DI_INYKKP_" + myApp.appEnvOWNCD[0] + "_" + myApp.appEnvOWNCD[1]
                }
                val sndFile = Paths.get(inFilePath.toString() + "/TMPDIR/${fileName}.csv")
                val rcvFile = Paths.get(inFilePath.toString() + "/RCVDIR/${fileName}.zip")

                // ★FTP受信実行★
                Log.d("debugTag","[${className}.${methodName}] FTP受信の実行.")
                runBlocking {
                    ftpRepository.runRecvfileByFtp(myApp.CONTEXT, "${fileName}.zip", myApp.appEnvFTPACNT[2] )
                }
                bErr = (ftpRepository.status != 0)

                // 受信失敗（ステータスが正常以外）
                if (bErr) {
                    // エラーメッセージはFTPクラスで設定済み
                } else {
                    // ★ZIPファイルをCSV解凍する★
                    Log.d("debugTag", "[${className}.${methodName}] ZIPファイル解凍の実行.")
                    val commonCSV = CommonCSV()
                    commonCSV.fileExtract(rcvFile, sndFile.parent)

                    // ★CSVファイルをリストに格納する★
                    bErr = !File(sndFile.toString()).exists()
                    if (bErr) {
                        message = ("受信ファイルに対象データがありません。")
                        Log.d("debugTag", "[${className}.${methodName}] 解凍したファイルにCSVファイルが無い.")

                    } else {
                        Log.d("debugTag", "[${className}.${methodName}] CSVファイル読込の実行.")
                        val reader = CSVReader(FileReader(sndFile.toString()))
                        var csvFileData: Array<Array<String>> = arrayOf()
                        try {
                            rowCnt = 0
                            while (true) {
                                val record: Array<String>? = reader.readNext()
                                if (record == null) break
                                csvFileData += record
                                rowCnt++

                                if (record.size != 17) {
                                    Log.d("debugTag", "[${className}.${methodName}] フォーマット不正 ${rowCnt}行目.")
                                    errCnt++
                                }
                            }
                        } catch (e: Exception) {
                            Log.d("debugTag", "[${className}.${methodName}] 受信ファイルが破損しています。\nデータの置き換えを中断しました。.")
                            Log.d("debugTag", "[${className}.${methodName}] ${e}.")
                            message = ("受信ファイルが破損しています。\nデータの置き換えを中断しました。")
                            bErr = true
                        }
                        // エラーがなければデータを作成する
                        if (!bErr) {
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成開始.")
                            rowCnt = 0
                            errCnt = 0

                            runBlocking {
                                // 保存済みのKPN（重複時の比較用）
                                val reckpn: List<KpnKeyRec> = vModel.getKpnAll(btnNo)
                                for (x in reckpn) {
                                    Log.d("debugTag","保存データ：${x.OWNCD1},${x.OWNCD2},${x.REGNO},${x.BARCD1},${x.BARCD2}")
                                    // 受信にないKPNはＤＢより削除する
                                    var hitkpn: Boolean = false
                                    for (row in csvFileData) {
                                        // Only 17-field rows take part in key matching, so a
                                        // stored key that appears only in malformed rows is
                                        // deleted.
                                        if (row.size == 17) {
                                            Log.d("debugTag","受信データ：${row[0]},${row[1]},${row[2]},${row[3]},${row[4]}")
                                            if ((row[0] == x.OWNCD1) &&
                                                (row[1] == x.OWNCD2) &&
                                                (row[2] == x.REGNO)  &&
                                                (row[3] == x.BARCD1) &&
                                                (row[4] == x.BARCD2)) {
                                                hitkpn = true
                                                break
                                            }
                                        }
                                    }
                                    Log.d("debugTag","ヒット：$hitkpn")
                                    if (!hitkpn) {
                                        vModel.delKpnData(btnNo, x.OWNCD1, x.OWNCD2, x.REGNO, x.BARCD1, x.BARCD2 )
                                    }
                                }

                                for (row in csvFileData) {
                                    rowCnt++

                                    if (row.size != 17) {
                                        Log.d("debugTag", "[${className}.${methodName}] フォーマット不正 ${rowCnt}行目.")
                                        errCnt++
                                        continue
                                    }

                                    // 既存のKPNなら既存テーブル指数上書き、無い場合はRECV追加
                                    val dupkpn: Boolean = vModel.getKpnExist(btnNo, row[0], row[1], row[2], row[3], row[4]
                                    )
                                    if (dupkpn) {
                                        // 既存にあった場合指数を上書き
                                        val rowIdINYKY  = if (row[9] == "") 0 else row[9].toInt()
                                        vModel.updKpnSijisu(
                                            btnNo,
                                            row[0],
                                            row[1],
                                            row[2],
                                            row[3],
                                            row[4],
                                            rowIdINYKY
                                        )
                                    } else {
                                        // 無い場合追加
                                        val rowIdINYKY  = if (row[9] == "") 0 else row[9].toInt()
                                        // The new-row columns parsed as integers are 9, 10 and 12
                                        // to 16 (empty gives 0), and columns 0 to 8 and 11 stay
                                        // strings.
                                        val rowIdINYKS  = if (row[10] == "") 0 else row[10].toInt()
                                        val rowIdINYKC  = if (row[12] == "") 0 else row[12].toInt()
                                        val rowIdINYKE  = if (row[13] == "") 0 else row[13].toInt()
                                        val rowIdINYKW  = if (row[14] == "") 0 else row[14].toInt()
                                        val rowIdINYKS2 = if (row[15] == "") 0 else row[15].toInt()
                                        val rowIdINYKSO = if (row[16] == "") 0 else row[16].toInt()
                                        vModel.insSTINYKKPF(
                                            STINYKKPF(
                                                row[0],
                                                row[1],
                                                row[2],
                                                row[3],
                                                row[4],
                                                row[5],
                                                row[6],
                                                row[7],
                                                row[8],
                                                rowIdINYKY,
                                                rowIdINYKS,
                                                row[11],
                                                rowIdINYKC,
                                                rowIdINYKE,
                                                rowIdINYKW,
                                                rowIdINYKS2,
                                                rowIdINYKSO
                                            )
                                        )
                                    }
                                }
                            }
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成完了.")
                        }
                    }
                }
            }

            31 -> {
                Log.d("debugTag","[${className}.${methodName}] [仕入先マスタ]　受信処理開始.")

                // The supplier master also has a fixed name without the owner-code suffix.
                var fileName = "M_SIR"
                val sndFile = Paths.get(inFilePath.toString() + "/TMPDIR/${fileName}.csv")
                val rcvFile = Paths.get(inFilePath.toString() + "/RCVDIR/${fileName}.zip")

                // ★FTP受信実行★
                Log.d("debugTag","[${className}.${methodName}] FTP受信の実行.")
                runBlocking {
                    ftpRepository.runRecvfileByFtp(myApp.CONTEXT, "${fileName}.zip", myApp.appEnvFTPACNT[2] )
                }
                bErr = (ftpRepository.status != 0)
                // 受信失敗（ステータスが正常以外）
                if (bErr) {
                } else {
                    // ★ZIPファイルをCSV解凍する★
                    Log.d("debugTag", "[${className}.${methodName}] ZIPファイル解凍の実行.")
                    val commonCSV = CommonCSV()
                    commonCSV.fileExtract(rcvFile, sndFile.parent)

                    // ★CSVファイルをリストに格納する★
                    bErr = !File(sndFile.toString()).exists()
                    if (bErr) {
                        message = ("受信ファイルに対象データがありません。")
                        Log.d("debugTag", "[${className}.${methodName}] 解凍したファイルにCSVファイルが無い.")

                    } else {
                        Log.d("debugTag", "[${className}.${methodName}] CSVファイル読込の実行.")
                        val reader = CSVReader(FileReader(sndFile.toString()))
                        var csvFileData: Array<Array<String>> = arrayOf()
                        try {
                            rowCnt = 0
                            while (true) {
                                val record: Array<String>? = reader.readNext()
                                if (record == null) break
                                csvFileData += record
                                rowCnt++

                                if (record.size != 2) {
                                    Log.d("debugTag", "[${className}.${methodName}] フォーマット不正 ${rowCnt}行目.")
                                    errCnt++
                                }
                            }
                        } catch (e: Exception) {
                            Log.d("debugTag", "[${className}.${methodName}] 受信ファイルが破損しています。\nマスタの置き換えを中断しました。.")
                            Log.d("debugTag", "[${className}.${methodName}] ${e}.")
                            message = ("受信ファイルが破損しています。\nマスタの置き換えを中断しました。")
                            bErr = true
                        }
                        if ((!bErr) && (errCnt > 0)) {
                            Log.d("debugTag", "[${className}.${methodName}] 書式が正しくないデータがあります。\nマスタの置き換えを中断しました。.")
                            message = ("書式が正しくないデータがあります。\nマスタの置き換えを中断しました。")
                            bErr = true
                        }

                        if (!bErr) {
                            // 10.取り込み実行
                            //   10-1.DBデータを全て削除
                            Log.d("debugTag", "[${className}.${methodName}] マスタ系の取り込み前 全データ削除.")
                            runBlocking {
                                // Reached only when the read produced no exception and no bad
                                // rows.
                                vModel.delAllPDSIRM()
                            }
                            // 　20.データ行作成
                            //     20-1.データ行作成
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成開始.")
                            rowCnt = 0
                            chkCnt = 0
                            errCnt = 0
                            runBlocking {
                                var cmtCnt = 0
                                var pdsirm: List<PDSIRM> = emptyList()
                                for (row in csvFileData) {
                                    // Both fields are stored as strings, so no numeric parsing can
                                    // fail in this branch.
                                    val wkSirm = PDSIRM(row[0], row[1])
                                    pdsirm += wkSirm
                                    rowCnt++

                                    if ((++cmtCnt % recCommit) == 0) {
                                        val returnCode = vModel.insPDSIRM(pdsirm)
                                        for (code in returnCode) {
                                            chkCnt++
                                            if (code < 0) {
                                                Log.d("debugTag", "[${className}.${methodName}] 書込みエラー ${chkCnt}行目.")
                                                errCnt++
                                            }
                                        }
                                        Log.d("debugTag", "[${className}.${methodName}] 書込み処理行数=$rowCnt.")
                                        cmtCnt = 0
                                        pdsirm = emptyList()
                                    }
                                }

                                if (!pdsirm.isEmpty()) {
                                    val returnCode = vModel.insPDSIRM(pdsirm)
                                    for (code in returnCode) {
                                        chkCnt++
                                        if (code < 0) {
                                            Log.d("debugTag", "[${className}.${methodName}] 書込みエラー ${chkCnt}行目.")
                                            errCnt++
                                        }
                                    }
                                    Log.d("debugTag", "[${className}.${methodName}] 書込み処理行数=$rowCnt.")
                                }
                            }
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成完了.")
                        }
                    }
                }
            }

            32 -> {
                Log.d("debugTag","[${className}.${methodName}] [出荷]　受信処理開始.")

                // The shipping file uses the DI_SHKKP prefix with the same owner-code suffix rule
                // as purchase and transfer arrival.
                var fileName = if (myApp.appEnvOWNCD[1] == "") {
                    "DI_SHKKP_" + myApp.appEnvOWNCD[0]
                } else {
                    "DI_SHKKP_" + myApp.appEnvOWNCD[0] + "_" + myApp.appEnvOWNCD[1]
                }
                val sndFile = Paths.get(inFilePath.toString() + "/TMPDIR/${fileName}.csv")
                val rcvFile = Paths.get(inFilePath.toString() + "/RCVDIR/${fileName}.zip")

                // ★FTP受信実行★
                Log.d("debugTag","[${className}.${methodName}] FTP受信の実行.")
                runBlocking {
                    ftpRepository.runRecvfileByFtp(myApp.CONTEXT, "${fileName}.zip", myApp.appEnvFTPACNT[2] )
                }
                bErr = (ftpRepository.status != 0)

                // 受信失敗（ステータスが正常以外）
                if (bErr) {
                    // エラーメッセージはFTPクラスで設定済み
                } else {
                    // ★ZIPファイルをCSV解凍する★
                    Log.d("debugTag", "[${className}.${methodName}] ZIPファイル解凍の実行.")
                    val commonCSV = CommonCSV()
                    commonCSV.fileExtract(rcvFile, sndFile.parent)

                    // ★CSVファイルをリストに格納する★
                    bErr = !File(sndFile.toString()).exists()
                    if (bErr) {
                        message = ("受信ファイルに対象データがありません。")
                        Log.d("debugTag", "[${className}.${methodName}] 解凍したファイルにCSVファイルが無い.")

                    } else {
                        Log.d("debugTag", "[${className}.${methodName}] CSVファイル読込の実行.")
                        val reader = CSVReader(FileReader(sndFile.toString()))
                        var csvFileData: Array<Array<String>> = arrayOf()
                        try {
                            rowCnt = 0
                            while (true) {
                                val record: Array<String>? = reader.readNext()
                                if (record == null) break
                                csvFileData += record
                                rowCnt++

                                if (record.size != 17) {
                                    Log.d("debugTag", "[${className}.${methodName}] フォーマット不正 ${rowCnt}行目.")
                                    errCnt++
                                }
                            }
                        } catch (e: Exception) {
                            Log.d("debugTag", "[${className}.${methodName}] 受信ファイルが破損しています。\nデータの置き換えを中断しました。.")
                            Log.d("debugTag", "[${className}.${methodName}] ${e}.")
                            message = ("受信ファイルが破損しています。\nデータの置き換えを中断しました。")
                            bErr = true
                        }
                        if (!bErr) {
                            // エラーがなければデータを作成する
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成開始.")
                            rowCnt = 0
                            errCnt = 0

                            runBlocking {
                                // 保存済みのKPN（重複時の比較用）
                                var i = 0
                                val reckpn: List<KpnKeyRec> = vModel.getKpnAll(btnNo)
                                for (x in reckpn) {
                                    Log.d("debugTag","保存データ：${x.OWNCD1},${x.OWNCD2},${x.REGNO},${x.BARCD1},${x.BARCD2}")
                                    // 受信にないKPNはＤＢより削除する
                                    var hitkpn: Boolean = false
                                    for (row in csvFileData) {
                                        // The key scan mirrors the other inspection branches: a
                                        // stored key is removed unless a 17-field row matches it
                                        // on columns 0 to 4.
                                        if (row.size == 17) {
                                            Log.d("debugTag","受信データ：${row[0]},${row[1]},${row[2]},${row[3]},${row[4]}")
                                            if ((row[0] == x.OWNCD1) &&
                                                (row[1] == x.OWNCD2) &&
                                                (row[2] == x.REGNO)  &&
                                                (row[3] == x.BARCD1) &&
                                                (row[4] == x.BARCD2)) {
                                                hitkpn = true
                                                break
                                            }
                                        }
                                    }
                                    Log.d("debugTag","ヒット：$hitkpn")
                                    if (!hitkpn) {
                                        vModel.delKpnData(btnNo, x.OWNCD1, x.OWNCD2, x.REGNO, x.BARCD1, x.BARCD2 )
                                    }
                                }

                                while (true) {
                                    // Walks csvFileData by index. elementAtOrNull returns null
                                    // past the end, which ends the loop; the rows are visited in
                                    // the same order as the for-loops in the other branches.
                                    val row = csvFileData.elementAtOrNull(i++)
                                    if (row == null) break
                                    rowCnt++

                                    if (row.size != 17) {
                                        Log.d("debugTag", "[${className}.${methodName}] フォーマット不正 ${rowCnt}行目.")
                                        errCnt++
                                        continue
                                    }

                                    // 既存のKPNなら既存テーブル指数上書き、無い場合はRECV追加
                                    val dupkpn: Boolean = vModel.getKpnExist(btnNo, row[0], row[1], row[2], row[3], row[4]
                                    )
                                    if (dupkpn) {
                                        // 既存にあった場合指数を上書き
                                        val rowIdSHKY   = if (row[9]  == "") 0 else row[9].toInt()
                                        vModel.updKpnSijisu(
                                            btnNo,
                                            row[0],
                                            row[1],
                                            row[2],
                                            row[3],
                                            row[4],
                                            rowIdSHKY
                                        )
                                    } else {
                                        // 無い場合追加
                                        val rowIdSHKY  = if (row[9]  == "") 0 else row[9].toInt()
                                        val rowIdSHKS  = if (row[10] == "") 0 else row[10].toInt()
                                        val rowIdSHKC  = if (row[12] == "") 0 else row[12].toInt()
                                        val rowIdSHKE  = if (row[13] == "") 0 else row[13].toInt()
                                        val rowIdSHKW  = if (row[14] == "") 0 else row[14].toInt()
                                        val rowIdSHKS2 = if (row[15] == "") 0 else row[15].toInt()
                                        val rowIdSHKSO = if (row[16] == "") 0 else row[16].toInt()
                                        vModel.insSTSHKKPF(
                                            STSHKKPF(
                                                row[0],
                                                row[1],
                                                row[2],
                                                row[3],
                                                row[4],
                                                row[5],
                                                row[6],
                                                row[7],
                                                row[8],
                                                rowIdSHKY,
                                                rowIdSHKS,
                                                row[11],
                                                rowIdSHKC,
                                                rowIdSHKE,
                                                rowIdSHKW,
                                                rowIdSHKS2,
                                                rowIdSHKSO
                                            )
                                        )
                                    }
                                }
                            }
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成完了.")
                        }
                    }
                }
            }

            41 -> {
                Log.d("debugTag","[${className}.${methodName}] [担当者マスタ]　受信処理開始.")

                // The staff master is fetched under the fixed name M_TNT, shared by all terminals.
                var fileName = "M_TNT"
                val sndFile = Paths.get(inFilePath.toString() + "/TMPDIR/${fileName}.csv")
                val rcvFile = Paths.get(inFilePath.toString() + "/RCVDIR/${fileName}.zip")

                // ★FTP受信実行★
                Log.d("debugTag","[${className}.${methodName}] FTP受信の実行.")
                runBlocking {
                    ftpRepository.runRecvfileByFtp(myApp.CONTEXT, "${fileName}.zip", myApp.appEnvFTPACNT[2] )
                }
                bErr = (ftpRepository.status != 0)
                // 受信失敗（ステータスが正常以外）
                if (bErr) {
                } else {
                    // ★ZIPファイルをCSV解凍する★
                    Log.d("debugTag", "[${className}.${methodName}] ZIPファイル解凍の実行.")
                    val commonCSV = CommonCSV()
                    commonCSV.fileExtract(rcvFile, sndFile.parent)

                    // ★CSVファイルをリストに格納する★
                    bErr = !File(sndFile.toString()).exists()
                    if (bErr) {
                        message = ("受信ファイルに対象データがありません。")
                        Log.d("debugTag", "[${className}.${methodName}] 解凍したファイルにCSVファイルが無い.")

                    } else {
                        Log.d("debugTag", "[${className}.${methodName}] CSVファイル読込の実行.")
                        val reader = CSVReader(FileReader(sndFile.toString()))
                        var csvFileData: Array<Array<String>> = arrayOf()
                        try {
                            rowCnt = 0
                            while (true) {
                                val record: Array<String>? = reader.readNext()
                                if (record == null) break
                                csvFileData += record
                                rowCnt++

                                if (record.size != 2) {
                                    Log.d("debugTag", "[${className}.${methodName}] フォーマット不正 ${rowCnt}行目.")
                                    errCnt++
                                }
                            }
                        } catch (e: Exception) {
                            Log.d("debugTag", "[${className}.${methodName}] 受信ファイルが破損しています。\nマスタの置き換えを中断しました。.")
                            Log.d("debugTag", "[${className}.${methodName}] ${e}.")
                            message = ("受信ファイルが破損しています。\nマスタの置き換えを中断しました。")
                            bErr = true
                        }
                        if ((!bErr) && (errCnt > 0)) {
                            Log.d("debugTag", "[${className}.${methodName}] 書式が正しくないデータがあります。\nマスタの置き換えを中断しました。.")
                            message = ("書式が正しくないデータがあります。\nマスタの置き換えを中断しました。")
                            bErr = true
                        }

                        if (!bErr) {
                            // 10.取り込み実行
                            //   10-1.DBデータを全て削除
                            Log.d("debugTag", "[${className}.${methodName}] マスタ系の取り込み前 全データ削除.")
                            runBlocking {
                                // Reached only when every row passed the two-field check.
                                vModel.delAllPDTNTM()
                            }
                            // 　20.データ行作成
                            //     20-1.データ行作成
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成開始.")
                            rowCnt = 0
                            chkCnt = 0
                            errCnt = 0

                            runBlocking {
                                var cmtCnt = 0
                                var pdtntm: List<PDTNTM> = emptyList()
                                for (row in csvFileData) {
                                    // Each row becomes a two-string record. The 1,000-row batching
                                    // and write-error counting below follow the other master
                                    // branches.
                                    val wkTntm = PDTNTM(row[0], row[1])
                                    pdtntm += wkTntm
                                    rowCnt++

                                    if ((++cmtCnt % recCommit) == 0) {
                                        val returnCode = vModel.insPDTNTM(pdtntm)
                                        for (code in returnCode) {
                                            chkCnt++
                                            if (code < 0) {
                                                Log.d("debugTag", "[${className}.${methodName}] 書込みエラー ${chkCnt}行目.")
                                                errCnt++
                                            }
                                        }
                                        Log.d("debugTag", "[${className}.${methodName}] 書込み処理行数=$rowCnt.")
                                        cmtCnt = 0
                                        pdtntm = emptyList()
                                    }
                                }

                                if (!pdtntm.isEmpty()) {
                                    val returnCode = vModel.insPDTNTM(pdtntm)
                                    for (code in returnCode) {
                                        chkCnt++
                                        if (code < 0) {
                                            Log.d("debugTag", "[${className}.${methodName}] 書込みエラー ${chkCnt}行目.")
                                            errCnt++
                                        }
                                    }
                                    Log.d("debugTag", "[${className}.${methodName}] 書込み処理行数=$rowCnt.")
                                }
                            }
                            Log.d("debugTag", "[${className}.${methodName}] データ行作成完了.")
                        }
                    }
                }
            }
        }

        // This log records the state of the last FTP call, which the result chain below reads in
        // the same way.
        Log.d("debugTag","[${className}.${methodName}] FtpRepository Status=${ftpRepository.status}, Msg=${ftpRepository.resMsg}, Step=${ftpRepository.ftpStep}.")
        // ============================
        //          受信結果通知
        // ============================
        val ok = getString(R.string.Ok)
        // The chain is ordered, and its first matching branch decides the outcome. Non-zero status
        // with ftpStep up to 2 comes first, then non-zero status with ftpStep up to 4, then status
        // 100, then status 300 and above, then local errors with a message, then a positive
        // errCnt, and finally success. For example, status 5 at ftpStep 3 takes the second branch.
        var errMsg = ""   // エラーメッセージ
        // 異常戻りの場合エラーメッセージの設定
        if ((ftpRepository.status != 0) && (ftpRepository.ftpStep <= 2)) {
            // ftp接続失敗
            errMsg = getString(R.string.ErrorConnectFtp)
            // Each failure branch builds an AlertDialogFragment whose callback closes the progress
            // dialog and reapplies immersive mode. The dialog is shown only when flgall is false.
            result = ReceiveResult.Failure(errMsg)
            dialogFragment = AlertDialogFragment(getString(R.string.Information), errMsg, ok, {closeProgress(); hideSystemUI()})
            Log.d("debugTag","[${className}.${methodName}] 送受信先に接続が出来ませんでした。" )

        } else if ((ftpRepository.status != 0) && (ftpRepository.ftpStep <= 4)) {
            // データ受信失敗
            errMsg = getString(R.string.ReceiveDataFailure)
            // The dialog puts dataName in front of the generic failure text, while result holds
            // only the generic text.
            result = ReceiveResult.Failure(errMsg)
            dialogFragment = AlertDialogFragment(getString(R.string.Information), dataName+errMsg, ok, {closeProgress(); hideSystemUI()})
            Log.d("debugTag","[${className}.${methodName}] ${dataName}データ受信に失敗しました。" )

        } else if (ftpRepository.status == 100) {
            // データ存在なし
            errMsg = ftpRepository.resMsg
            // Status 100 at an ftpStep above 4 is reported with FtpRepository's own resMsg text.
            result = ReceiveResult.Failure(errMsg)
            dialogFragment = AlertDialogFragment(getString(R.string.Information), ftpRepository.resMsg, ok, {closeProgress(); hideSystemUI()})
            Log.d("debugTag","[${className}.${methodName}] ${ftpRepository.resMsg}" )

        } else if (ftpRepository.status >= 300) {
            // 内部エラー
            errMsg = getString(R.string.ReceiveDataFailure2, ftpRepository.resMsg)
            // The text comes from ReceiveDataFailure2 with resMsg inserted as its format argument.
            result = ReceiveResult.Failure(errMsg)
            dialogFragment = AlertDialogFragment(getString(R.string.Information), errMsg, ok, {closeProgress(); hideSystemUI()})
            Log.d("debugTag","[${className}.${methodName}] データ受信でエラーが発生しました。${ftpRepository.resMsg}" )

        } else if ((bErr) && (message != "")) {
            // 内部エラー
            errMsg = message
            // Covers the missing-CSV, broken-file and bad-format cases, which are the only places
            // in this method that set message.
            result = ReceiveResult.Failure(errMsg)
            dialogFragment = AlertDialogFragment(getString(R.string.Information), errMsg, ok, {closeProgress(); hideSystemUI()})
            Log.d("debugTag","[${className}.${methodName}] ${errMsg}" )

        } else if (errCnt >  0) {
            // For masters, errCnt at this point counts insert codes below zero. For inspection
            // types it counts malformed rows that were skipped. In both cases the loaded part
            // stays in the database, but the result is still a Failure.
            errMsg = "取り込めなかったデータがあります。"
            // Master numbers 11, 21, 31 and 41 report the count as key duplicates, and any other
            // number reports it as layout errors, so 3 skipped shipping rows show as
            // "ファイルレイアウトエラー：3件".
            if ((btnNo == 11) || (btnNo == 21) || (btnNo == 31) || (btnNo == 41)) {
                errMsg += "\nキー重複：${errCnt}件"
            } else {
                errMsg += "\nファイルレイアウトエラー：${errCnt}件"
            }

            result = ReceiveResult.Failure(errMsg)
            dialogFragment = AlertDialogFragment(getString(R.string.Warning), dataName+"データ受信\n終了しました。\n"+errMsg, ok, {closeProgress(); hideSystemUI()})
            Log.d("debugTag","[${className}.${methodName}] ${dataName}データ受信の処理は正常終了、但し取り込み不可データあり。" )

        } else {
            // Reached only when no FTP condition above matched, bErr with a message is not set and
            // errCnt is zero.
            result = ReceiveResult.Success
            dialogFragment = AlertDialogFragment("情報", dataName + "データ受信\n正常終了しました。", "OK", {closeProgress(); hideSystemUI()})
            Log.d("debugTag","[${className}.${methodName}] ${dataName}データ受信は正常終了しました。" )
        }

        // For a single run, the dialog is shown and this thread waits. During receiveAll, no
        // dialog is shown here and only the result is returned for the summary.
        if (!flgall) {
            (dialogFragment as AlertDialogFragment).isCancelable = false
            (dialogFragment as AlertDialogFragment).show(supportFragmentManager, "alert dialog")

            // ダイアログの戻りを待つ
            while(true) {
                // Polls the dialog's selection once per second, so the IO coroutine stays blocked
                // until AlertDialogFragment records a non-zero choice.
                if ((dialogFragment as AlertDialogFragment).selection != 0) {
                    break
                }
                Thread.sleep(1000)
            }
        }
        return result
    }

    /**
     * Lets receiveAll tell a clean run from a failure and collect the failure text without reading
     * dialogs.
     */
    private sealed class ReceiveResult {
        object Success : ReceiveResult()
        /**
         * msg is the text that the result chain put into errMsg for the failing case.
         */
        data class Failure(val msg: String) : ReceiveResult()
    }

    /**
     * Runs a sequence of recvDataProcess calls with flgall set to true and shows one summary
     * dialog at the end. Pattern 1 runs the masters, pattern 2 runs the inspection data and
     * pattern 0 runs both. Every call receives the same dataName.
     */
    private fun receiveAll(pattern:Int, dataName:String) {
        // Only the values 0, 1 and 2 are allowed; anything else throws before any download starts.
        if (pattern < 0 || pattern > 2)
            throw IllegalArgumentException("out of range")
        var res: ReceiveResult = ReceiveResult.Success
        val msgSb = StringBuilder()
        // Masters run for patterns 0 and 1. The order is product, delivery destination, supplier
        // (only when the same six flags as in onStart allow it) and staff.
        if (pattern != 2) {
            res = recvDataProcess(11, dataName, true)
            if (res is ReceiveResult.Failure) {
                // The blank-line separator is added only from the second failure onwards. Each
                // failure adds its menu label on one line and its message below it.
                if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                msgSb.append(getString(R.string.MenuShohinMst2)).append('\n')
                msgSb.append(res.msg)
            }
            res = recvDataProcess(21, dataName, true)
            if (res is ReceiveResult.Failure) {
                if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                msgSb.append(getString(R.string.MenuShukkasakiMst2)).append('\n')
                msgSb.append(res.msg)
            }
            // This is the same six-flag test that enables button 31 in onStart.
            if (myApp.appEnv.SIRNYK || myApp.appEnv.SIRKPN || myApp.appEnv.IDONYK || myApp.appEnv.IDOKPN ||
                myApp.appEnv.SHKGYM || myApp.appEnv.SHKKPN
            ) {
                res = recvDataProcess(31, dataName, true)
                if (res is ReceiveResult.Failure) {
                    if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                    msgSb.append(getString(R.string.MenuSiiresakiMst2)).append('\n')
                    msgSb.append(res.msg)
                }
            }
            res = recvDataProcess(41, dataName, true)
            if (res is ReceiveResult.Failure) {
                if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                msgSb.append(getString(R.string.MenuTantoshaMst2)).append('\n')
                msgSb.append(res.msg)
            }
        }
        // Inspection data runs for patterns 0 and 2, and each type runs only when its own flag is
        // set, so pattern 2 with all three flags off downloads nothing and reports success.
        if (pattern != 1) {
            if (myApp.appEnv.SIRKPN) {
                res = recvDataProcess(12, dataName, true)
                if (res is ReceiveResult.Failure) {
                    if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                    msgSb.append(getString(R.string.MenuSiireNyuka)).append('\n')
                    msgSb.append(res.msg)
                }
            }
            if (myApp.appEnv.IDOKPN) {
                res = recvDataProcess(22, dataName, true)
                if (res is ReceiveResult.Failure) {
                    if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                    msgSb.append(getString(R.string.MenuIdoNyuka)).append('\n')
                    msgSb.append(res.msg)
                }
            }
            if (myApp.appEnv.SHKKPN) {
                res = recvDataProcess(32, dataName, true)
                if (res is ReceiveResult.Failure) {
                    if (msgSb.isNotEmpty()) msgSb.append('\n').append('\n')
                    msgSb.append(getString(R.string.MenuShukka)).append('\n')
                    msgSb.append(res.msg)
                }
            }
        }
        // With no failures, the summary is ReceiveDataSuccess formatted with dataName; otherwise
        // it is the collected failure text.
        val msg = if (msgSb.isEmpty()) getString(R.string.ReceiveDataSuccess, dataName) else msgSb.toString()
        val frag = AlertDialogFragmentEx.newInstance(
            ALERT_REQUEST_CODE, getString(R.string.Information), msg, null, getString(R.string.Ok), null)
        // The listener passed to setOnNegativeListener closes the progress dialog and reapplies
        // immersive mode, as the single-run result dialogs do.
        frag.setOnNegativeListener( object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                closeProgress()
                hideSystemUI()
            }
        })
        // This is shown without waiting, so the IO coroutine ends right after the summary is
        // requested.
        frag.show(supportFragmentManager, alertDailogTag)
        return
    }

    /**
     * Initialize the SDK.
     */
    private fun initDecoder() {
        Log.d("debugTag", "initDecoder Strat.")
        // The listener is registered before init(), so it is already in place when the SDK reports
        // the connection that triggers configureDecoder.
        barcodeManager = BarcodeManager(this)
        barcodeManager!!.addListener(eventListener)
        barcodeManager!!.init()
    }

    /**
     * Deinitialize the SDK.
     */
    private fun deinitDecoder() {
        Log.d("debugTag", "deinitDecoder Strat.")
        // Safe calls make this a no-op when onPause runs without a manager. The field is cleared
        // afterwards so that onResume builds a fresh one.
        barcodeManager?.deinit() // Deinitialize SDK
        barcodeManager?.removeListener() // Remove event listener
        barcodeManager = null
    }
    /**
     * Configure the decoder: disable the scan key.
     */
    private fun configureDecoder() {
        Log.d("debugTag", "configureDecoder Strat.")
        // Sets scanner.scan_key.enable to "false" through the SDK's key–value set call.
        barcodeManager?.set("scanner.scan_key.enable", "false")
    }

    /**
     * Called from onResume and from every dialog close path in this class, so the flags are
     * reapplied whenever a dialog has been dismissed.
     */
    internal fun hideSystemUI() {
        // Set the IMMERSIVE flag and hide the navigation bar.
        // Let the content appear under the status bar.
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    private fun closeProgress() {
        // Returns early when the fragment has no dialog but already has a non-empty tag; in every
        // other case dismiss is called.
        if (progressDialog.dialog == null && progressDialog.tag?.isNotEmpty() == true)
            return
        progressDialog.dismiss()
    }

    /**
     * バックキー無効化。
     */
    override fun onBackPressed() {
        // Does not call super, so the back key does nothing; panel 1 is the only way out of the
        // screen.
        return
    }
}
