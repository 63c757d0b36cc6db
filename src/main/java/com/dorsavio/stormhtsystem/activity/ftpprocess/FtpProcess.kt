/*
 * Uploads a local file to an FTP server, or downloads a matching file from it, using connection
 * settings held in the application object, and records the outcome in public status fields rather
 * than throwing. Both suspend entry points move to the IO dispatcher and pass a transfer lambda to
 * processMain. processMain configures the shared FTPClient, connects, logs in, sets binary type
 * and transfer mode, runs the lambda, logs out and always disconnects. Any exception from those
 * steps or from the lambda is caught there and becomes status -1 with the exception text. Uploads
 * go to a temporary name and are then renamed; the temporary name is kept in shared preferences so
 * a later send can finish an interrupted rename.
 */
package com.dorsavio.stormhtsystem.activity.ftpprocess

import android.content.Context
import android.util.Log
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.PREFFILE
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPClientConfig
import org.apache.commons.net.ftp.FTPReply
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Callers read FTPProcessStatusCode and FTPProcessResultMsg after send or recv returns. The code
 * is 0 on success and -1 when an exception was caught. recv can also set it to a server reply code
 * of 300 or above, or to 100 when no file matched.
 */
class FtpProcess {

    //--- クラス変数
    var FTPProcessStatusCode: Int = 0
    /**
     * One client serves every call on this instance; processMain reconfigures it on each run and
     * disconnects it in its finally block, so overlapping calls would share it.
     */
    private val ftpClient = FTPClient()
    private val className = this.javaClass.simpleName //クラス名取得
    /**
     * Supplies the address parts, account, transfer mode and the pending temporary file path, read
     * fresh on every run.
     */
    private val myApp = StormHTApplication.getInstance()
    var FTPProcessResultMsg: String = ""
    /**
     * Set to 1 connect, 2 login, 3 connection settings, 4 transfer body, 5 logout; after a failure
     * it holds the last step that was started.
     */
    var FTPProcessProcStep: Int = 0 //処理の進行状況記録（失敗時の原因切り分け用）
    //--- ログ
    private val logger: Logger = LoggerFactory.getLogger(this::class.java)
    //--- サブルーチン
    private fun processMain(body: () -> Unit) {
        // The name from the third stack frame is used only as a log prefix and does not affect the
        // transfer.
        val methodName = Thread.currentThread().stackTrace[2].methodName  //親メソッド名

        // ftpのサーバー種別をWINDOWSに設定
        val config = FTPClientConfig(FTPClientConfig.SYST_NT)
        config.serverTimeZoneId = "Asia/Tokyo"
        config.serverLanguageCode = "jp"
        ftpClient.configure(config)
        // Applies to opening the connection; once logged in, the data and socket timeouts are
        // lowered to 15000 ms.
        ftpClient.setDefaultTimeout(60000)
        // Lets the client accept multi-line replies whose format does not match strictly.
        ftpClient.setStrictReplyParsing(false)

        try {
            //--- 成功時の初期値
            FTPProcessStatusCode = 0
            FTPProcessResultMsg = ""
            FTPProcessProcStep = 0
            logger.debug("[" + className + "." + methodName + "] FTP接続 processMain Start.")
            //--- ftp接続.
            FTPProcessProcStep = 1 //*****
            // 配列から連結
            val ip = if (myApp.appEnvFTPADRS[5] == "") { // appEnvFTPADRS 6番目が空の場合は通常モード
                myApp.appEnvFTPADRS[0] + "." + myApp.appEnvFTPADRS[1] + "." + myApp.appEnvFTPADRS[2] + "." + myApp.appEnvFTPADRS[3] // W.X.Y.Z
            } else { // 入っていたらそのモード
                myApp.appEnvFTPADRS[5] // ホスト名
            }
            // An empty element 4 passes 0; "2121" gives port 2121, while a non-numeric value
            // throws and ends as status -1 at step 1.
            val port = if (myApp.appEnvFTPADRS[4] == "") { // appEnvFTPADRS 5番目が空の場合は標準ポート
                0 // デフォルト
            } else { // 入っていたらそのポート
                Integer.parseInt(myApp.appEnvFTPADRS[4]) // 変更した場合：ポート
            }
            //--- 接続と初期設定
            logger.debug("[" + className + "." + methodName + "] FTP接続 1.connect")
            ftpClient.connect(ip, port)
            val reply = ftpClient.replyCode
            // Only 2xx replies pass: a 220 greeting continues, while 421 throws "Connect
            // Failed(421)".
            if (!FTPReply.isPositiveCompletion(reply)) {
                logger.debug("[" + className + "."  + methodName + "] FTP接続 1.connect Fail replyCode=" + reply + ".")
                throw Exception("Connect Failed(" + reply + ")")
            }
            logger.debug("[" + className + "." + methodName + "] FTP接続 1.connect OK.")
            //==========
            //--- ログイン
            FTPProcessProcStep = 2 //*****
            val user = myApp.appEnvFTPACNT[0]
            val pass = myApp.appEnvFTPACNT[1]
            logger.debug("[" + className + "." + methodName + "] FTP接続 2.login")
            // login returns false on rejection instead of throwing, so the code raises its own
            // exception to reach the catch.
            if (!ftpClient.login(user, pass)) {
                logger.debug("[" + className + "." + methodName + "] FTP接続 2.login Fail.")
                throw Exception("Login Failed.")
            }
            logger.debug("[" + className + "." + methodName + "] FTP接続 2.login OK.")
            //==========
            //--- 接続設定
            FTPProcessProcStep = 3 //*****
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE)
            // A value of 1 keeps the client's default active mode; any other value switches to
            // passive.
            if (myApp.appEnv.FTPMOD == 1) { // 転送モード
                logger.debug("[" + className + "." + methodName + "] FTP接続 転送モード：アクティブ.")
            } else {
                logger.debug("[" + className + "." + methodName + "] FTP接続 転送モード：パッシブ.")
                ftpClient.enterLocalPassiveMode() // パッシブモード
            }
            ftpClient.setDataTimeout(15000) // データタイムアウト 15秒
            ftpClient.soTimeout = 15000 // ソケットタイムアウト 15秒
            logger.debug("[" + className + "." + methodName + "] FTP接続 3.接続設定 OK.")
            //--- 送受信処理へジャンプ
            FTPProcessProcStep = 4 //*****
            logger.debug("[" + className + "." + methodName + "] FTP接続 4.送受信処理開始.")
            // An exception thrown in the body skips logout and goes straight to the catch, so the
            // transfer lambdas report failure by throwing.
            body()
            logger.debug("[" + className + "." + methodName + "] FTP接続 4.送受信処理呼出を実行.")
            //--- ftp接続を閉じる。
            FTPProcessProcStep = 5 //*****
            // ログアウト
            try {
                logger.debug("[" + className + "." +methodName + "] FTP接続 5.logout")
                ftpClient.logout()
            } catch (ex: Exception) { //SocketException,Exception
                logger.debug("[" + className + "." + methodName + "] FTP接続 5.logout Fail " + ex.stackTraceToString())
            }
            logger.debug("[" + className + "." + methodName + "] FTP接続 5.ログアウト OK.")
        } catch (ex: Exception) { // BindException > IOException,ConnectException,SocketTimeoutException > IOException > Exception
            FTPProcessStatusCode = -1
            // Kotlin turns a null message into the text "null".
            FTPProcessResultMsg = ex.message.toString()
            logger.error("[" + className + "." + methodName + "] 接続処理例外："  + ex.stackTraceToString() + ".")
            logger.debug("[" + className + "." + methodName + "] ["  + FTPProcessStatusCode + "]" + FTPProcessResultMsg + ".")
        } finally {
            // Runs after success and failure alike, so no connection stays open between calls.
            if (ftpClient.isConnected) {
                try {
                    ftpClient.disconnect()
                } catch (ex: Exception) {
                    logger.debug("切断処理処理例外：" + ex.stackTraceToString() + ".")
                }
            }
        }

        logger.debug("FtpProcess.processMain Exit.")
    }
    //--- (送受信処理)
    suspend fun send(fileName: String, localFile: File, remotePath: String) {
        withContext(Dispatchers.IO) {
            processMain {
                var versionName: String = try {
                    // Dots are stripped for the temporary name, so "1.2.3" becomes "123"; when the
                    // lookup fails the prefix is just "tmp".
                    myApp.CONTEXT.packageManager.getPackageInfo(myApp.CONTEXT.packageName, 0).versionName
                } catch (ex: Exception) {
                    //--- 取得失敗時は空文字
                    ""
                }
                versionName = versionName.replace(".", "")
                val sharedPref = myApp.CONTEXT.getSharedPreferences(PREFFILE, Context.MODE_PRIVATE)
                //--- 一時ファイル送信途中に失敗した場合（正式ファイルへのリネーム失敗含む）はファイルを強制的に正式化して送信した扱いとする
                if (myApp.appCheckSendFilePath.isNotEmpty()) { // 一時ファイルの名前が入っていたら、リトライ扱いでリネームだけ実行
                    logger.debug("[" + className + ".send] 前回通信でリネーム失敗（" + myApp.appCheckSendFilePath + "）")
                        if (remotePath != "") {
                            logger.debug("[" + className + ".send] ディレクトリ移動[1]")
                            if (!ftpClient.changeWorkingDirectory(remotePath)) { // move DirectoryFailed
                                throw Exception("Directory change Failed.")
                            }
                        }
                        logger.debug("[" + className + ".send] 一時ファイル サイズ取得[1]")
                        // A null size means the temporary file is absent, which is taken to mean
                        // the rename already happened.
                        val rSize = ftpClient.getSize(myApp.appCheckSendFilePath) // ファイルが無い場合はnull
                        if (rSize != null) { // ファイルがある場合のみリネーム実行
                            // For example, "tmp123_DATA.CSV" becomes "DATA.CSV", whichever version
                            // stored the temp file.
                            val rName = myApp.appCheckSendFilePath.substringAfter("_") // 正式名は一時ファイル名から「tmp+バージョン_」を除いたもの
                            logger.debug("[" + className + ".send] 正式名へリネーム[1]")
                            ftpClient.rename(myApp.appCheckSendFilePath, rName) // 正式名へリネーム
                            val reply = ftpClient.replyCode
                            logger.debug("[" + className + ".send] リネーム 結果:" + reply)
                            // A failed rename reply is not final: the target name is polled up to
                            // three times, 100 ms apart, and its presence counts as success.
                            if (!FTPReply.isPositiveCompletion(reply)) { // 正式ファイルのサイズ確認
                                for (idx in 0..2) { //（リトライ回数3回）
                                    Thread.sleep(100)
                                    logger.debug("[" + className + ".send] 正式ファイル サイズ取得[1]")
                                    val tSize = ftpClient.getSize(rName)
                                    if (tSize != null) { // 正式ファイルが存在すればリネーム済みとみなす
                                        logger.debug("[" + className + ".send] サイズ取得 結果:" + tSize)
                                        break
                                    }
                                    // On the third miss the exception ends the run as -1 and
                                    // leaves the pending path set, so the next send retries the
                                    // rename.
                                    if (idx == 2) { // rename retry
                                        //--- 失敗時のため例外処理すること
                                        throw Exception("Rename Failed.(" + reply + ")")
                                    }
                                }
                            }
                        } else { // リネーム完了済み
                            logger.debug("[" + className + ".send] リネーム完了済み")
                        }
                        logger.debug("[" + className + ".send] ロック解除[1]")
                        // The pending path is cleared only once the rename is confirmed or found
                        // already done.
                        myApp.appCheckSendFilePath = ""
                        val editor = sharedPref.edit()
                        editor.putString("check_send_file_path", myApp.appCheckSendFilePath)
                        // commit writes synchronously, so the cleared value is stored before the
                        // transfer is reported finished.
                        editor.commit()
                } else { // 通常の送信処理
                    Log.d("debugTag", "FtpProcess.send-processMain Start.")
                    // use closes the input stream when the block ends, including when an exception
                    // is thrown inside it.
                    FileInputStream(localFile).use {
                        Log.d("debugTag", "FtpProcess.send-processMain FileInputStream-1.")
                        val tempFile = "tmp"+versionName+"_"+fileName // 一時ファイル名（バージョンを名前に追加）
                        logger.debug("[" + className + ".send] ディレクトリ移動[2]")
                        if (remotePath != "") {
                            //--- インターフェイスのパス以下のディレクトリにカレントを移動
                            if (!ftpClient.changeWorkingDirectory(remotePath)) { // moveDirectory Failed.
                                throw Exception("接続先ディレクトリがありません。")
                            }
                        }
                        //--- このタイミングでftp送信
                        logger.debug("[" + className + ".send] 一時ファイル 送信（" + tempFile + "）")
                        // The boolean from storeFile is ignored; success is judged from the reply
                        // code.
                        ftpClient.storeFile(tempFile, it) // 一時ファイルを送信
                        val reply = ftpClient.replyCode
                        logger.debug("[" + className + ".send] 送信結果:" + reply)
                        if (!FTPReply.isPositiveCompletion(reply)) { // file send retry
                            throw Exception("Send Failed.(" + reply + ")")
                        }
                        Log.d("debugTag", "FtpProcess.send-processMain FileInputStream-2.")
                        Log.d("debugTag", "FtpProcess.send-processMain Exit.")
                        if (ftpClient.replyCode >= 300) {
                            FTPProcessStatusCode = ftpClient.replyCode //********
                            if (FTPProcessResultMsg == "") {
                                if (ftpClient.replyStrings[0] != "") {
                                    FTPProcessResultMsg = ftpClient.replyStrings[0] //例外メッセージ以外を格納
                                }
                            }
                            throw Exception(FTPProcessResultMsg)
                        }
                        logger.debug("[" + className + ".send] 一時ファイル サイズ取得[2]")
                        // The server reports the size as text; for example "1024" matches a
                        // 1024-byte local file, and any difference throws before the rename.
                        val rSize = ftpClient.getSize(tempFile) // 一時ファイル サイズ取得
                        if (rSize.toLong() != localFile.length()) {
                            throw Exception("File Size Mismatch.")
                        }
                        logger.debug("[" + className + ".send] ロック")
                        // The temporary name is stored before renaming, so a failed or interrupted
                        // rename leaves it for the retry path on the next send.
                        myApp.appCheckSendFilePath = tempFile // リネーム失敗時に次回リトライできるよう一時ファイル名を保持
                        val editor = sharedPref.edit()
                        editor.putString("check_send_file_path", tempFile)
                        editor.commit()
                        logger.debug("[" + className + ".send] 正式名へリネーム[2]")
                        ftpClient.rename(tempFile, fileName) //正式名へリネーム
                        val renameReply = ftpClient.replyCode
                        logger.debug("[" + className + ".send] リネーム結果:" + renameReply)
                        // Unlike the retry path, this check also requires the renamed file's size
                        // to equal the local file's length.
                        if (!FTPReply.isPositiveCompletion(renameReply)) { // 正式ファイルのサイズ確認
                            var i = 0
                            while (i <= 2) { //（リトライ回数3回）
                                Thread.sleep(100)
                                logger.debug("[" + className + ".send] 正式ファイル サイズ取得[2]")
                                val tSize = ftpClient.getSize(fileName)
                                if (tSize != null) {
                                    if (java.lang.Long.parseLong(tSize) == localFile.length()) {
                                        logger.debug("[" + className + ".send] 正式ファイル サイズ一致")
                                        break
                                    }
                                }
                                // Throws on the third unsuccessful check, keeping the pending path
                                // for a later retry.
                                if (i == 2) { // rename retry
                                    //--- 失敗時のため例外処理すること
                                    throw Exception("Rename Failed.(" + renameReply + ")")
                                }
                                i += 1
                            }
                        } else {
                            Log.d("debugTag", "FtpProcess.send-processMain FtpClient-rename.")
                        }
                    }
                    // Reached only when the upload block finished without throwing.
                    logger.debug("[" + className + ".send] ロック解除[2]")
                    myApp.appCheckSendFilePath = ""
                    val editor2 = sharedPref.edit()
                    editor2.putString("check_send_file_path", myApp.appCheckSendFilePath)
                    editor2.commit()
                } //一時ファイルチェックif～else終わり
            }
        }
    }

    /**
     * Downloads the first regular file whose name ends with fileName. Failures here are reported
     * through the status fields instead of being thrown.
     */
    suspend fun recv(fileName: String, localDir: String, remotePath: String) {
        withContext(Dispatchers.IO) {
            processMain {
                Log.d("debugTag", "FtpProcess.recv-processMain Start.")
                var rcode = false
                //--- 指定パス以下のディレクトリにカレントを移動
                if (remotePath != "" && !ftpClient.changeWorkingDirectory(remotePath)) { // moveDirectory Failed.
                    FTPProcessResultMsg = "接続先ディレクトリがありません。"
                } else {
                    val files = ftpClient.listFiles()
                    Log.d("debugTag", "FtpProcess.recv-processMain ftpClient.replyCode=" + ftpClient.replyCode + ".")
                    for (f in files) {
                        // With fileName "DATA.CSV", "A01_DATA.CSV" matches, while "DATA.CSV.BAK"
                        // and names shorter than fileName do not.
                        if (f.isFile && f.name.length >= fileName.length) {
                            val s = f.name.substring(f.name.length - fileName.length)
                            if (s == fileName) { // 末尾がファイル名と一致するものを受信（最初の1件のみ）
                                // localDir is opened as an output file path, and its contents are
                                // replaced by the download.
                                FileOutputStream(localDir).use {
                                    ftpClient.retrieveFile(f.name, it)
                                    Log.d("debugTag", "受信結果:" + ftpClient.replyCode)
                                }
                                // Set whether or not the retrieve succeeded; a bad retrieve reply
                                // is caught by the reply code check below.
                                rcode = true
                                break
                            }
                        }
                    }
                }
                //--- (例外処理は上位にある)
                if (ftpClient.replyCode >= 300) {
                    FTPProcessStatusCode = ftpClient.replyCode //********
                    if (FTPProcessResultMsg == "") {
                        if (ftpClient.replyStrings[0] != "") {
                            FTPProcessResultMsg = ftpClient.replyStrings[0] //例外メッセージ以外を格納
                        }
                    }
                } else {
                    if (!rcode) {
                        // 100 means the last reply was below 300 but no file matched, or the
                        // directory change failed with such a reply.
                        FTPProcessStatusCode = 100 //********
                        FTPProcessResultMsg = "受信するファイルはありません。"
                    }
                }
            }
        }
    }
}
