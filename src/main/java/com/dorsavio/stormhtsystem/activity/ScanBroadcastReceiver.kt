/*
 * Listens for side scan-button broadcasts and starts a barcode decode on the owner's scanner on
 * key-down, unless a scan is already being processed. Key-up broadcasts and any other action do
 * nothing.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * ── スキャンボタン BroadcastReceiver ─────────────────────────────────────────
 * 左・右側面ボタンのいずれかが押されたら次のバーコードデコードを開始する。
 *
 * KEYDOWN のみ反応し、スキャン処理中の再トリガーはガードで防ぐ。
 */
class ScanBroadcastReceiver(private val owner: ShohinRegistClass) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or an intent without an action, is dropped here.
        val action = intent?.action ?: return
        when (action) {
            "jp.co.fenretix.intent.action.SCAN_RIGHT_KEYDOWN",
            "jp.co.fenretix.intent.action.SCAN_LEFT_KEYDOWN" -> {
                if (!owner.isScanProcessing) {
                    // If the owner has no barcode manager, the safe call skips the decode.
                    owner.barcodeManager?.startDecode()
                }
            }
            "jp.co.fenretix.intent.action.SCAN_LEFT_KEYUP",
            "jp.co.fenretix.intent.action.SCAN_RIGHT_KEYUP" -> {
                // KEYUP は無視
            }
        }
    }
}
