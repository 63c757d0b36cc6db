/*
 * Formats the current local date and time as strings and runs one FTP send or receive per call
 * through a new FtpProcess. Each transfer builds a path under the app's private files directory
 * and hands it to FtpProcess. It then overwrites status, ftpStep and resMsg with that transfer's
 * outcome, so these fields describe only the most recent call.
 */
package com.dorsavio.stormhtsystem.activity.ftpprocess

import android.content.Context
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class FtpRepository {

    /**
     * Each run method replaces all three of these fields after its transfer call returns, so they
     * keep the last code, step and message until the next transfer.
     */
    var status = 0
    var ftpStep = 0
    var resMsg: String = ""

    /*
     * システムの日付時間(yyyy/MM/dd HH:mm:ss)を取得
     */
    fun getSystemDateTime() : String {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"))
    }

    /*
     * システムの日付(yyyy/MM/dd)を取得
     */
    fun getSystemDate() : String {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
    }

    /*
     * システムの時間(HH:mm:ss)を取得
     */
    fun getSystemTime() : String {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"))
    }

    // 送信
    suspend fun runSendfileByFtp(context: Context, fileName: String, remotePath: String): String {

        val mFileDir = context.filesDir

        var localFile : File
        var mSetFile  : String

        val ftp = FtpProcess()

        // ソースフォルダパス
        mSetFile = mFileDir.toString() + "/SNDDIR/" + fileName
        localFile = File(mSetFile)

        ftp.send(fileName, localFile, remotePath)
        status = ftp.FTPProcessStatusCode
        ftpStep = ftp.FTPProcessProcStep
        resMsg = ftp.FTPProcessResultMsg

        // Always returns an empty string; the outcome is available only through status, ftpStep
        // and resMsg.
        return ""
    }

    // 受信
    suspend fun runRecvfileByFtp(context: Context, fileName: String, remotePath: String): String {

        val mFileDir = context.filesDir

        var mSetFile  : String

        val ftp = FtpProcess()

        // ローカルパス
        mSetFile = mFileDir.toString() + "/RCVDIR/" + fileName

        ftp.recv(fileName, mSetFile, remotePath)

        status = ftp.FTPProcessStatusCode
        ftpStep = ftp.FTPProcessProcStep
        resMsg = ftp.FTPProcessResultMsg

        return ""
    }
}
