package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface
import android.os.Vibrator
import android.util.Log
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.AlertDialogFragmentEx
import com.dorsavio.stormhtsystem.databinding.ActivityShodtlBinding
import com.dorsavio.stormhtsystem.db.STINYKKPF
import com.dorsavio.stormhtsystem.db.STSHKKPF
import com.dorsavio.stormhtsystem.db.STSNYKKPF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.runBlocking

class ShohinRegistClass : AppCompatActivity() {
    private val className = javaClass.simpleName
    private val myApp = StormHTApplication.getInstance()
    /**
     * Once true, SuryoUpdate overwrites the count through setKenpinsu instead of inserting a new
     * record. It is set after the first insert.
     */
    private var flgKPNExist: Boolean = false
    private var flgMSGCtrl = false
    private var flgUPDStts = false
    /**
     * When either of these is non-empty, SuryoUpdate uses them instead of the barcodes on screen.
     */
    private var gPreBARCD1: String = ""
    private var gPreBARCD2: String = ""
    /**
     * This is the last accepted quantity, held as text. suryoCheck lets an empty value pass
     * without checking it.
     */
    private var gQuantity: String = ""
    companion object

    private lateinit var binding: ActivityShodtlBinding

    private fun suryoCheck(): Boolean {
        // Only GYMNO 11, 21 and 31 are checked against the planned count. Every other GYMNO
        // passes.
        if((myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21"
                    || myApp.appExtVar.GYMNO == "31")){
        }else{
            return true
        }
        if(gQuantity.length == 0){
            return true
        }else{
            // The negative codes (-1, -2, -3) fall through and return true, just as 0 does.
            val i = SuryoUpdateChk()
            if (i == 0){
                gQuantity = binding.textNumber3.text.toString().trim()
            }else if(i ==1){
                // GYMNO "31" で FGKPN1 が有効な場合は「はい」ボタンを出さない
                var dispYes = true
                // For GYMNO 31 with FGKPN1 set, only one button is shown, so an over-count can
                // never be accepted.
                if (myApp.appExtVar.GYMNO == "31") {
                    if (myApp.appEnv.FGKPN1) dispYes = false
                }
                val dialogFragment = AlertDialogFragmentEx.newInstance(
                    10001, getString(R.string.Confirm),
                    getString(R.string.KenpinNumberOver),
                    getString(R.string.No),
                    if (dispYes) getString(R.string.Yes) else null,
                    null)
                // This listener puts the last accepted quantity back into the field and selects it
                // so it can be typed again.
                dialogFragment.setOnPositeiveListener(DialogInterface.OnClickListener { p0, p1 ->
                    binding.textNumber3.setText(gQuantity)
                    binding.textNumber3.selectAll()
                    setScanProcessing(false)
                    this@ShohinRegistClass.dialogFragment = null
                })
                // The listener that accepts the over-count quantity is registered only when the
                // second button is shown.
                if (dispYes){
                    dialogFragment.setOnNegativeListener(DialogInterface.OnClickListener { p0, p1 ->
                        gQuantity = binding.textNumber3.text.toString().trim()
                        setScanProcessing(false)
                        this@ShohinRegistClass.dialogFragment = null
                    })
                }
                dialogFragment.show(supportFragmentManager, "AlertDialog")
                this@ShohinRegistClass.dialogFragment = dialogFragment
                errorBeepVib()
                // Returning false keeps the caller from going on while the dialog is open.
                return false
            }
        }
        return true
    }

    lateinit var VibService: Vibrator

    var dialogFragment: DialogFragment? = null

    private fun SuryoUpdateChk ():Int
    {
        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Return codes: -2 means no barcode, -3 means no item number, -1 means an empty quantity,
        // 1 means over the planned count, and 0 means within it.
        if (binding.textBARCD1b.text.toString() == "" && binding.textBARCD2b.text.toString() == ""){
            return -2
        }
        if (binding.textHinNo.text == "") {
            return -3
        }
        // 未入力時
        val strSuryo = binding.textNumber3.text .toString() .trim()
        if(strSuryo == ""){
            errorBeepVib()
            return (-1)
        }
        // 予定数をメモリ変数に格納
        val strNebiki = binding .textNumber1a .text .toString()
        // 比較系
        // 数に拡張【入力数】カウントを足す
        val upKenteisu =binding.textNumber2a.text .toString() .toInt() + strSuryo .toInt()
        if (upKenteisu > strNebiki .toInt()){
            // 予定数を超えている
            return 1
        }
        return 0
    }

    private fun SuryoUpdate (){
        // 関数名
        val methodName = Thread.currentThread().stackTrace[2].methodName
        var wkBARCD1:String
        var wkBARCD2:String

        if (gPreBARCD1 == "" && gPreBARCD2 == ""){
            wkBARCD1 = binding.textBARCD1b.text.toString()
            wkBARCD2 = binding.textBARCD2b.text.toString()
        } else {
            wkBARCD1 = gPreBARCD1
            wkBARCD2 = gPreBARCD2
        }
        // 予定数
        var strNebiki = binding .textNumber2a .text .toString()
        var strSuryo  = gQuantity .trim()
        // 数量に拡張【入力数】の処理。これをやってから下記の数値を出す。
        val wkSETQTY	= strNebiki.toInt() + strSuryo.toInt()

        // Viewmodel
        val VModel: myDBViewModel by viewModels {
            myDBViewModelFactory((application as StormHTApplication).repository)
        }

        if (flgKPNExist) {
            // 既にKENCDがあるときは
            runBlocking {
                VModel.setKenpinsu(
                    myApp.appExtVar.GYMNO,
                    myApp.appEnvOWNCD[0],
                    myApp.appEnvOWNCD[1],
                    myApp.appExtVar.REGNO,
                    wkBARCD1,
                    wkBARCD2,
                    wkSETQTY,
                    myApp.appEnv.TERMNO
                )
            }
        }else {
            // 登録日付(YYYYMMDD)
            // myApp.appExtVar.SDATE : yyyy/MM/dd でセットしてるので、yyyyMMddに
            var strSDATE = ""
            if (myApp.appExtVar.SDATE != "") {
                val dt = myApp.appExtVar.SDATE.split("/")
                if (dt.size == 3) {
                    // Month and day are zero-padded to two digits, so a month of 3 becomes 03. A
                    // value without exactly two slashes is kept unchanged, and an empty SDATE
                    // stays empty.
                    strSDATE = "${dt[0]}" + "0${dt[1]}".substring(("0${dt[1]}").length - 2) + "0${dt[2]}".substring(("0${dt[2]}").length - 2)
                } else {
                    strSDATE = myApp.appExtVar.SDATE
                }
            }
            // The registration date is the device's current local date.
            val strRGTDAT = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
            when (myApp.appExtVar.GYMNO) {
                "11" -> {
                    runBlocking {
                        val mRec = STSNYKKPF(
                            myApp.appEnvOWNCD[0],
                            myApp.appEnvOWNCD[1],
                            myApp.appExtVar.REGNO,
                            wkBARCD1,
                            wkBARCD2, strSDATE,
                            myApp.appExtVar.AITSKCD1,
                            "",
                            0,
                            wkSETQTY,
                            strRGTDAT,
                            0,
                            0,
                            0,
                            0,
                            myApp.appEnv.TERMNO
                        )
                        VModel.saveStockCheckRec(mRec)
                    }
                }
                "21" -> {
                    runBlocking {
                        val mRec = STINYKKPF(
                            myApp.appEnvOWNCD[0],
                            myApp.appEnvOWNCD[1],
                            myApp.appExtVar.REGNO,
                            wkBARCD1,
                            wkBARCD2, strSDATE,
                            myApp.appExtVar.AITSKCD1,
                            myApp.appExtVar.AITSKCD2,
                            "",
                            0,
                            wkSETQTY,
                            strRGTDAT,
                            0,
                            0,
                            0,
                            0,
                            myApp.appEnv.TERMNO
                        )

                        VModel.saveStockCountRecord(mRec)
                    }
                }
                "31" -> {
                    runBlocking {
                        //  検品登録（新規）
                        val mRec = STSHKKPF(
                            myApp.appEnvOWNCD[0],
                            myApp.appEnvOWNCD[1],
                            myApp.appExtVar.REGNO,
                            wkBARCD1,
                            wkBARCD2, strSDATE,
                            myApp.appExtVar.AITSKCD1,
                            myApp.appExtVar.AITSKCD2,
                            "",
                            0,
                            wkSETQTY,
                            strRGTDAT,
                            0,
                            0,
                            0,
                            0,
                            myApp.appEnv.TERMNO
                        )
                        VModel.saveShipmentRecord(mRec)
                    }
                }
            }
            flgKPNExist = true
        }

        // The shown count becomes the new total and the entry field goes back to 0. gQuantity is
        // set to match below.
        runOnUiThread {
            // 予定数(検定数拡張済み数)を更新
            binding.textNumber2a.setText(wkSETQTY.toString())
            // 画面の【検品数】をクリア
            binding.textNumber3.setText("0", TextView.BufferType.NORMAL)
        }
        // ゼロに変更
        gQuantity = "0"
        Log.d("debugTag","[$className.$methodName] 検品数更新を実行 [GYMNO]${myApp.appExtVar.GYMNO},[REGNO],${myApp.appExtVar.REGNO},[BARCD1]${wkBARCD1},[BARCD2]${wkBARCD2}.")
        // 更新ステータスを0のみに戻す
        flgUPDStts = false
        flgMSGCtrl = false
    }
}
