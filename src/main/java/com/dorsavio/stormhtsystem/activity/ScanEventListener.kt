/*
 * Receives the scanner's callbacks for the owning screen and turns each read into one guarded
 * processing pass. On connection it configures the decoder first and only then registers the
 * side-button receiver, so button presses can start decodes only once a decoder is connected. A
 * read sets the owner's processing flag, shows a start status, runs the owner's scan processing,
 * then shows a stop status. Reads that arrive while the flag is set only trigger the error beep
 * and vibration.
 */
package com.dorsavio.stormhtsystem.activity

import android.util.Log
import android.widget.TextView

import com.ralvotec.scannersdk.BarcodeData
import com.dorsavio.stormhtsystem.common.AppBarcodeEventListener

/**
 * ── スキャンイベントリスナー ──────────────────────────────────────────────────
 * onReadData / onDecoderConnected / onError 等のコールバックを処理する。
 */
class ScanEventListener(private val owner: ShohinRegistClass) : AppBarcodeEventListener {

    override fun onDecoderConnected() {
        Log.d("debugTag", "Barcode service has been connected.")
        owner.configureDecoder()
        // スキャンボタン KEYDOWN を受け取って次のバーコードデコードを開始する
        owner.registerReceiver(owner.broadcastScanReceiver, owner.intentFilter)
    }

    override fun onDecoderDisconnected() {
    }

    override fun onReadData(data: BarcodeData) {
        // ── 二重処理ガード ────────────────────────────────────────────────────────
        if (owner.isScanProcessing) {
            // 処理中なら即リターン (エラーブザー/バイブ)
            owner.errorBeepVib()
            return
        }
        owner.setScanProcessing(true)

        // スキャン中ステータス表示 (UI スレッド)
        val scanData = data.text
        Log.d("debugTag", "Scan Data:" + scanData.trim() + "/" + data.code)
        // A millisecond timestamp is appended, so each status string differs from the previous
        // one.
        val scanStartStatus = "SCNSTART" + System.currentTimeMillis()
        // runOnUiThread may post this update rather than run it at once, so the processing below
        // can begin before the status is shown.
        owner.runOnUiThread {
            owner.binding.ScanStatus.setText(scanStartStatus, TextView.BufferType.NORMAL)
            owner.binding.textNumber3.isEnabled = true
        }

        // ── スキャンデータ処理 ────────────────────────────────────────────────────
        owner.ScanDataProcess(data)

        // スキャン完了ステータス表示
        val scanStopStatus = "SCNSTOPD" + System.currentTimeMillis()
        owner.runOnUiThread {
            owner.binding.ScanStatus.setText(scanStopStatus, TextView.BufferType.NORMAL)
        }
    }

    override fun onDecodeStart() {
        Log.d("debugTag", "Decoding started.")
    }

    override fun onDecodeStop() {
        Log.d("debugTag", "Decoding stopped.")
    }

    override fun onError(msg: String) {
        Log.d("debugTag", "onError:" + msg)
        owner.errorBeepVib()
    }

    override fun onDecodeTimeout() {
        Log.d("debugTag", "Decoder has been timeout.")
    }
}
