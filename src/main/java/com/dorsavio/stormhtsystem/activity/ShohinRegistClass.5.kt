package com.dorsavio.stormhtsystem.activity

import android.os.Handler
import android.os.Vibrator
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.ralvotec.scannersdk.BarcodeData
import com.google.android.material.snackbar.Snackbar
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.AlertDialogFragmentEx
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.databinding.ActivityShodtlBinding

class ShohinRegistClass : AppCompatActivity() {

    //--------------------------------
    // クラス内変数の定義
    //--------------------------------
    private lateinit var binding: ActivityShodtlBinding
    private val myApp = StormHTApplication.getInstance()

    var dialogFragment: DialogFragment? = null


    //--------------------------------
    // 定数の定義
    //--------------------------------
    companion object {
    }

    //--------------------------------
    // クラス内変数の定義
    //--------------------------------
    private val CmnProc = CmnProc()
    private val className = this::class.java.simpleName

    var gQuantity: String? = null               // 数量１
    var gNumFldNm1: String? = null               // 数量フィールド名１
    var gNumFldNm2: String? = null               // 数量フィールド名２
    var gNumFldNm3: String? = null               // 数量フィールド名３
    private var flgKPNExist: Boolean = false        // 棚卸商品存在フラグ(true=商品が存在 / false=商品が存在しない)
    var flgMSGCtrl: Boolean = false         // メッセージコントロールフラグ

    var ProgressID: Int = 0
    var VibService: Vibrator? = null
    var flgUPDStts: Boolean = false     // 更新ステータス (true=商品情報更新済 / false=商品情報未取込)


    // --------------------------------------------------------------------------------
    // バーコードリーダーのDecode
    // --------------------------------------------------------------------------------
    lateinit var handler: Handler

    /**
     * Handles one scan. Two-tier barcodes arrive as separate scans, so ProgressID carries state
     * between calls: 1 = top only, 2 = bottom only, 10 = code complete, 0 = idle.
     */
    fun ScanDataProcess(data: BarcodeData) {
        val thread = Thread.currentThread()
        val stack = thread.stackTrace
        // Used only to label log lines; which method index 2 names depends on how the runtime lays
        // out the stack.
        val stackElement = stack[2]
        val methodName = stackElement.methodName

        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // リーダーから渡された文字列をTrimする
        var BCDData = data.text.trim()

        // UPC-Aの場合
        if (data.code.toString() == "UPC_A") {
            // UPC-A is left-padded with zeros to 13 characters, e.g. "012345678905" (12) becomes
            // "0012345678905". Codes already 13 or longer are kept as read.
            if (BCDData.length < 13) {
                BCDData = "000000000000" + BCDData
                BCDData = BCDData.substring(BCDData.length - 13)
            }
        }

        // リーダーから渡されたバーコードが取扱不可能なバーコードだった場合
        val ret = CmnProc.checkBARCODE(BCDData)
        // Rejected codes return before any state changes, and the scan lock is released so the
        // next scan is accepted.
        if (ret == -1) {
            Log.d("debugTag", "[" + className + "." + methodName + "] バーコードチェック => 取扱できないバーコードです(<8)")
            Snackbar.make(binding.SnackbarSpacer, "取扱できないバーコードです(<8)。", 400).show()
            errorBeepVib()
            setScanProcessing(false)
            return
        }
        if (ret == -2) {
            Log.d("debugTag", "[" + className + "." + methodName + "] バーコードチェック => 除外バーコードです(" + myApp.appEnvBCDID[2] + ")")
            Snackbar.make(binding.SnackbarSpacer, "除外コードを含むバーコードです。", 400).show()
            errorBeepVib()
            setScanProcessing(false)
            return
        }

        // グローバル変数にバーコードをセット
        if (ret == 0) {
            // A normal code is accepted only when DANSUU is 1; any other setting rejects it like
            // an excluded code.
            when (myApp.appEnv.DANSUU) {
                1 -> {
                    Log.d("debugTag", "[" + className + "." + methodName + "] AppEnvBCDID0 => 通常バーコード")
                    myApp.appExtVar.BARCD1 = BCDData
                    myApp.appExtVar.BARCD2 = ""
                    ProgressID = 10
                }
                else -> {
                    Log.d("debugTag", "[" + className + "." + methodName + "] バーコードチェック => 除外バーコードです(" + myApp.appEnvBCDID[2] + ")")
                    Snackbar.make(binding.SnackbarSpacer, "除外コードを含むバーコードです。", 400).show()
                    errorBeepVib()
                    setScanProcessing(false)
                    return
                }
            }
        }
        // Top tier: the pair is complete if the bottom tier is already held (ProgressID 2).
        // Otherwise any bottom tier is dropped and the bottom is awaited. A second top scan in a
        // row beeps, and the newer code replaces the older one.
        if (ret == 1) {
            Log.d("debugTag", "[" + className + "." + methodName + "] AppEnvBCDID0 => 上段バーコード")
            myApp.appExtVar.BARCD1 = BCDData
            when (ProgressID) {
                2 -> {
                    ProgressID = 10
                }
                else -> {
                    myApp.appExtVar.BARCD2 = ""
                    Snackbar.make(binding.SnackbarSpacer, "２段目バーコードをスキャンして下さい。", 400).show()
                    if (ProgressID == 1) errorBeepVib()
                    ProgressID = 1
                }
            }
        }
        // Mirror of the top-tier case with the tiers swapped.
        if (ret == 2) {
            Log.d("debugTag", "[" + className + "." + methodName + "] AppEnvBCDID0 => 下段バーコード")
            myApp.appExtVar.BARCD2 = BCDData
            when (ProgressID) {
                1 -> {
                    ProgressID = 10
                }
                else -> {
                    myApp.appExtVar.BARCD1 = ""
                    Snackbar.make(binding.SnackbarSpacer, "１段目バーコードをスキャンして下さい。", 400).show()
                    if (ProgressID == 2) errorBeepVib()
                    ProgressID = 2
                }
            }
        }

        // --------------------------------------------------
        // ステータスが「商品取込済」の時は、商品情報を今回入力されたものにする
        // -> 商品情報が取得済みの場合は登録する
        // --------------------------------------------------
        if (flgUPDStts == true) {

            // 必須チェック
            var msg: String = ""
            // The first matching branch wins. For GYMNO other than 11/21/31, a bare "+" or "-" in
            // field 3 counts as empty. gQuantity must be non-null when its branch is reached, or
            // !! throws.
            when {
                // 各種必須入力項目の未入力チェック
                // １．必須入力項目のチェック(店舗用)
                // 店舗用で数量フィールド１が未入力の場合
                binding.textNumber1b.text.toString().trim() == "" && myApp.appExtVar.GYMNO == "12" && myApp.appExtVar.GYMNO == "32" ->
                    msg = gNumFldNm1 + "を入力して下さい。"

                // 店舗用で数量フィールド２が未入力の場合
                binding.textNumber2b.text.toString().trim() == "" && myApp.appExtVar.GYMNO == "12" && myApp.appExtVar.GYMNO == "32" ->
                    msg = gNumFldNm2 + "を入力して下さい。"

                // 数量フィールド3が未入力の場合
                myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31" ->
                    when {

                    binding.textNumber3.text.toString().trim() == "+" ||
                            binding.textNumber3.text.toString().trim() == "-" -> msg = gNumFldNm3 + "を入力して下さい。"

                        binding.textNumber3.text.toString().trim() == "" -> msg = gNumFldNm3 + "を入力して下さい。"
                            else -> msg = ""
                        }

                // ２．必須入力項目のチェック(倉庫用)
                // 数量１が未入力の場合
                gQuantity!!.trim() == "+" ||
                            gQuantity!!.trim() == "-" ||
                            gQuantity!!.trim() == "" ->
                msg = gNumFldNm3 + "を入力して下さい。"
            }
            // ３．必須項目未入力の場合
            if (msg != "") {
                // Returning here leaves flgUPDStts true and skips the redraw. The scan lock is
                // released only from the dialog's OK listener.
                dialogFragment = AlertDialogFragmentEx.newInstance(
                    10001,
                    getString(R.string.Information),
                    msg, null, getString(R.string.Ok), null
                ).apply {
                    setOnNegativeListener( { dialog, which ->
                        hideSystemUI()
                        setScanProcessing(false)
                        dialogFragment = null
                    })
                    show(supportFragmentManager, "AlertDialog")
                }
                errorBeepVib()
                return
            }


            when {
                // 数量１が「0」の場合はメッセージ制御フラグを戻すのみ
                (myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31") && gQuantity!!.trim() == "0" -> flgMSGCtrl = false
                // ４．数量フィールド３が「0」で登録された場合にメッセージを表示する
                myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31" && binding.textNumber3.text.toString().trim() == "0" -> {
                    // Warns that the previous item is not registered because field 3 is zero. No
                    // registration happens in this branch.
                    if (!((myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31") && flgKPNExist == false) && flgMSGCtrl == false) {
                        dialogFragment = AlertDialogFragmentEx.newInstance(
                            10001,
                            getString(R.string.Warning),
                            gNumFldNm3 + "０ 登録除外" + "\n" + "前入力の商品は登録されません。",
                            null, getString(R.string.Ok), null
                        ).apply {
                            setOnNegativeListener( { dialog, which ->
                                hideSystemUI()
                                setScanProcessing(false)
                                dialogFragment = null
                            })
                            show(supportFragmentManager, "AlertDialog")
                        }
                        errorBeepVibTwice()
                    }
                    // Reset whether or not the dialog was shown.
                    flgMSGCtrl = false
                    // データ取込みしない
                }
                else -> {
                    // GYMNO 11/21/31 update the inspected quantity; all other values register the
                    // item.
                    if (myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31") {
                        ShohinRegist()
                        Log.d("debugTag", "[" + className + "." + methodName + "] 商品を登録しました。 (" + binding.textHinNo.text + ')')
                        Snackbar.make(binding.SnackbarSpacer, "商品を登録しました。", 400).show()
                    } else {
                        SuryoUpdate()
                        Log.d("debugTag", "[" + className + "." + methodName + "] 検品数を更新しました。 (" + binding.textHinNo.text + ')')
                        Snackbar.make(binding.SnackbarSpacer, "検品数を更新しました。", 400).show()
                    }
                }
            }
            // The loaded item is consumed, so the next item must be displayed before it can be
            // registered.
            flgUPDStts = false  // ステータスを商品情報未取込に変更
        }

        // ==================================================
        // 画面上の再描画を行う(バーコード１＝スキャンしたバーコード)
        // ==================================================
        handler.post {

            Log.d("debugTag", "[" + className + "." + methodName + "] 商品情報表示開始 ProgressID=" + ProgressID)

            // Only one tier is held, so the product fields are cleared while the other tier is
            // awaited.
            if (ProgressID == 1 || ProgressID == 2) {
                binding.textBARCD1b.setText(myApp.appExtVar.BARCD1, TextView.BufferType.NORMAL)
                binding.textBARCD2b.setText(myApp.appExtVar.BARCD2, TextView.BufferType.NORMAL)
                binding.textHinNo.setText("")
                binding.textHinNM.setText("")
                binding.textHinClr.setText("")
                binding.textHinSiz.setText("")
                binding.textNumber1a.setText("")
                binding.textNumber1b.setText("", TextView.BufferType.NORMAL)
                binding.textNumber2a.setText("")
                binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
                binding.textNumber3.setText("", TextView.BufferType.NORMAL)
                Log.d("debugTag", "[" + className + "." + methodName + "] 商品情報表示をクリア")
            }

            // The code is complete. dispShohin's result decides whether the item is registrable on
            // the next scan. When it is, dispKenpin decides whether suryoCheck runs.
            if (ProgressID >= 10) {
                flgUPDStts = dispShohin()
                var goNext: Boolean = false

                // 商品情報表示
                if (flgUPDStts == true) {
                    goNext = dispKenpin()
                    dispShohin()
                } else goNext = true

                // グローバル変数をクリア
                myApp.appExtVar.BARCD1 = ""
                myApp.appExtVar.BARCD2 = ""
                ProgressID = 0

                if (goNext == true) {
                    suryoCheck()
                }
                Log.d("debugTag", "[" + className + "." + methodName + "] 商品情報表示完了")
            }

            // While a dialog is pending, its listener releases the scan lock instead.
            if (dialogFragment?.tag.isNullOrEmpty() ?: true) {
                setScanProcessing(false)
            }
        }
    }

}
