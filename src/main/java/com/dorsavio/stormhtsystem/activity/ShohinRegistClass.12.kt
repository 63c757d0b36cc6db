package com.dorsavio.stormhtsystem.activity

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.CmnProc
import com.dorsavio.stormhtsystem.common.SelectShohinViewModel
import com.dorsavio.stormhtsystem.databinding.ActivityShodtlBinding
import com.dorsavio.stormhtsystem.db.PDSHOM
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlinx.coroutines.runBlocking

class ShohinRegistClass : AppCompatActivity() {

    companion object {

    }

    val className = this::class.java.simpleName

    private val viewModel by viewModels<SelectShohinViewModel>()

    //////////////////////////////////////////////
    // 定数：アプリ変数
    //////////////////////////////////////////////
    //共通処理
    val CmnProc = CmnProc()

    //枝番が確定していない商品に対しての処理を行うかどうかのフラグ
    private var flgKPNExist = false

    //点滅処理を行うかどうかのフラグ
    var flgMSGCtrl = false

    // データ更新を行ったことを保持するフラグ
    var flgUPDStts = false

    private lateinit var PDSHOMRec: PDSHOM
    val myApp = StormHTApplication.instance

    //Vibration
    lateinit var VibService: Vibrator
    /**
     * VibrationEffect exists only from API 26, so older devices get null. The effect is an 80 ms
     * pulse at amplitude 100 on the 1–255 scale.
     */
    private val vibrationEffect = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        VibrationEffect.createOneShot(80, 100)
    } else {
        null
    }

    var ProgressID = 0
    var gPreBARCD1:String? = null
    var gPreBARCD2:String? = null
    var gQuantity:String? = null

    lateinit var binding: ActivityShodtlBinding

    // バーコード１・２をもとに商品情報を取得する
    private fun getShohinInfo(barcd1: String, barcd2:String): Boolean {
        // Used only as the method label in the log lines below.
        val methdName: String = Thread.currentThread().stackTrace[2].methodName

        val vModel: myDBViewModel by viewModels {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }
        var rtnStatus = false
        // runBlocking holds this thread until the lookup returns, so PDSHOMRec and rtnStatus are
        // set before the method returns.
        runBlocking {
            PDSHOMRec = vModel.getShohinInfo(barcd1, barcd2)
            // An empty SHOCD is the not-found result. PDSHOMRec is still assigned in that case, so
            // later reads do not hit an uninitialized lateinit.
            if (PDSHOMRec.SHOCD == "") {
                rtnStatus = false
                Log.d(
                    "debugTag",
                    "[" + className + "." + methdName + "] 商品マスタに対象商品なし"
                )
            }else{
                rtnStatus = true
                Log.d(
                    "debugTag",
                    "[" + className + "." + methdName + "] 商品情報を取得 (" + PDSHOMRec.SHOCD + ")"
                )
            }
        }

        return rtnStatus
    }

    //システムＵＩの非表示化
    fun hideSystemUI() {
        val decorView = window.decorView
        // IMMERSIVE_STICKY | LAYOUT_FULLSCREEN | HIDE_NAVIGATION
        decorView.systemUiVisibility = 5122
    }

    ///<summary>
    ///  バーコード(Code39)のモジュラス43チェックディジットを確認して、有効なデータであれば
    ///  チェックディジットを除いた値を返す関数
    ///</summary>
    private fun calcModulus43(barcode:String):String {
        //空文字の場合は何も処理を行わない。
        if(barcode == "") return ""

        //データが２文字未満の場合は処理が必要ないので、そのまま返す
        if(barcode.length < 2) return barcode

        //Validation Moduls43CD, false - Invalid, true - Valid
        var validBARCD = false
        if(myApp.appEnv.BCD39O && myApp.appEnv.BCD39O){
            val checkDigitChar = barcode.last()
            var summaryBARCD = 0
            // Sums every character except the last one, which is the check digit being verified.
            for (i in 0..barcode.length - 2) {
                summaryBARCD += when {
                    barcode[i].code in 48..57 -> { // 0-9
                        barcode[i].toString().toInt()
                    }
                    barcode[i].code in 65..90 -> { // A-Z
                        // A = 10, B = 11, ... Z = 35
                        barcode[i].toString().codePointAt(0) - "A".codePointAt(0) + 10
                    }
                    else -> {
                        when (barcode[i]) {
                            ' ' -> 38
                            '$' -> 39
                            '%' -> 42
                            '+' -> 41
                            '-' -> 36
                            '.' -> 37
                            '/' -> 40
                            else -> 0
                        }
                    }
                }
            }

            var realCheckDigit = ""
            val dictionary = mapOf(
                0 to '0', 1 to '1', 2 to '2', 3 to '3', 4 to '4', 5 to '5', 6 to '6', 7 to '7', 8 to '8', 9 to '9',
                10 to 'A', 11 to 'B', 12 to 'C', 13 to 'D', 14 to 'E', 15 to 'F', 16 to 'G', 17 to 'H', 18 to 'I', 19 to 'J',
                20 to 'K', 21 to 'L', 22 to 'M', 23 to 'N', 24 to 'O', 25 to 'P', 26 to 'Q', 27 to 'R', 28 to 'S', 29 to 'T',
                30 to 'U', 31 to 'V', 32 to 'W', 33 to 'X', 34 to 'Y', 35 to 'Z', 36 to '-', 37 to '.', 38 to ' ',
                39 to '$', 40 to '/', 41 to '+', 42 to '%')
            // The sum is never negative, so the remainder is 0..42 and maps back to a Code39
            // character. Example: for "123", 1 + 2 = 3 and 3 % 43 = 3, giving '3'; this matches
            // the last character, so "12" is returned.
            if (dictionary[summaryBARCD % 43] != null) {
                realCheckDigit = dictionary[summaryBARCD % 43].toString()
            }
            validBARCD = realCheckDigit == checkDigitChar.toString()

            // A mismatch returns the input unchanged, check digit included, so callers cannot tell
            // a failed check from a barcode without one.
            return if(validBARCD){
                barcode.substring(0,barcode.length - 1)
            }else{
                barcode
            }
        }else{
            return barcode
        }
    }

    //スキャン処理中かどうか
    var isScanProcessing = false
    // スキャン処理の状態を設定
    fun setScanProcessing(state: Boolean) {
        Log.d("debugTag","setScanProcessing:" + state)
        isScanProcessing = state
    }

    fun errorBeepVib(){
        // Any failure in vibration or beeping is swallowed, so error feedback never interrupts the
        // calling flow. This includes VibService not yet being initialized.
        try {
            if (myApp.appEnv.FGVIBR){
                VibService.vibrate(vibrationEffect)
            }
            if (myApp.appEnv.FGBUZZ) {
                CmnProc.beepErrorSingle()
            }
        }catch (e: Exception){}
    }

    private fun errorBeepVibTwice(){
        try {
            if (myApp.appEnv.FGVIBR){
                VibService.vibrate(vibrationEffect)
            }
            if (myApp.appEnv.FGBUZZ) {
                CmnProc.beepErrorTwice()
            }
        }catch (e: Exception){}
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode is reapplied on every focus change, because the system bars can reappear
        // after a dialog or a focus switch.
        hideSystemUI()
    }

    /**
     * The back key is ignored, so this screen cannot be left that way.
     */
    override fun onBackPressed() {
        // ユーザによる戻るキー押下を処理しない
    }

    private fun clearInputAll(){
        // プロパティクリア
        gPreBARCD1 = ""
        gPreBARCD2 = ""
        flgUPDStts = false
        flgKPNExist = false
        flgMSGCtrl = false
        ProgressID = 0
        // The barcodes held at application level are reset too, not just this screen's copies.
        myApp.appExtVar.BARCD1 = ""
        myApp.appExtVar.BARCD2 = ""
        gQuantity = "0"

        // 商品情報クリア
        binding.textBARCD1b.setText("", TextView.BufferType.NORMAL)
        binding.textBARCD2b.setText("", TextView.BufferType.NORMAL)
        binding.textHinNo.text = ""
        binding.textHinNM.text = ""
        binding.textHinClr.text = ""
        binding.textHinSiz.text = ""
        binding.textNumber1a.text = ""
        binding.textNumber1b.setText("", TextView.BufferType.NORMAL)
        binding.textNumber2a.text = ""
        binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
        binding.textNumber3.setText("", TextView.BufferType.NORMAL)

        // GYMNOが6の場合は担当者選択を先頭に戻す
        if(myApp.appExtVar.GYMNO == "6"){
            binding.selctPS.setSelection(0)
        }
    }

    private fun disableNumber3(){
        // The input is cleared first; clearInputAll does not change the enabled state, so the
        // field is disabled afterwards.
        clearInputAll()
        binding.textNumber3.isEnabled = false
    }

}
