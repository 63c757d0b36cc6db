/*
 * Shared helpers for the app's screens: a blocking OK dialog, a string split by display byte
 * width, barcode classification against prefixes from the application settings, per-warehouse
 * mapping of transaction classes to names and codes, folder handling under internal storage, a
 * rapid-tap guard and error beeps. Settings come from the application singleton held in myApp. The
 * last accepted tap time lives in the companion object, so every instance shares one tap window.
 */
package com.dorsavio.stormhtsystem.common

import android.app.AlertDialog
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import com.dorsavio.stormhtsystem.StormHTApplication
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

/**
 * 共通処理群
 */
class CmnProc {

    /**
     * Companion state is shared by all instances, so a tap accepted on one screen also starts the
     * window for the others.
     */
    companion object {
        //押下チェック用
        var pushedAt = 0L
        //バイブ設定
        private val vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
    }

    /**
     * Source of appEnv, appEnvBCDID and CONTEXT, all of which are read on each call rather than
     * cached.
     */
    private val myApp = StormHTApplication.getInstance()

    /**
     * 汎用メッセージボックス
     */
    fun msgbox(parentActivity: Context, title: String, message: String, body: () -> Unit) {
        // The dialog cannot be closed by back or an outside touch, so body runs only after OK is
        // pressed.
        AlertDialog.Builder(parentActivity).apply {
            this.setTitle(title)
            this.setMessage(message)
            setNegativeButton("OK") { _, _ ->
                body()
            }
            setCancelable(false)
            show()
        }
    }

    /**
     * 文字列分割（pos：指定バイト目で分割）
     */
    fun StringSplit(inStr: String, pos: Int): Array<String> {
        // Width counts 2 for any char that takes more than one UTF-8 byte, except the half-width
        // katakana range, which counts 1. Because byteSum only grows, every char after the first
        // overflow goes to str2. Example: "AあB" with pos 2 gives A (sum 1) in str1, then あ (sum 3)
        // and B (sum 4) in str2, so the result is ["A","あB"].
        val charStr = inStr.toCharArray()
        var byteSum = 0
        var byteLen: Int
        val strLen = charStr.size
        var str1 = ""
        var str2 = ""
        for (i in 0 until strLen) {
            //半角カナは1バイト扱い
            byteLen =
                if (charStr[i].toString().toByteArray(charset("UTF8")).size > 1 && charStr[i] !in '\uff61'..'\uff9f') {
                    2
                } else {
                    1
                }
            byteSum += byteLen
            if (byteSum <= pos) {
                str1 += charStr[i]
            } else {
                str2 += charStr[i]
            }
        }
        return arrayOf(str1, str2)
    }

    /**
     * 商品バーコードチェック
     * @param BARCD　バーコード
     * @return 結果　-1：8桁未満、-2：商品以外、１：単数のみ商品、２：複数のみ商品、0：不正・商品以外
     */
    fun checkBARCODE(BARCD: String): Int {
        // Checks run in order: too short gives -1, the non-item prefix in slot 2 gives -2, and
        // only then are the item prefixes tried.
        var result = 0
        if (BARCD.length < 8) {
            //NG。8桁未満
            result = -1
        } else {
            //商品以外のバーコードか念の為チェック
            if (myApp.appEnvBCDID[2] != "") {
                if (BARCD.substring(0, myApp.appEnvBCDID[2].length) == myApp.appEnvBCDID[2]) {
                    result = -2
                }
            }
            if (result == 0) {
                // Item prefixes are checked only when DANSUU is 2 and both slots 0 and 1 are set;
                // otherwise every long enough barcode that is not a non-item returns 0. If both
                // prefixes match, slot 0 wins and the result is 1.
                if (myApp.appEnv.DANSUU == 2) {
                    //複数ありバージョン
                    if (myApp.appEnvBCDID[0] != "" && myApp.appEnvBCDID[1] != "") {
                        if (BARCD.substring(0, myApp.appEnvBCDID[0].length) == myApp.appEnvBCDID[0]) {
                            //単独
                            result = 1
                        } else if (BARCD.substring(0, myApp.appEnvBCDID[1].length) == myApp.appEnvBCDID[1]) {
                            //複数
                            result = 2
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * 取引区分数値→文字変換処理（倉庫毎）
     */
    fun cnvToriKbntoName(GYMNO: String, TORKBN: String): String {
        // Unknown warehouse numbers or class values give an empty string.
        return when (GYMNO) {
            "5" -> {
                when (TORKBN) {
                    "0" -> "移動"
                    "1" -> "移動返品"
                    else -> ""
                }
            }
            "32" -> {
                when (TORKBN) {
                    "0" -> "売上出荷"
                    "1" -> "移動出荷"
                    "2" -> "売上出荷返品"
                    "3" -> "移動出荷返品"
                    else -> ""
                }
            }
            "22" -> {
                when (TORKBN) {
                    "0" -> "移動入荷"
                    "1" -> "移動入荷返品"
                    else -> ""
                }
            }
            "6" -> {
                when (TORKBN) {
                    "0" -> "売上"
                    "1" -> "売上返品"
                    else -> ""
                }
            }
            "12" -> {
                when (TORKBN) {
                    "0" -> "仕入入荷"
                    "1" -> "仕入入荷返品"
                    else -> ""
                }
            }
            else -> ""
        }
    }

    /**
     * 取引区分→コード変換処理（倉庫毎）
     */
    fun cnvToriKbntoCode(GYMNO: String, TORKBN: String): String {
        // TORKBN may be either the numeric class or the name returned by cnvToriKbntoName, so a
        // displayed name maps back to the same code. Example: "32" with "2" or "売上出荷返品" both give
        // "13".
        return when (GYMNO) {
            "5" -> {
                when (TORKBN) {
                    "0", "移動" -> "21"
                    "1", "移動返品" -> "23"
                    else -> ""
                }
            }
            "32" -> {
                when (TORKBN) {
                    "0", "売上出荷" -> "11"
                    "1", "移動出荷" -> "21"
                    "2", "売上出荷返品" -> "13"
                    "3", "移動出荷返品" -> "23"
                    else -> ""
                }
            }
            "22" -> {
                when (TORKBN) {
                    "0", "移動入荷" -> "11"
                    "1", "移動入荷返品" -> "13"
                    else -> ""
                }
            }
            "6" -> {
                when (TORKBN) {
                    "0", "売上" -> "11"
                    "1", "売上返品" -> "13"
                    else -> ""
                }
            }
            "12" -> {
                when (TORKBN) {
                    "0", "仕入入荷" -> "11"
                    "1", "仕入入荷返品" -> "13"
                    else -> ""
                }
            }
            else -> ""
        }
    }

    /**
     *　フォルダ作成
     *　@param folderName フォルダ名
     */
    fun createFolder(folderName: String) {
        // Resolved under the app's internal files directory; only one level is created, and an
        // IOException is printed and ignored.
        val path = Paths.get(myApp.CONTEXT.filesDir.toString(), folderName)
        try {
            if (!Files.isDirectory(path)) {
                Files.createDirectory(path)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     *　フォルダ内ファイル削除
     *　@param dir 対象フォルダ
     */
    fun deleteTmpfile(dir: File) {
        // listFiles returns null when dir is not a readable directory, so nothing is done. Delete
        // results are not checked, and a non-empty subdirectory stays in place.
        val list = dir.listFiles() ?: return
        for (file in list) {
            file.delete()
        }
    }

    /**
     * 連打チェック
     */
    fun chkRapidtap(svcVib: Vibrator): Boolean {
        val pushTime = System.currentTimeMillis()
        // Returns true to reject the tap.
        return if (pushTime - pushedAt < DBLCLICK_INTVL) {
            Log.d("debugTag", "[chkRapidtap] 連打チェックにより操作キャンセル.")
            if (myApp.appEnv.FGVIBR) svcVib.vibrate(vibrationEffect)
            //連打チェックNG
            true
        } else {
            // Only accepted taps update pushedAt, so rejected taps do not extend the window.
            pushedAt = System.currentTimeMillis()
            //OK
            false
        }
    }


    /**
     * エラー音　１度鳴る
     */
    fun beepErrorSingle() {
        BeepGenerator.getInstance().beep(1100, "1/1700")
    }

    /**
     * エラー音　２度鳴る
     */
    fun beepErrorTwice() {
        BeepGenerator.getInstance().beep(1100, "1/700/200/700")
    }
}
