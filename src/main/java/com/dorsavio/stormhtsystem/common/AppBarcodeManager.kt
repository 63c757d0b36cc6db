/*
 * Wraps the scanner SDK's BarcodeManager so that one startDecode call gathers up to scanNumber
 * distinct barcodes, each reported only after checkCount extra reads. The private listener sends
 * raw reads through readNTimes, which keeps counts in bufferList and posts a restart to the main
 * looper until enough values are out. A CountDownLatch ties each restart to the SDK's
 * onDecodeStop, so a new decode begins only after the previous one ended. Call init before use and
 * addListener to get results; most other methods pass straight to the SDK.
 */
package com.dorsavio.stormhtsystem.common

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.ralvotec.scannersdk.AllSettings
import com.ralvotec.scannersdk.BarcodeData
import com.ralvotec.scannersdk.BarcodeManager
import com.ralvotec.scannersdk.EventListener

import java.io.File
import java.util.Properties
import java.util.concurrent.CountDownLatch

class AppBarcodeManager(
    context: Context,
    private val scanNumber: Int,
    private val checkCount: Int,
    private val beep: Boolean
) {
    private var listener: AppBarcodeEventListener? = null
    private val barcodeManager = BarcodeManager(context)
    private var scanState = ScanState.Stop
    private val bufferList = mutableListOf<ScanBuffer>()
    /**
     * Released by onDecodeStop; each restart waits on it so a new decode starts only after the SDK
     * reports that the previous one stopped.
     */
    private var countDownLatch = CountDownLatch(0)

    init {
        // scanNumber must be at least 1; checkCount 0 means a value is reported on its first read.
        if (scanNumber < 1 || checkCount < 0)
            throw IllegalArgumentException("不正な引数です")
    }

    fun init() {
        barcodeManager.init()
        bufferList.clear()
        scanState = ScanState.Stop
    }

    fun deinit() {
        barcodeManager.deinit()
        bufferList.clear()
        scanState = ScanState.Stop
    }

    fun addListener(listener: AppBarcodeEventListener) {
        this.listener = listener
        barcodeManager.addListener(barcodeEventListener)
    }

    fun removeListener() {
        listener = null
        barcodeManager.removeListener()
    }

    fun set(property: String, value: String) {
        barcodeManager.set(property, value)
    }

    fun get(property: String): String? {
        return barcodeManager.get(property)
    }

    fun startDecode() {
        // Ignores the call while a gather is still running; this relies on Stop being declared
        // before Scanning.
        if (scanState > ScanState.Stop) return   //スキャン完了前は処理しない

        bufferList.clear()
        countDownLatch = CountDownLatch(1)
        barcodeManager.startDecode()
        scanState = ScanState.Scanning
    }

    fun stopDecode() {
        barcodeManager.stopDecode()
        scanState = ScanState.Stop
    }

    fun engineProperties(): Properties {
        return barcodeManager.getEngineProperties()
    }

    fun getAllSettings(): AllSettings {
        return barcodeManager.getAllSettings()
    }

    fun enableAllSymbologies() {
        barcodeManager.enableAllSymbologies()
    }

    fun disableAllSymbologies() {
        barcodeManager.disableAllSymbologies()
    }

    fun resetAllSymbologies() {
        barcodeManager.resetAllSymbologies()
    }

    fun getClientID(): String {
        return barcodeManager.getClientID()
    }

    fun setClientID(value: String) {
        barcodeManager.setClientID(value)
    }

    fun save(file: File) {
        barcodeManager.save(file)
    }

    fun save(filePath: String) {
        barcodeManager.save(filePath)
    }

    fun load(file: File) {
        barcodeManager.load(file)
    }

    fun load(filePath: String) {
        barcodeManager.load(filePath)
    }

    fun loadTemporary(file: File) {
        barcodeManager.loadTemporary(file)
    }

    fun restore() {
        barcodeManager.restore()
    }

    private fun readNTimes(data: BarcodeData) {
        var scanBufferIndex = bufferList.indexOfFirst { it.data == data.text }

        if (scanBufferIndex <= -1) {   //スキャンバッファに同一のデータが存在しない場合

            // With scanNumber 2, a new value is still added while the buffer holds 0 to 2 entries,
            // so up to 3 distinct values fit; any later new value is dropped and decoding
            // restarts.
            if (bufferList.size > scanNumber) {  //スキャン可能数を超えたら終了
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    // Runs on the main thread and blocks it until onDecodeStop counts the latch
                    // down.
                    countDownLatch.await()
                    countDownLatch = CountDownLatch(1)
                    barcodeManager.startDecode()
                }
                return
            }
            bufferList.add(ScanBuffer(data.text))
            scanBufferIndex = bufferList.lastIndex
        } else if (bufferList[scanBufferIndex].checkedCount < checkCount) {
            bufferList[scanBufferIndex].checkedCount++
        }

        //一致カウント数を超えていたら出力
        if ((bufferList[scanBufferIndex].checkedCount >= checkCount) && !bufferList[scanBufferIndex].isOutput) {
            bufferList[scanBufferIndex].isOutput = true
            if (beep) BeepGenerator.getInstance().beep(3450, "1/70")
            listener?.onReadData(data)
        }

        // Keeps decoding until scanNumber values have been reported, then empties the buffer and
        // ends the gather so startDecode works again.
        if (bufferList.count { it.isOutput } < scanNumber) {    //規定の件数以下の場合
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                countDownLatch.await()  //イベントループ完了後に新規のスキャンを開始する
                countDownLatch = CountDownLatch(1)
                barcodeManager.startDecode()   //読取り実行
            }
        } else {
            bufferList.clear()
            scanState = ScanState.Stop
        }
    }
    private val barcodeEventListener = object : EventListener {

        override fun onReadData(data: BarcodeData?) {   //オーバーライドして処理を記述する関数
            try {
                if (data != null) {
                    readNTimes(data)
                }
            } catch (ex: Exception) {
                // Exceptions from readNTimes reach the caller as onError, using the class name
                // when there is no message.
                listener?.onError(ex.message ?: ex.javaClass.simpleName)
            }
        }

        // A timeout drops the partial buffer and ends the gather without any restart.
        override fun onDecodeTimeout() {
            bufferList.clear()
            listener?.onDecodeTimeout()
            scanState = ScanState.Stop
        }

        override fun onDecodeStart() {
            listener?.onDecodeStart()
        }

        override fun onDecodeStop() {
            listener?.onDecodeStop()
            countDownLatch.countDown()   //イベントループ完了・処理待機を解除する
        }

        override fun onDecoderConnected() {
            listener?.onDecoderConnected()

            // Reapplied on every connection, turning off the good-read LED and stopping the
            // physical scan key from triggering a read.
            barcodeManager.set("good_read.led.enable","false")
            barcodeManager.set("scanner.scan_key.enable", "false");  //スキャンキーによるトリガー操作を無効化
        }

        override fun onDecoderDisconnected() {
            listener?.onDecoderDisconnected()
        }
    }
    private enum class ScanState { Stop, Scanning }
    /**
     * One entry per distinct text: checkedCount counts repeat reads, and isOutput keeps a value
     * from being reported twice in one gather.
     */
    private data class ScanBuffer(val data: String, var checkedCount: Int = 0, var isOutput: Boolean = false)

}
