package com.dorsavio.stormhtsystem.activity

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.databinding.ActivityShodtlBinding

class ShohinRegistClass : AppCompatActivity() {

    lateinit var binding: ActivityShodtlBinding

    // 状態変数
    private var flgUPDStts: Boolean = false

    // バーコードデータ
    lateinit var gPreBARCD1 : String
    lateinit var gPreBARCD2 : String
    // 最終取得数量
    private var gQuantity : String? = null
    // 最新定価
    private var gPreQty : Int = 0
    // 最新現価
    private var gChkQty : Int = 0
    private var ProgressID: Int = 0

    // 現売価一時格納
    private var gGEDAI : Int = 0

    // アプリ全体管理変数
    val myApp = StormHTApplication.getInstance()
    // 共通プロシージャ
    private val CmnProc = CmnProc()

    /**
     * Validates both barcodes of the selected item before filling the screen; any failure shows a
     * message and beeps, then returns before any field is changed.
     */
    private fun selectedShohinFromHinNo() {
        ProgressID = 0
        binding.textNumber3.isEnabled = true
        // ProgressID is reset and textNumber3 enabled even when nothing is selected.
        if (getViewModel().selectedItem == null) return
        // ここでバーコードを再チェックする
        // バーコード１をチェックする
        var ErrMsg = when (CmnProc.checkBARCODE(getViewModel().selectedItem!!.BARCD1) ){
            -2 -> getString(R.string.ErrorExclusionCode)
            -1 -> getString(R.string.ErrorCodeLength)
            // Result 1 is accepted only when DANSUU is not 1; result 0 is accepted only when
            // DANSUU is 1.
            1 -> {
                if (myApp.appEnv.DANSUU == 1) {
                    getString(R.string.ErrorCodeNotMatched)
                } else {
                    myApp.appExtVar.BARCD1 = getViewModel().selectedItem!!.BARCD1
                    ""
                }
            }
            0 -> {
                if (myApp.appEnv.DANSUU == 1) {
                    myApp.appExtVar.BARCD1 = getViewModel().selectedItem!!.BARCD1
                    ""
                } else getString(R.string.ErrorExclusionCode)
            }
            else -> getString(R.string.ErrorCodeNotMatched)
        }
        if (ErrMsg.isNotEmpty()) {
            Snackbar.make(binding.SnackbarSpacer, ErrMsg, 400).show()
            errorBeepVib()
            setScanProcessing(false)
            return
        } else {
            // バーコード１に異常がなかった場合は、バーコード2のチェックを続行
            ErrMsg = when (CmnProc.checkBARCODE(getViewModel().selectedItem!!.BARCD2) ){
                -2 -> getString(R.string.ErrorExclusionCode)
                -1 -> {
                    // A length error on BARCD2 is accepted only when BARCD2 is empty and DANSUU is
                    // 1.
                    if (getViewModel().selectedItem!!.BARCD2.isEmpty() && myApp.appEnv.DANSUU == 1) {
                        // バーコード2が空でDANSUUが1の場合は、エラーとしない。
                        myApp.appExtVar.BARCD2 = getViewModel().selectedItem!!.BARCD2
                        ""
                    } else getString(R.string.ErrorCodeLength)
                }
                0 -> getString(R.string.ErrorExclusionCode)
                2 -> {
                    if (myApp.appEnv.DANSUU == 1) {
                        getString(R.string.ErrorCodeNotMatched)
                    } else {
                        myApp.appExtVar.BARCD2 = getViewModel().selectedItem!!.BARCD2
                        ""
                    }
                }
                else -> getString(R.string.ErrorCodeNotMatched)
            }
            // BARCD1 was already stored by the first check, so it is cleared here to leave no
            // half-accepted pair.
            if (ErrMsg.isNotEmpty()) {
                // バーコード２にエラーがあった場合
                // global変数の"BARCD1"を初期化する
                myApp.appExtVar.BARCD1 = ""
                Snackbar.make(binding.SnackbarSpacer, ErrMsg, 400).show()
                errorBeepVib()
                setScanProcessing(false)
                return
            }
        }
        // Reached only when both barcodes passed, so the global BARCD1 and BARCD2 hold accepted
        // values at this point.
        binding.textBARCD1b.setText(getViewModel().selectedItem!!.BARCD1, TextView.BufferType.NORMAL)
        binding.textBARCD2b.setText(getViewModel().selectedItem!!.BARCD2, TextView.BufferType.NORMAL)
        binding.textHinNo.text = getViewModel().selectedItem!!.SHOCD
        binding.textHinNM.text = getViewModel().selectedItem!!.SHONM
        binding.textHinClr.text = getViewModel().selectedItem!!.COLNM
        binding.textHinSiz.text = getViewModel().selectedItem!!.SIZNM
        val running = dispKenpin()
        // 業務番号ごとに数値欄を設定
        when (myApp.appExtVar.GYMNO) {
            "11", "21", "31" -> {
                binding.textNumber1a.text = gPreQty.toString()
                binding.textNumber2a.text = gChkQty.toString()
            }
            "12" -> {
                binding.textNumber1a.text = getViewModel().selectedItem!!.JYODAI.toString()
                binding.textNumber1b.setText(getViewModel().selectedItem!!.JYODAI.toString(), TextView.BufferType.NORMAL)
                if (binding.textNumber2a.isVisible){
                    binding.textNumber2a.text = getViewModel().selectedItem!!.GENKA.toString()
                }
                binding.textNumber2b.setText(getViewModel().selectedItem!!.GENKA.toString(), TextView.BufferType.NORMAL)
            }
            "6" -> {
                binding.textNumber1a.text = getViewModel().selectedItem!!.JYODAI.toString()
                binding.textNumber1b.setText(getViewModel().selectedItem!!.JYODAI.toString(), TextView.BufferType.NORMAL)
                if (binding.textNumber2a.isVisible){
                    binding.textNumber2a.text = getViewModel().selectedItem!!.BAIKA.toString()
                }
                if (binding.textNumber2b.isVisible){
                    binding.textNumber2b.setText(getViewModel().selectedItem!!.BAIKA.toString(), TextView.BufferType.NORMAL)
                }
                // PSLabelフラグ
                binding.selctPS.setSelection(getViewModel().selectedItem!!.PSFLG ?: 0)
            }
            "32" -> {
                binding.textNumber1a.text = getViewModel().selectedItem!!.JYODAI.toString()
                binding.textNumber1b.setText(getViewModel().selectedItem!!.JYODAI.toString(), TextView.BufferType.NORMAL)

                // 定価とGDLATEから現売価を計算
                gGEDAI = if (myApp.appExtVar.LATEKBN == "\uff75\uff8c") {
                    (getViewModel().selectedItem!!.JYODAI ?: 0) * (100 - myApp.appExtVar.GDLATE) / 100
                } else {
                    (getViewModel().selectedItem!!.JYODAI ?: 0) * myApp.appExtVar.GDLATE / 100
                }
                // gGEDAI uses integer division, so it truncates. For example, JYODAI 999 with
                // GDLATE 30 gives 699 when LATEKBN matches the fixed string, and 299 otherwise. A
                // null JYODAI gives 0.
                if (binding.textNumber2a.isVisible){
                    binding.textNumber2a.text = gGEDAI.toString()
                }
                if (binding.textNumber2b.isVisible){
                    binding.textNumber2b.setText(gGEDAI.toString(), TextView.BufferType.NORMAL)
                }
            }
            else -> {
                binding.textNumber1a.text = getViewModel().selectedItem!!.JYODAI.toString()
                binding.textNumber1b.setText(getViewModel().selectedItem!!.JYODAI.toString(), TextView.BufferType.NORMAL)
            }
        }
        binding.textNumber3.setText(myApp.appEnv.DEFNUM.toString(), TextView.BufferType.NORMAL)
        gQuantity = "0"
        // The barcodes are saved from the fields just set, so later comparisons use the displayed
        // values.
        gPreBARCD1 = binding.textBARCD1b.text.toString()
        gPreBARCD2 = binding.textBARCD2b.text.toString()
        // The global barcodes are cleared only after they have been copied to the screen.
        flgUPDStts = true
        with(myApp.appExtVar) {
            // Global変数のバーコードをクリア
            BARCD1 = ""
            BARCD2 = ""
        }

        // Scanning is re-enabled only when dispKenpin returned true and suryoCheck passes;
        // otherwise the processing state is left as it is.
        if (running && suryoCheck()) {
            // スキャン処理実行可に更新
            setScanProcessing(false)
        }
    }
}
