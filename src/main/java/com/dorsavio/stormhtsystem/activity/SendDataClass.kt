/*
 * Shows a send menu that uploads locally recorded business data over FTP, one kind of data per
 * button. onStart enables each button only when its environment flag is on and initialdata reports
 * data for it. A tap passes a rapid-tap check and a confirmation dialog whose listeners receive
 * the button number; ftpwait then runs sendDataProcess on an IO coroutine, which exports rows
 * through the view model, writes CSV, zips into SNDDIR, uploads with FtpRepository and marks rows
 * only when the upload status is 0. After the user closes the result dialog, buttons whose data is
 * gone are greyed out, and a barcode decoder is opened on resume with its scan key disabled and
 * released on pause.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.AlertDialog
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ralvotec.scannersdk.BarcodeData
import com.ralvotec.scannersdk.BarcodeManager
import com.ralvotec.scannersdk.EventListener
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.activity.ftpprocess.FtpRepository
import com.dorsavio.stormhtsystem.common.AlertDialogFragment
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.common.CommonCSV
import com.dorsavio.stormhtsystem.common.ConfirmDialog
import com.dorsavio.stormhtsystem.databinding.ActivityMenuBinding
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import java.io.File
import java.nio.file.Paths
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The back key is ignored here and the decoder's read callback does nothing, so the user leaves
 * only through the 終了 panel and scans have no effect.
 */
class SendDataClass : AppCompatActivity() {

    /**
     * Shared application object that supplies the environment flags, owner codes, the FTP account
     * entry, the work number for initialdata, and the CONTEXT that each upload receives.
     */
    internal val myApp = StormHTApplication.getInstance()
    /**
     * Instance held under the class's own name, so calls written as CmnProc.xxx in this file go to
     * this instance. It is used for the rapid-tap check and for preparing the work folders.
     */
    internal val CmnProc = CmnProc()
    /**
     * Simple class name, used as the prefix of the log lines written by this activity.
     */
    internal val className = javaClass.simpleName

    private lateinit var binding: ActivityMenuBinding

    private val vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)

    /**
     * Assigned on each button tap just before the rapid-tap check, which is its only use in this
     * file.
     */
    private lateinit var VibService: Vibrator
    /**
     * One dialog instance for the whole life of the activity. ftpwait shows it before
     * sendDataProcess and dismisses it afterwards, and sendDataProcess also dismisses it before
     * showing the result.
     */
    private val progressDialog = ProgressDialog.newInstance(1,"処理中･･･")

    /**
     * Prefix of every upload file name, for example DO_SNYKKP_ followed by the file tail built in
     * sendDataProcess.
     */
    private val namesup_Snd = "DO"
    private val namesup_Rcv = "DI"

    /**
     * SLF4J logger that sendDataProcess uses for its start, timestamp, terminal and final status
     * lines; the other lines go to android Log under the debugTag tag.
     */
    private val logger: Logger = LoggerFactory.getLogger(this::class.java)

    /**
     * Non-null only between onResume and onPause; each resume builds a fresh manager.
     */
    private var barcodeManager: BarcodeManager? = null

    /**
     * Set to the support fragment manager just before the result dialog is shown.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Holds the result dialog of the last send. sendDataProcess polls its selection to learn when
     * the user has answered it.
     */
    private var dialogFragment: DialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate only inflates the layout. The buttons are configured in onStart, so they are
        // rebuilt from current data every time the screen becomes visible.
        binding = ActivityMenuBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

    override fun onStart() {

        super.onStart()

        // Stored on the application so that the FTP uploads, which are passed myApp.CONTEXT, run
        // against this activity.
        myApp.CONTEXT = this@SendDataClass

        val backColor = resources.getColor(android.R.color.darker_gray)
        val foreColor = resources.getColor(android.R.color.black)

        // Header, version and title views are collapsed to zero height and emptied, which leaves
        // only the button grid visible.
        binding.linearHeader.layoutParams.height = 0
        binding.textVersion.layoutParams.height = 0
        binding.textTitle.layoutParams.height = 0
        binding.textVersion.text = ""
        binding.textTitle.text = ""

        title = getString(R.string.G7Title)

        // Holds one flag per table group from the view model. Indexes 0/1, 2/3 and 4/5 belong to
        // buttons 11, 12 and 21, which have two tables each, and indexes 6, 7 and 8 belong to
        // buttons 31, 41 and 51. The array must therefore have at least nine entries.
        val existData = initialdata()

        //SIR=仕入入荷
        if (myApp.appEnv.SIRNYK || myApp.appEnv.SIRKPN) {
            binding.bizButton11.text = "仕入入荷"
            // The button is enabled when either of its two tables has data. For example, flags
            // false and true still enable it; with both false it stays disabled and grey.
            binding.bizButton11.isEnabled = existData[0] || existData[1]
            if(existData[0] || existData[1]){
                binding.bizButton11.setTextColor(foreColor)
            }else{
                binding.bizButton11.setTextColor(backColor)
            }
            binding.bizButton11.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_upload_24, 0, 0, 0)
            // Each listener passes its button number, which bizButtonEvent and sendDataProcess map
            // to a data name and to the tables to send. The click does nothing while the button is
            // in the activated state.
            binding.bizButton11.setOnClickListener{
                //２度押しを抑制。
                if (!binding.bizButton11.isActivated) {
                    bizButtonEvent(11)
                }
            }
        } else {
            binding.bizButton11.isEnabled = false
        }

        //IDO 移動入荷
        if (myApp.appEnv.IDONYK || myApp.appEnv.IDOKPN) {
            binding.bizButton12.text = "移動入荷"
            binding.bizButton12.isEnabled = existData[2] || existData[3]
            if(existData[2] || existData[3]){
                binding.bizButton12.setTextColor(foreColor)
            }else{
                binding.bizButton12.setTextColor(backColor)
            }
            binding.bizButton12.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_upload_24, 0, 0, 0)
            binding.bizButton12.setOnClickListener{
                //２度押しを抑制。
                if (!binding.bizButton12.isActivated) {
                    bizButtonEvent(12)
                }
            }
        } else {
            binding.bizButton12.isEnabled = false
        }

        //SHK　出荷
        if (myApp.appEnv.SHKGYM || myApp.appEnv.SHKKPN) {
            binding.bizButton21.text = "出　荷"
            binding.bizButton21.isEnabled = existData[4] || existData[5]
            if(existData[4] || existData[5]){
                binding.bizButton21.setTextColor(foreColor)
            }else{
                binding.bizButton21.setTextColor(backColor)
            }
            binding.bizButton21.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_upload_24, 0, 0, 0)
            binding.bizButton21.setOnClickListener{
                //２度押しを抑制。
                if (!binding.bizButton21.isActivated) {
                    bizButtonEvent(21)
                }
            }
        } else {
            binding.bizButton21.isEnabled = false
        }

        //NHA 返品入荷 以外は、ボタン毎にデータがあるか否かで活性化を制御。
        binding.bizButton22.isEnabled = false

        //TANGYM=棚卸
        if(myApp.appEnv.TANGYM) {
            binding.bizButton31.text = "棚　卸"
            binding.bizButton31.isEnabled = existData[6]
            if(existData[6]){
                binding.bizButton31.setTextColor(foreColor)
            }else{
                binding.bizButton31.setTextColor(backColor)
            }
            binding.bizButton31.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_upload_24, 0, 0, 0)
            binding.bizButton31.setOnClickListener{
                //２度押しを抑制。
                if (!binding.bizButton31.isActivated) {
                    bizButtonEvent(31)
                }
            }
        } else {
            binding.bizButton31.isEnabled = false
        }

        //HSY 返品処理
        binding.bizButton32.isEnabled = false

        //IDOSHP　移動
        if(myApp.appEnv.IDOSHP) {
            binding.bizButton41.text = "移　動"
            binding.bizButton41.isEnabled = existData[7]
            if(existData[7]){
                binding.bizButton41.setTextColor(foreColor)
            }else{
                binding.bizButton41.setTextColor(backColor)
            }
            binding.bizButton41.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_upload_24, 0, 0, 0)
            binding.bizButton41.setOnClickListener{
                //２度押しを抑制。
                if (!binding.bizButton41.isActivated) {
                    bizButtonEvent(41)
                }
            }
        } else {
            binding.bizButton41.isEnabled = false
        }

        //HEN 返品調整
        binding.bizButton42.isEnabled = false

        //URIAGE 売　上
        if(myApp.appEnv.URIAGE) {
            binding.bizButton51.text = "売　上"
            binding.bizButton51.isEnabled = existData[8]
            if(existData[8]){
                binding.bizButton51.setTextColor(foreColor)
            }else{
                binding.bizButton51.setTextColor(backColor)
            }
            binding.bizButton51.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_baseline_file_upload_24, 0, 0, 0)
            binding.bizButton51.setOnClickListener{
                //２度押しを抑制。
                if (!binding.bizButton51.isActivated) {
                    bizButtonEvent(51)
                }
            }
        } else {
            binding.bizButton51.isEnabled = false
        }

        // Buttons 52, 61 and 62 have no data kind on this screen and stay disabled, like 22, 32
        // and 42.
        binding.bizButton52.isEnabled = false

        binding.bizButton61.isEnabled = false

        binding.bizButton62.isEnabled = false

        binding.funcPanel1.setCompoundDrawablesWithIntrinsicBounds(0,
            R.drawable.ic_baseline_logout_24, 0, 0)
        binding.funcPanel1.text = "終了"
        // Only the first function panel is used, and it closes the screen.
        binding.funcPanel2.isEnabled = false
        binding.funcPanel3.isEnabled = false
        binding.funcPanel4.isEnabled = false

        binding.funcPanel1.setOnClickListener{
            finish()
        }

    }

    /**
     * Every return to the foreground hides the system bars again and reopens the decoder. This
     * pairs with deinitDecoder in onPause.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUI()
        initDecoder()
    }

    override fun onPause() {
        super.onPause()
        deinitDecoder()
    }

    /**
     * Entry point for every enabled data button. It drops the tap when the rapid-tap check fires;
     * otherwise it maps btnNo to the data name used in messages and opens a non-cancelable
     * confirmation. The send itself is left to the listeners, which receive the name, the log
     * method name, the tap time and the button number.
     */
    private fun bizButtonEvent(btnNo: Int){

        //データ送受信処理 処理毎のパラメータ指定。
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.d("debugTag","[$className.$methodName] " +
                "機能呼び出し ボタン番号:$btnNo.")

        // The vibrator service is handed to CmnProc.chkRapidtap. A true result ends the method
        // before any dialog is built.
        VibService= getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (CmnProc.chkRapidtap(VibService)) return

        // Every button wired in onStart passes one of these six numbers, so the empty fallback is
        // not reached from this screen.
        val dataName = when (btnNo) {
            11 -> "仕入入荷"
            12 -> "移動入荷"
            21 -> "出荷"
            31 -> "棚卸"
            41 -> "移動"
            51 -> "売上"
            else -> ""
        }
        // Tap time handed to both listeners; this method does not use it otherwise.
        val dtnow = LocalDateTime.now()
        //送信確認ダイアログ
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("確認")
        builder.setMessage("${dataName}データを送信します。\nよろしいですか？")
        // The No listener sits in the positive-button slot and the Yes listener in the negative
        // slot. The labels, not the slot kinds, tell which action runs.
        builder.setPositiveButton("いいえ", BizButtonNoClickListener(this, dataName, methodName, dtnow, btnNo))
        builder.setNegativeButton("はい", BizButtonYesClickListener(this, dataName, methodName, dtnow, btnNo))
        // With cancel disabled, the dialog closes only through one of its two buttons.
        builder.setCancelable(false)
        builder.show()

    }

    /**
     * Runs the whole send off the main thread on a GlobalScope IO coroutine. sendDataProcess
     * returns only after the result dialog's selection changes, so the trailing dismiss runs after
     * that point.
     */
    internal fun ftpwait(btnNo: Int, dataName: String){

        //FTP接続プロセス処理
        GlobalScope.launch(Dispatchers.IO) {

            // The progress dialog is shown from the coroutine before the blocking send starts.
            progressDialog.show(supportFragmentManager,"")
            sendDataProcess(btnNo, dataName)
            progressDialog.dismiss()

        }
    }

    /**
     * Builds and sends the upload for one button, then reports the result. It names the files and
     * resets the work folders, then for each table exports rows, writes CSV to TMPDIR, zips into
     * SNDDIR and uploads. Rows are marked only when no upload reported a nonzero status. Finally
     * it picks a message from the FTP status, step and counts, blocks until the user answers it,
     * and refreshes the buttons.
     */
    private fun sendDataProcess(btnNo: Int, dataName: String){

        //データ送受信処理 処理毎のパラメータ指定。
        var sendData: List<Any>
        val backColor = resources.getColor(android.R.color.darker_gray)

        // Taken from the current thread's stack trace and used only in log text.
        val methodName = Thread.currentThread().stackTrace[2].methodName

        // Resolved lazily on first use below, with the application's repository handed to the
        // factory; initialdata obtains its view model the same way.
        val mDBViewModel: myDBViewModel by viewModels {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }
        var ftpRepository: FtpRepository
        // Row counts of the first and second exported tables. A table that is not exported keeps
        // 0, which the no-data message relies on.
        var sendCount = 0
        var sendCount2 = 0
        // Becomes 1 after any nonzero FTP status. In the two-table cases it then stops the second
        // upload and the marking step.
        var sendErrFlg = 0
        logger.debug("[$className.$methodName] " +
                "送信の主処理開始.")

        //フォルダの取得
        val filesRootDir = filesDir

        //送信ファイル名の末尾（所有者コード、端末番号、送信日時）
        val datetime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMddHHmmss"))
        logger.debug("[$className.$methodName] " +
                "送信日時：$datetime.")
        // The terminal number is left-padded with zeros and cut to its last two characters. TERMNO
        // 7 gives "007" and then "07", 12 gives "0012" and then "12", and 123 gives "00123" and
        // then "23".
        var termno = "00" + myApp.appEnv.TERMNO
        termno = termno.substring(termno.length - 2)
        logger.debug("[$className.$methodName] " +
                "端末番号：$termno.")
        // The second owner code is added only when it is non-empty. With owner codes A1 and B2,
        // terminal 07 and timestamp T, the tail is A1_B2_07T; with an empty second code it is
        // A1_07T.
        val filetail =
            if (myApp.appEnvOWNCD[1] == "") "${myApp.appEnvOWNCD[0]}_$termno$datetime"
            else "${myApp.appEnvOWNCD[0]}_${myApp.appEnvOWNCD[1]}_$termno$datetime"

        //処理対象の作業用フォルダを初期化
        CmnProc.createFolder("TMPDIR")
        // All three work folders are created, but only TMPDIR and SNDDIR are cleared below; RCVDIR
        // is left as it is.
        CmnProc.createFolder("SNDDIR")
        CmnProc.createFolder("RCVDIR")
        // Clearing TMPDIR and SNDDIR before exporting keeps files from an earlier run out of this
        // run's folders.
        CmnProc.deleteTmpfile(File("$filesRootDir/TMPDIR"))
        CmnProc.deleteTmpfile(File("$filesRootDir/SNDDIR"))

        // A fresh repository is created per send, so the status, ftpStep and resMsg read later
        // describe only this run. If no upload happens, they keep whatever values a new
        // FtpRepository starts with.
        ftpRepository = FtpRepository()

        // Buttons 11, 12 and 21 export two tables each and send them in order, while 31, 41 and 51
        // export one. Any other number exports nothing and goes straight to the result dialog with
        // both counts at 0.
        when (btnNo) {
            11 -> {
                //送信データ（.csv）の作成。 SNYKKP 仕入入荷検品
                var tableName1 = "STSNYKKPF"
                // Both file names of a run share the same tail, so they differ only in the data
                // code, for example DO_SNYKKP_ and DO_SNYK_.
                var fileName1 = "${namesup_Snd}_SNYKKP_${filetail}"
                Log.d("debugTag", "[$className.$methodName] " +
                        "送信ファイルID：$fileName1.")
                // The export is a suspending call. runBlocking holds this IO thread until the rows
                // are returned, so sendData is set before its size is read.
                runBlocking {
                    sendData = mDBViewModel.getExportData(tableName1)
                }
                Log.d("debugTag", "[$className.$methodName] " +
                        "仕入入荷検品データ 送信対象件数：${sendData.size}.")
                // Saved before sendData is overwritten by the second export, because the upload
                // decision below needs it.
                sendCount = sendData.size
                //送信対象があった場合zipで圧縮
                if (sendData.isNotEmpty()) {
                    // The compress step below reads TMPDIR/<fileName>.csv, so this call must write
                    // the CSV there under that name. The zip goes to SNDDIR under the same base
                    // name.
                    CommonCSV().writeDataToCsv(tableName1, fileName1, sendData)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "CSVファイル作成完了.")
                    val csvpath = Paths.get("$filesRootDir/TMPDIR/$fileName1.csv")
                    val zippath = Paths.get("$filesRootDir/SNDDIR/$fileName1.zip")
                    CommonCSV().fileCompress(csvpath, zippath)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "ZIPファイル作成完了.")
                }

                //送信データ（.csv）の作成。 SNYK 仕入入荷（新規）
                var tableName2 = "STSNYKF"
                var fileName2 = "${namesup_Snd}_SNYK_${filetail}"
                Log.d("debugTag", "[$className.$methodName] " +
                        "送信ファイルID：$fileName2.")
                runBlocking {
                    sendData = mDBViewModel.getExportData(tableName2)
                }
                Log.d("debugTag", "[$className.$methodName] " +
                        "仕入入荷（新規）データ 送信対象件数：${sendData.size}.")
                // sendCount2 holds the row count of the second table. The "no data" result below
                // depends on it together with sendCount.
                sendCount2 = sendData.size
                //送信対象があった場合zipで圧縮
                if (sendData.isNotEmpty()) {
                    CommonCSV().writeDataToCsv(tableName2, fileName2, sendData)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "CSVファイル作成完了.")
                    val csvpath = Paths.get("$filesRootDir/TMPDIR/$fileName2.csv")
                    val zippath = Paths.get("$filesRootDir/SNDDIR/$fileName2.zip")
                    CommonCSV().fileCompress(csvpath, zippath)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "ZIPファイル作成完了.")
                }

                // sendCount holds the first table's row count and sendCount2 holds the second
                // table's. Each zip is sent only when its table had rows, because only then was
                // the zip built.
                if (sendCount > 0) {
                    // Only the zip file name is passed, together with the third entry of
                    // appEnvFTPACNT. The call completes before status is checked.
                    runBlocking {
                        ftpRepository.runSendfileByFtp(myApp.CONTEXT, "$fileName1.zip",
                            myApp.appEnvFTPACNT[2])
                    }
                }

                //再送可否チェック１
                if (ftpRepository.status != 0) {
                    // A nonzero status here skips the second upload and the marking step. Status
                    // is also read when the first table was empty and nothing was sent; it then
                    // holds the new repository's starting value.
                    sendErrFlg = 1
                }
                if (sendErrFlg == 0) {
                    // The second zip is sent only when the second table had rows. When it is
                    // skipped, status still reflects the first upload.
                    if (sendCount2 > 0) {
                        runBlocking {
                            ftpRepository.runSendfileByFtp(myApp.CONTEXT, "$fileName2.zip",
                                myApp.appEnvFTPACNT[2])
                        }
                    }
                    //再送可否チェック２
                    if (ftpRepository.status != 0) {
                        sendErrFlg = 1
                    }
                }

                // Both tables are marked whenever no upload failed, including a table that had no
                // rows to export.
                if(sendErrFlg == 0) {
                    //送信済データを、送信データテーブルから削除して、送信済データテーブルに移動。
                    runBlocking {
                        mDBViewModel.setExpDataSndflg(tableName1)
                    }
                    runBlocking {
                        mDBViewModel.setExpDataSndflg(tableName2)
                    }
                }
            }
            // Same two-table flow as button 11, here for transfer receiving inspection and new
            // transfer receiving.
            12 -> {
                //送信データ（.csv）の作成。 INYKKP 移動入荷検品
                var tableName1 = "STINYKKPF"
                var fileName1 = "${namesup_Snd}_INYKKP_${filetail}"
                Log.d("debugTag", "[$className.$methodName] " +
                        "送信ファイルID：$fileName1.")
                runBlocking {
                    sendData = mDBViewModel.getExportData(tableName1)
                }
                Log.d("debugTag", "[$className.$methodName] " +
                        "移動入荷検品データ 送信対象件数：${sendData.size}.")
                sendCount = sendData.size
                //送信対象があった場合zipで圧縮
                if (sendData.isNotEmpty()) {
                    CommonCSV().writeDataToCsv(tableName1, fileName1, sendData)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "CSVファイル作成完了.")
                    val csvpath = Paths.get("$filesRootDir/TMPDIR/$fileName1.csv")
                    val zippath = Paths.get("$filesRootDir/SNDDIR/$fileName1.zip")
                    CommonCSV().fileCompress(csvpath, zippath)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "ZIPファイル作成完了.")
                }

                //送信データ（.csv）の作成。 INYK 移動入荷（新規）
                var tableName2 = "STINYKF"
                var fileName2 = "${namesup_Snd}_INYK_${filetail}"
                Log.d("debugTag", "[$className.$methodName] " +
                        "送信ファイルID：$fileName2.")
                runBlocking {
                    sendData = mDBViewModel.getExportData(tableName2)
                }
                Log.d("debugTag", "[$className.$methodName] " +
                        "移動入荷（新規）データ 送信対象件数：${sendData.size}.")
                sendCount2 = sendData.size
                //送信対象があった場合zipで圧縮
                if (sendData.isNotEmpty()) {
                    CommonCSV().writeDataToCsv(tableName2, fileName2, sendData)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "CSVファイル作成完了.")
                    val csvpath = Paths.get("$filesRootDir/TMPDIR/$fileName2.csv")
                    val zippath = Paths.get("$filesRootDir/SNDDIR/$fileName2.zip")
                    CommonCSV().fileCompress(csvpath, zippath)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "ZIPファイル作成完了.")
                }

                if (sendCount > 0) {
                    runBlocking {
                        ftpRepository.runSendfileByFtp(myApp.CONTEXT, "$fileName1.zip",
                            myApp.appEnvFTPACNT[2])
                    }
                }

                //再送可否チェック１
                if (ftpRepository.status != 0) {
                    sendErrFlg = 1
                }
                if (sendErrFlg == 0) {
                    if (sendCount2 > 0) {
                        runBlocking {
                            ftpRepository.runSendfileByFtp(myApp.CONTEXT, "$fileName2.zip",
                                myApp.appEnvFTPACNT[2])
                        }
                    }
                    //再送可否チェック２
                    if (ftpRepository.status != 0) {
                        sendErrFlg = 1
                    }
                }

                if(sendErrFlg == 0) {
                    //送信済データを、送信データテーブルから削除して、送信済データテーブルに移動。
                    runBlocking {
                        mDBViewModel.setExpDataSndflg(tableName1)
                    }
                    runBlocking {
                        mDBViewModel.setExpDataSndflg(tableName2)
                    }
                }
            }
            // Same two-table flow, except that the second table is exported and marked under the
            // key STSHKF-1 while the CSV writer gets the bare name STSHKF.
            21 -> {
                //送信データ（.csv）の作成。 SHKKP 出荷検品
                var tableName1 = "STSHKKPF"
                var fileName1 = "${namesup_Snd}_SHKKP_${filetail}"
                Log.d("debugTag", "[$className.$methodName] " +
                        "送信ファイルID：$fileName1.")
                runBlocking {
                    sendData = mDBViewModel.getExportData(tableName1)
                }
                Log.d("debugTag", "[$className.$methodName] " +
                        "出荷検品データ 送信対象件数：${sendData.size}.")
                sendCount = sendData.size
                //送信対象があった場合zipで圧縮
                if (sendData.isNotEmpty()) {
                    CommonCSV().writeDataToCsv(tableName1, fileName1, sendData)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "CSVファイル作成完了.")
                    val csvpath = Paths.get("$filesRootDir/TMPDIR/$fileName1.csv")
                    val zippath = Paths.get("$filesRootDir/SNDDIR/$fileName1.zip")
                    CommonCSV().fileCompress(csvpath, zippath)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "ZIPファイル作成完了.")
                }

                //送信データ（.csv）の作成。 SHK 出荷（新規）
                var tableName2 = "STSHKF"
                var fileName2 = "${namesup_Snd}_SHK_${filetail}"
                Log.d("debugTag", "[$className.$methodName] " +
                        "送信ファイルID：$fileName2.")
                runBlocking {
                    // The suffixed key goes to the view model both here and in the marking step,
                    // so export and marking use the same key. Button 41 uses STSHKF-2 with the
                    // same file code SHK.
                    sendData = mDBViewModel.getExportData(tableName2 + "-1")
                }
                Log.d("debugTag", "[$className.$methodName] " +
                        "出荷（新規）データ 送信対象件数：${sendData.size}.")
                sendCount2 = sendData.size
                //送信対象があった場合zipで圧縮
                if (sendData.isNotEmpty()) {
                    CommonCSV().writeDataToCsv(tableName2, fileName2, sendData)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "CSVファイル作成完了.")
                    val csvpath = Paths.get("$filesRootDir/TMPDIR/$fileName2.csv")
                    val zippath = Paths.get("$filesRootDir/SNDDIR/$fileName2.zip")
                    CommonCSV().fileCompress(csvpath, zippath)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "ZIPファイル作成完了.")
                }

                if (sendCount > 0) {
                    runBlocking {
                        ftpRepository.runSendfileByFtp(myApp.CONTEXT, "$fileName1.zip",
                            myApp.appEnvFTPACNT[2])
                    }
                }

                //再送可否チェック１
                if (ftpRepository.status != 0) {
                    sendErrFlg = 1
                }
                if (sendErrFlg == 0) {
                    if (sendCount2 > 0) {
                        runBlocking {
                            ftpRepository.runSendfileByFtp(myApp.CONTEXT, "$fileName2.zip",
                                myApp.appEnvFTPACNT[2])
                        }
                    }
                    //再送可否チェック２
                    if (ftpRepository.status != 0) {
                        sendErrFlg = 1
                    }
                }

                if(sendErrFlg == 0) {
                    //送信済データを、送信データテーブルから削除して、送信済データテーブルに移動。
                    runBlocking {
                        mDBViewModel.setExpDataSndflg(tableName1)
                    }
                    runBlocking {
                        mDBViewModel.setExpDataSndflg(tableName2 + "-1")
                    }
                }
            }
            // Single-table flow: the upload happens inside the non-empty branch, and marking
            // depends only on status being 0.
            31 -> {
                //送信データ（.csv）の作成。 JTN 棚卸
                var tableName = "STJTNF"
                var fileName = "${namesup_Snd}_JTN_${filetail}"
                Log.d("debugTag", "[$className.$methodName] " +
                        "送信ファイルID：$fileName.")
                runBlocking {
                    sendData = mDBViewModel.getExportData(tableName)
                }
                Log.d("debugTag", "[$className.$methodName] " +
                        "棚卸データ 送信対象件数：${sendData.size}.")
                sendCount = sendData.size
                //送信対象があった場合zipで圧縮して送信
                if (sendData.isNotEmpty()) {
                    CommonCSV().writeDataToCsv(tableName, fileName, sendData)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "CSVファイル作成完了.")
                    val csvpath = Paths.get("$filesRootDir/TMPDIR/$fileName.csv")
                    val zippath = Paths.get("$filesRootDir/SNDDIR/$fileName.zip")
                    CommonCSV().fileCompress(csvpath, zippath)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "ZIPファイル作成完了.")
                    // The upload runs only when a zip was built. With no rows nothing is sent, and
                    // the status check below sees the repository's starting status.
                    runBlocking {
                        ftpRepository.runSendfileByFtp(myApp.CONTEXT, "$fileName.zip",
                            myApp.appEnvFTPACNT[2])
                    }
                }
                //再送可否チェック１
                if (ftpRepository.status == 0) {
                    //送信済データを、送信データテーブルから削除して、送信済データテーブルに移動。
                    runBlocking {
                        mDBViewModel.setExpDataSndflg(tableName)
                    }
                }
            }
            // Transfer data is exported from STSHKF under the key suffix -2 and sent with the SHK
            // file code, the same code button 21 uses for its second file.
            41 -> {
                //送信データ（.csv）の作成。 移動
                var tableName = "STSHKF"
                var fileName = "${namesup_Snd}_SHK_${filetail}"
                Log.d("debugTag", "[$className.$methodName] " +
                        "送信ファイルID：$fileName.")
                runBlocking {
                    sendData = mDBViewModel.getExportData(tableName + "-2")
                }
                Log.d("debugTag", "[$className.$methodName] " +
                        "移動データ 送信対象件数：${sendData.size}.")
                sendCount = sendData.size
                //送信対象があった場合zipで圧縮して送信
                if (sendData.isNotEmpty()) {
                    CommonCSV().writeDataToCsv(tableName, fileName, sendData)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "CSVファイル作成完了.")
                    val csvpath = Paths.get("$filesRootDir/TMPDIR/$fileName.csv")
                    val zippath = Paths.get("$filesRootDir/SNDDIR/$fileName.zip")
                    CommonCSV().fileCompress(csvpath, zippath)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "ZIPファイル作成完了.")
                    runBlocking {
                        ftpRepository.runSendfileByFtp(myApp.CONTEXT, "$fileName.zip",
                            myApp.appEnvFTPACNT[2])
                    }
                }
                //再送可否チェック１
                if (ftpRepository.status == 0) {
                    //送信済データを、送信データテーブルから削除して、送信済データテーブルに移動。
                    runBlocking {
                        mDBViewModel.setExpDataSndflg(tableName + "-2")
                    }
                }
            }
            // Sales: single-table flow on STSHPF with the file code SHP.
            51 -> {
                //送信データ（.csv）の作成。 売上
                var tableName = "STSHPF"
                var fileName = "${namesup_Snd}_SHP_${filetail}"
                Log.d("debugTag", "[$className.$methodName] " +
                        "送信ファイルID：$fileName.")
                runBlocking {
                    sendData = mDBViewModel.getExportData(tableName)
                }
                Log.d("debugTag", "[$className.$methodName] " +
                        "売上データ 送信対象件数：${sendData.size}.")
                sendCount = sendData.size
                //送信対象があった場合zipで圧縮して送信
                if (sendData.isNotEmpty()) {
                    CommonCSV().writeDataToCsv(tableName, fileName, sendData)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "CSVファイル作成完了.")
                    val csvpath = Paths.get("$filesRootDir/TMPDIR/$fileName.csv")
                    val zippath = Paths.get("$filesRootDir/SNDDIR/$fileName.zip")
                    CommonCSV().fileCompress(csvpath, zippath)
                    Log.d("debugTag", "[$className.$methodName] " +
                            "ZIPファイル作成完了.")
                    runBlocking {
                        ftpRepository.runSendfileByFtp(myApp.CONTEXT, "$fileName.zip",
                            myApp.appEnvFTPACNT[2])
                    }
                }
                //再送可否チェック１
                if (ftpRepository.status == 0) {
                    //送信済データを、送信データテーブルから削除して、送信済データテーブルに移動。
                    runBlocking {
                        mDBViewModel.setExpDataSndflg(tableName)
                    }
                }
            }
            else -> {
            }
        }

        // Logs the final status, FTP step and response message in one debug line; these same
        // values choose the dialog below.
        logger.debug("$dataName, Status:${ftpRepository.status}, " +
                "ftpStep:${ftpRepository.ftpStep}, ResMsg:${ftpRepository.resMsg}")

        // The progress dialog is closed before the result dialog appears when it is showing.
        // ftpwait dismisses it again after this method returns.
        if(progressDialog.dialog != null) {
            progressDialog.dismiss()
        }

        fragmentManager = supportFragmentManager
        //送信プロセス処理結果ダイアログ
        if (ftpRepository.status != 0 && ftpRepository.ftpStep <= 2) {
            // Branches are tested in order. A nonzero status with ftpStep at most 2 reports a
            // connection failure, step 3 or 4 reports a send failure, and a higher step reports a
            // failure with the server message when one is set. Otherwise the count check chooses
            // between no data and success. Example: status 1 with step 3 gives the second message.
            dialogFragment =
                AlertDialogFragment("情報", "送受信先に接続が出来ませんでした。\n設定をご確認下さい。", "OK") {
                    // Each result dialog's OK action calls hideSystemUI again.
                    hideSystemUI()
                }
        } else if (ftpRepository.status != 0 && ftpRepository.ftpStep <= 4) {
            dialogFragment =
                AlertDialogFragment("情報", "${dataName}データ送信\n失敗しました。", "OK") {
                    hideSystemUI()
                }
        } else if (ftpRepository.status != 0 && ftpRepository.resMsg != "") {
            dialogFragment =
                AlertDialogFragment("情報", "${dataName}データ送信\n失敗しました。\n${ftpRepository.resMsg}", "OK") {
                    hideSystemUI()
                }
        } else if (sendCount == 0 && sendCount2 == 0){
            // Shown when both counts are 0. The server message is appended even here and may be
            // empty.
            dialogFragment =
                AlertDialogFragment("情報", "${dataName}データ送信\n対象データはありません。\n${ftpRepository.resMsg}", "OK") {
                    hideSystemUI()
                }
        } else {
            dialogFragment =
                AlertDialogFragment("情報", "${dataName}データ送信\n正常終了しました。", "OK") {
                    hideSystemUI()
                }
        }
        (dialogFragment as AlertDialogFragment).isCancelable = false
        (dialogFragment as AlertDialogFragment).show(fragmentManager!!, "alert dialog")

        // Blocks this IO thread, checking once a second, until the dialog's selection leaves 0;
        // the dialog was made non-cancelable just above. Only then are the buttons refreshed and
        // ftpwait's coroutine allowed to finish.
        while ((dialogFragment as AlertDialogFragment).selection == 0) {
            Thread.sleep(1000)
        }

        // The flags are re-read after the send so the buttons match the current state of the
        // tables.
        val existData = initialdata()

        // View changes must run on the main thread. This pass only disables buttons whose data is
        // gone and never enables one, so a disabled button stays disabled until onStart runs
        // again.
        runOnUiThread {
        if (!existData[0] && !existData[1]) {
            binding.bizButton11.setTextColor(backColor)
            binding.bizButton11.isEnabled = false
        }

        if (!existData[2] && !existData[3]) {
            binding.bizButton12.setTextColor(backColor)
            binding.bizButton12.isEnabled = false
        }

        if (!existData[4] && !existData[5]) {
            binding.bizButton21.setTextColor(backColor)
            binding.bizButton21.isEnabled = false
        }

        if(!existData[6]) {
            binding.bizButton31.setTextColor(backColor)
            binding.bizButton31.isEnabled = false
        }

        if(!existData[7]) {
            binding.bizButton41.setTextColor(backColor)
            binding.bizButton41.isEnabled = false
        }

        if(!existData[8]) {
            binding.bizButton51.setTextColor(backColor)
            binding.bizButton51.isEnabled = false
        }
        }
    }

    /**
     * Left empty so the back key does nothing; the screen closes only through the 終了 panel, which
     * calls finish.
     */
    override fun onBackPressed() {
        // 戻る ボタンを無効に
    }

    override fun finish() {

        super.finish()
        // Passing zero for both animation resources removes the closing transition.
        overridePendingTransition(0, 0)

    }

    /**
     * Returns the view model's existence flags for the current work number GYMNO, blocking the
     * calling thread until the query completes. It is called on the main thread from onStart and
     * on the IO thread after a send.
     */
    private fun initialdata(): Array<Boolean> {

        val mDBViewModel: myDBViewModel by viewModels {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }

        return runBlocking {
            mDBViewModel.getExist(myApp.appExtVar.GYMNO)
        }

    }

    /**
     * Sets immersive sticky full-screen flags that hide the navigation bar. It is called on every
     * resume and from each result dialog's OK action.
     */
    internal fun hideSystemUI() {

        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * Only the connection callback does anything: it configures the decoder once the SDK reports a
     * connection. The read callback is empty, so scans on this screen are ignored.
     */
    private val eventListener: EventListener = object : EventListener {
        override fun onDecoderDisconnected() {
        }

        override fun onDecoderConnected() {
            configureDecoder()
        }

        override fun onDecodeStart() {
        }

        override fun onDecodeStop() {
        }

        override fun onReadData(data: BarcodeData) {
        }

        override fun onDecodeTimeout() {
        }
    }

    private fun initDecoder() {
        Log.d("debugTag","initDecoder Strat.")
        // A new manager is created on each resume. The listener is registered before init, so it
        // is already attached when init runs.
        barcodeManager = BarcodeManager(this)
        barcodeManager!!.addListener(eventListener)
        barcodeManager!!.init()
    }

    /**
     * The ?. calls skip the work when no manager exists. Clearing the field lets the next
     * initDecoder start from a new instance.
     */
    private fun deinitDecoder() {
        Log.d("debugTag","deinitDecoder Strat.")
        barcodeManager?.deinit()
        barcodeManager?.removeListener()
        barcodeManager = null
    }

    /**
     * Runs on each onDecoderConnected, so every manager created on resume receives this setting.
     */
    private fun configureDecoder() {
        Log.d("debugTag","configureDecoder Strat.")
        barcodeManager?.set("scanner.scan_key.enable", "false")
    }

    /**
     * Checks Wi-Fi signal strength from the current connection info. An RSSI below -80 dBm shows a
     * communication error dialog and returns false, while -80 and stronger return true; for
     * example, -85 fails and -70 passes.
     */
    internal fun isRssiOk(): Boolean {
        val wifimaneger = getSystemService(Context.WIFI_SERVICE) as WifiManager
        val rssi = wifimaneger.connectionInfo.rssi
        if (rssi < -80) {
            ConfirmDialog.create("",
                "通信エラーが発生しました。\n電波状況を確認の上送信してください。")
                .show(supportFragmentManager, ConfirmDialog::class.simpleName)
            return false
        } else {
            return true
        }
    }

}
