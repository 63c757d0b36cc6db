package com.dorsavio.stormhtsystem.activity

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.AppBarcodeManager

class ShohinRegistClass : AppCompatActivity() {

    /**
     * Application Instance.
     */
    private val myApp = StormHTApplication.getInstance()

    /**
     * BarcodeManager.
     */
    private var barcodeManager: AppBarcodeManager? = null

    /**
     * バーコードデコーダ設定.
     */
    private fun configureDecoder() {
        Log.d("debugTag", "configureDecoder Strat.")

        // Throws if barcodeManager is null, so the ?. calls below always reach the manager. All
        // symbologies are disabled first, so any type not switched on below stays off.
        barcodeManager!!.disableAllSymbologies()

        // Either flag turns Code 39 on. Kotlin's `or` on Booleans evaluates both sides.
        if (myApp.appEnv.BCD39O or myApp.appEnv.BCD39X) {
            // Each key is read before it is written, so set is only called when the current value
            // differs from the wanted one.
            if (barcodeManager?.get("symbology.code_39.enable") != "true") {
                barcodeManager?.set("symbology.code_39.enable", "true")
            }
            // BCD39X turns check-character verification off. With only BCD39O set, it is turned
            // on.
            if (myApp.appEnv.BCD39X) {
                if (barcodeManager?.get("symbology.code_39.enable_check_char") != "false") {
                    barcodeManager?.set("symbology.code_39.enable_check_char", "false")
                }
            } else {
                if (barcodeManager?.get("symbology.code_39.enable_check_char") != "true") {
                    barcodeManager?.set("symbology.code_39.enable_check_char", "true")
                }
            }
        } else {
            if (barcodeManager?.get("symbology.code_39.enable") != "false") {
                barcodeManager?.set("symbology.code_39.enable", "false")
            }
        }
        // Set in every branch, so the check character stays in the transmitted data even when Code
        // 39 is off or unchecked.
        if (barcodeManager?.get("symbology.code_39.transmit_check_char") != "true") {
            barcodeManager?.set("symbology.code_39.transmit_check_char", "true")
        }

        // 一括読込設定.
        if (barcodeManager?.get("scanner.read.mode") != "multiple") {
            barcodeManager?.set("scanner.read.mode", "multiple")
        }
        // The 20000 read time is set only when DANSUU is 2 and both ID entries are non-empty.
        // Otherwise the current value is left unchanged, not reset. If entry 0 is empty, entry 1
        // is never read.
        if (myApp.appEnv.DANSUU == 2 && myApp.appEnvBCDID[0] != "" && myApp.appEnvBCDID[1] != "") {
            if (barcodeManager?.get("scanner.read.time") != "20000") {
                barcodeManager?.set("scanner.read.time", "20000")
            }
        }
        // Combined with the multiple read mode above, this sets the read count to 1.
        if (barcodeManager?.get("scanner.read.count") != "1") {
            barcodeManager?.set("scanner.read.count", "1")
        }

        // JAN設定.
        if (myApp.appEnv.BCDJAN) {
            if (barcodeManager?.get("symbology.ean_13.enable") != "true") {
                barcodeManager?.set("symbology.ean_13.enable", "true")
            }
            if (barcodeManager?.get("symbology.ean_8.enable") != "true") {
                barcodeManager?.set("symbology.ean_8.enable", "true")
            }
            if (barcodeManager?.get("symbology.upc_a.enable") != "true") {
                barcodeManager?.set("symbology.upc_a.enable", "true")
            }
        } else {
            if (barcodeManager?.get("symbology.ean_13.enable") != "false") {
                barcodeManager?.set("symbology.ean_13.enable", "false")
            }
            if (barcodeManager?.get("symbology.ean_8.enable") != "false") {
                barcodeManager?.set("symbology.ean_8.enable", "false")
            }
            if (barcodeManager?.get("symbology.upc_a.enable") != "false") {
                barcodeManager?.set("symbology.upc_a.enable", "false")
            }
        }

        // Code128設定.
        if (myApp.appEnv.BCD128) {
            if (barcodeManager?.get("symbology.code_128.enable") != "true") {
                barcodeManager?.set("symbology.code_128.enable", "true")
            }
        } else {
            if (barcodeManager?.get("symbology.code_128.enable") != "false") {
                barcodeManager?.set("symbology.code_128.enable", "false")
            }
        }

        // ITF設定.
        if (myApp.appEnv.BCDITF) {
            if (barcodeManager?.get("symbology.interleaved_25.enable") != "true") {
                barcodeManager?.set("symbology.interleaved_25.enable", "true")
            }
        } else {
            if (barcodeManager?.get("symbology.interleaved_25.enable") != "false") {
                barcodeManager?.set("symbology.interleaved_25.enable", "false")
            }
        }

        // Codabar through QR Code are forced off regardless of the environment flags.
        if (barcodeManager?.get("symbology.codabar.enable") != "false") {
            barcodeManager?.set("symbology.codabar.enable", "false")
        }

        if (barcodeManager?.get("symbology.upc_e0.enable") != "false") {
            barcodeManager?.set("symbology.upc_e0.enable", "false")
        }

        if (barcodeManager?.get("symbology.composite.enable") != "false") {
            barcodeManager?.set("symbology.composite.enable", "false")
        }

        if (barcodeManager?.get("symbology.data_matrix.enable") != "false") {
            barcodeManager?.set("symbology.data_matrix.enable", "false")
        }

        if (barcodeManager?.get("symbology.gs1_databar.enable") != "false") {
            barcodeManager?.set("symbology.gs1_databar.enable", "false")
        }

        if (barcodeManager?.get("symbology.gs1_128.enable") != "false") {
            barcodeManager?.set("symbology.gs1_128.enable", "false")
        }

        if (barcodeManager?.get("symbology.aztec.enable") != "false") {
            barcodeManager?.set("symbology.aztec.enable", "false")
        }

        if (barcodeManager?.get("symbology.maxicode.enable") != "false") {
            barcodeManager?.set("symbology.maxicode.enable", "false")
        }

        if (barcodeManager?.get("symbology.pdf_417.enable") != "false") {
            barcodeManager?.set("symbology.pdf_417.enable", "false")
        }

        if (barcodeManager?.get("symbology.qrcode.enable") != "false") {
            barcodeManager?.set("symbology.qrcode.enable", "false")
        }

        // バイブレータ設定.
        if (barcodeManager?.get("good_read.vibrator.enable") != "false") {
            barcodeManager?.set("good_read.vibrator.enable", "false")
        }

        // ビープ音設定.
        if (barcodeManager?.get("good_read.beep.enable") != "false") {
            barcodeManager?.set("good_read.beep.enable", "false")
        }
    }
}
