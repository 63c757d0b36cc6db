package com.dorsavio.stormhtsystem.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.databinding.ActivityShodtlBinding
import com.dorsavio.stormhtsystem.db.STINYKF
import com.dorsavio.stormhtsystem.db.STJTNF
import com.dorsavio.stormhtsystem.db.STSHKF
import com.dorsavio.stormhtsystem.db.STSHPF
import com.dorsavio.stormhtsystem.db.STSNYKF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlinx.coroutines.runBlocking

/**
 * Activity whose ShohinRegist builds one record from the screen and from myApp.appExtVar, and
 * inserts it into the table chosen by gYMNO. The ViewModel is built lazily on the first .value
 * access inside an insert, with the factory given the application's repository.
 */
class ShohinRegistClass : AppCompatActivity() {
    private lateinit var binding: ActivityShodtlBinding
    // データ入力中フラグ
    private var flgUPDStts : Boolean = false
    // 共通クラスの取得
    private val myApp = StormHTApplication.instance
    // 入力数
    private lateinit var gQuantity: String
    // 最大サイズ
    private var wkShmesCNT: Int = 0
    // BARCD(1)
    private var gPreBARCD1: String = ""
    // BARCD(2)
    private var gPreBARCD2: String = ""

    // ****************************************************************************************
    // 実行メイン処理
    // 引数　NONE
    // 戻り値　NONE
    // ****************************************************************************************
    private fun ShohinRegist() {
        // DBの活用
        //ViewModelStoreOwner　を明示的に渡す
        val activityStoreOwner = Activity@this

        // ViewModel　の取得（Factory にはアプリのリポジトリを渡す）
        val activityViewModels = ViewModelLazy(
            myDBViewModel::class,
            { activityStoreOwner.viewModelStore },
            { myDBViewModelFactory((activityStoreOwner.application as StormHTApplication).repository) }
        )
        // ****************************************************************************************
        // エントリー処理（STSNY：入荷登録）
        // 引数　activityViewModels, rec
        // 戻り値　NONE
        // ****************************************************************************************
        fun shohinRegistEntry1(activityViewModels: ViewModelLazy<myDBViewModel>,
                               rec      : STSNYKF) = runBlocking {

            // メイン処理
            try {

                // レコードの追加
                activityViewModels.value.myInsertSTSNYKF(rec)

            } catch (e: Exception) {
                // ErrorLog出力
                val fn = object{}.javaClass.enclosingMethod?.name
                // The name comes from the anonymous object's enclosing method and can be null,
                // which prints as "null". Errors are only logged and never rethrown, so the caller
                // always continues and clears the flag.
                val methodName = "$javaClass :: $fn :: "
                myApp.exUtl.fprExErrorLogWrite(
                    "$methodName${myApp.exUtl.fprCmSetErrMsg(e)}!"
                )
            }
        }
        // ****************************************************************************************
        // エントリー処理（STINY：移動依頼登録）
        // 引数　activityViewModels, rec
        // 戻り値　NONE
        // ****************************************************************************************
        fun shohinRegistEntry2(activityViewModels: ViewModelLazy<myDBViewModel>,
                               rec      : STINYKF) = runBlocking {

            // メイン処理
            try {

                // レコードの追加
                activityViewModels.value.myInsertSTINYKF(rec)

            } catch (e: Exception) {
                // ErrorLog出力
                val fn = object{}.javaClass.enclosingMethod?.name
                val methodName = "$javaClass :: $fn :: "
                myApp.exUtl.fprExErrorLogWrite(
                    "$methodName${myApp.exUtl.fprCmSetErrMsg(e)}!"
                )
            }
        }
        // ****************************************************************************************
        // エントリー処理（STSHK：出荷依頼登録）
        // 引数　activityViewModels, rec
        // 戻り値　NONE
        // ****************************************************************************************
        fun shohinRegistEntry3(activityViewModels: ViewModelLazy<myDBViewModel>,
                               rec      : STSHKF) = runBlocking {

            // メイン処理
            try {

                // レコードの追加
                activityViewModels.value.myInsertSTSHKF(rec)

            } catch (e: Exception) {
                // ErrorLog出力
                val fn = object{}.javaClass.enclosingMethod?.name
                val methodName = "$javaClass :: $fn :: "
                myApp.exUtl.fprExErrorLogWrite(
                    "$methodName${myApp.exUtl.fprCmSetErrMsg(e)}!"
                )
            }
        }
        // ****************************************************************************************
        // エントリー処理（STJTN：IC投入登録）
        // 引数　activityViewModels, rec
        // 戻り値　NONE
        // ****************************************************************************************
        fun shohinRegistEntry4(activityViewModels: ViewModelLazy<myDBViewModel>,
                               rec      : STJTNF) = runBlocking {

            // メイン処理
            try {

                // レコードの追加
                activityViewModels.value.myInsertSTJTNF(rec)

            } catch (e: Exception) {
                // ErrorLog出力
                val fn = object{}.javaClass.enclosingMethod?.name
                val methodName = "$javaClass :: $fn :: "
                myApp.exUtl.fprExErrorLogWrite(
                    "$methodName${myApp.exUtl.fprCmSetErrMsg(e)}!"
                )
            }
        }
        // ****************************************************************************************
        // エントリー処理（STSHK：出荷依頼登録）
        // 引数　activityViewModels, rec
        // 戻り値　NONE
        // ****************************************************************************************
        fun shohinRegistEntry5(activityViewModels: ViewModelLazy<myDBViewModel>,
                               rec: STSHKF) = runBlocking {

            // メイン処理
            try {

                // レコードの追加
                activityViewModels.value.myInsertSTSHKF(rec)

            } catch (e: Exception) {
                // ErrorLog出力
                val fn = object{}.javaClass.enclosingMethod?.name
                val methodName = "$javaClass :: $fn :: "
                myApp.exUtl.fprExErrorLogWrite(
                    "$methodName${myApp.exUtl.fprCmSetErrMsg(e)}!"
                )
            }
        }
        // ****************************************************************************************
        // エントリー処理（STSHP：出荷依頼登録）
        // 引数　activityViewModels, rec
        // 戻り値　NONE
        // ****************************************************************************************
        fun shohinRegistEntry6(activityViewModels: ViewModelLazy<myDBViewModel>,
                               rec: STSHPF) = runBlocking {

            // メイン処理
            try {

                // レコードの追加
                activityViewModels.value.myInsertSTSHPF(rec)

            } catch (e: Exception) {
                // ErrorLog出力
                val fn = object{}.javaClass.enclosingMethod?.name
                val methodName = "$javaClass :: $fn :: "
                myApp.exUtl.fprExErrorLogWrite(
                    "$methodName${myApp.exUtl.fprCmSetErrMsg(e)}!"
                )
            }
        }

        // BARCD1・BARCD2（退避値が無ければ画面入力値を使う）
        val wkBARCD1 : String
        val wkBARCD2 : String
        // Saved values win only as a pair. If either saved value is non-empty, both are used, so
        // an empty saved value can replace a filled screen field.
        if (gPreBARCD1 == "" && gPreBARCD2 == "") {
            wkBARCD1 = binding.textBARCD1b.text.toString()
            wkBARCD2 = binding.textBARCD2b.text.toString()
        } else {
            wkBARCD1 = gPreBARCD1
            wkBARCD2 = gPreBARCD2
        }

        // The result is "" for an empty sDATE. A three-part value is normalized, and any other
        // value is kept as is.
        val wkNISDATE: String
        // 日付
        if (myApp.appExtVar.sDATE == "" ) {
            wkNISDATE = ""
        } else {
            // DATE値を加工
            val zdtConvertData = myApp.appExtVar.sDATE.split("/")
             wkNISDATE = if (zdtConvertData.size == 3) {
                // Concatenates year, month and day, padding month and day to two digits. Prefixing
                // "0" and keeping the last two characters turns "3" into "03" and keeps "12" as
                // "12". Example: "yyyy/3/5" becomes "yyyy0305". A part longer than two digits
                // keeps only its last two.
                zdtConvertData[0] + ("0" + zdtConvertData[1]).substring((("0" + zdtConvertData[1]).length  - 2)) +
                ("0" + zdtConvertData[2]).substring((("0" + zdtConvertData[2]).length  - 2))
            } else {
                myApp.appExtVar.sDATE
            }
        }
        // 配送日付
        val wkHSOUDATE : String = if (myApp.appExtVar.dDATE.isEmpty()) {
            ""
        } else {
            // DATE値を加工
            val zdtConvertData = myApp.appExtVar.dDATE.split("/")
            // Unlike sDATE, there is no part count check here. A non-empty dDATE must have at
            // least three slash-separated parts, and anything after the third is dropped.
            zdtConvertData[0] + ("0"+zdtConvertData[1]).substring((("0"+zdtConvertData[1]).length  - 2)) +
                    ("0"+zdtConvertData[2]).substring((("0"+zdtConvertData[2]).length  - 2))
        }
        // 搬出日付
        val wkHAKDATE : String = if (myApp.appExtVar.tDATE.isEmpty()) {
            ""
        } else {
            // DATE値を加工
            val zdtConvertData = myApp.appExtVar.tDATE.split("/")
            // Same rule as dDATE: a non-empty tDATE needs at least three slash-separated parts.
            zdtConvertData[0] + ("0" + zdtConvertData[1]).substring((("0" + zdtConvertData[1]).length - 2)) +
                    ("0" + zdtConvertData[2]).substring((("0" + zdtConvertData[2]).length - 2))
        }
        // 金額
        val wkGENKA : String = binding.textNumber2b.text.toString()
        // 数量(元数量)
        var wkSU1 : String = wkGENKA.trim()
        // Blank becomes "0" so that the later toInt() calls get a number. Text that is not blank
        // must still be digits, or toInt() throws before any insert.
        if (wkSU1 == "") {
            wkSU1 = "0"
        }
        // 数量(入数)
        var wkSU2 : String = if (myApp.appExtVar.gYMNO == "11" ||  myApp.appExtVar.gYMNO=="21" || myApp.appExtVar.gYMNO=="31" ) {
            // For these screen numbers the count comes from gQuantity, not from the field.
            // gQuantity is lateinit and must be set before this runs.
            gQuantity
        } else {
            // 数量
            binding.textNumber3.text.toString().trim()
        }
        // Same blank-to-"0" rule as wkSU1. Non-numeric text still reaches toInt() in every branch
        // except "4".
        if (wkSU2 == "") {
            wkSU2 = "0"
        }

        // 部門
        val wkBMNCD : String = myApp.appEnvOWNCD[0]
        // 課
        val wkKACD : String = myApp.appEnvOWNCD[1]

        // Each branch inserts exactly one record. Any other gYMNO value inserts nothing but still
        // clears the flag.
        when (myApp.appExtVar.gYMNO) {
            // IC投入登録 -----　STJTN
            "4" -> {
                // 行数
                val wkGYO = (if (binding.textNumber1a.text.toString().trim()=="") {
                    "0"
                } else {
                    // The row count must be digits. toInt() below throws on anything else, and
                    // this happens outside the logged try block.
                    binding.textNumber1a.text.toString().trim()
                })
                // 移動元
                val wkITSKCD1 : String = myApp.appExtVar.tNTCD
                // 移動先
                val wkITSKCD2 : String = myApp.appExtVar.tANANO
                // プレ行
                val wkPREGYO : Int = wkGYO.toInt()
                // 数量
                val wkSU3 : Int = wkSU2.toIntOrNull() ?: 0

                // 登録処理
                val zStinyRAM = STJTNF(
                    wkUPDID = 0,
                    wkBMNCD = wkBMNCD,            // 部門
                    wkKACD = wkKACD,              // 課
                    wkTNTCD = wkITSKCD1,          // 移動元
                    wkHAKDATE = wkHAKDATE,        // 搬出日付
                    wkHSOUDATE = 0,               // 配送日付
                    wkSHOCD = wkITSKCD2,          // 移動先
                    wkBARCD1 = wkBARCD1,          // JANコード１
                    wkBARCD2 = wkBARCD2,          // JANコード２
                    wkGENKA = wkPREGYO,           // プレ行
                    wkSU1 = wkSU3,                // 数量
                    wkSU2 = 0,
                    wkSU3 = 0,
                    wkSTTSNBR = 0,                // サーバ反映結果
                    wkTRMNO = myApp.appEnv.tERMNO)        // 最終更新機
                // The row count goes into wkGENKA and the quantity into wkSU1. The quantity uses
                // toIntOrNull, so bad text becomes 0 here instead of throwing.
                shohinRegistEntry4(activityViewModels, zStinyRAM)
            }
            // 出荷登録 QHY ○ -----　STSHK
            "5" -> {
                // 行数
                val wkGYO = (if (binding.textNumber1a.text.toString().trim() == "") {
                    "0"
                } else {
                    binding.textNumber1a.text.toString().trim()
                })
                // 移動元
                val wkITSKCD1 : String = myApp.appExtVar.aITSKCD1
                // 移動先
                val wkITSKCD2 : String = myApp.appExtVar.aITSKCD2
                // 担当者コード
                val wkHSOUDATE2 = myApp.appExtVar.tNTCD
                // 取引区分
                val wkTORKBNCD : String = myApp.appExtVar.tORKBNCD
                // 数量
                val wkSU4 : Int = wkGYO.toInt()
                // wkSU4 and wkSU3 both hold the row count, so STSHKF wkSU1 and wkSU2 get the same
                // value, and wkSU3 gets the count from wkSU2.
                val wkSU3 : Int = wkGYO.toInt()
                val wkSU1 : Int = wkSU2.toInt()
                // wkNISROWAD is stored empty for this screen. Screen "32" stores pACKNO in it
                // instead.
                val wkNISDATE2 = ""

                // 登録処理
                val zStsaihtRAM = STSHKF(0, wkBMNCD = wkBMNCD,
                        wkKACD = wkKACD, wkITSKCD1=wkITSKCD1,wkITSKCD2=wkITSKCD2, wkTNTCD = wkHSOUDATE2,
                        wkNISDATE=wkNISDATE, wkHSOUDATE = wkHSOUDATE, wkTORKBNCD=wkTORKBNCD,
                        wkBARCD1 = wkBARCD1, wkBARCD2 = wkBARCD2, wkSU1 = wkSU4,
                        wkSU2 = wkSU3, wkSU3 = wkSU1, wkNISROWAD = wkNISDATE2, wkSIR1 = 0,
                        wkSIR2 = 0, wkSIR3=0, wkTRMNO = myApp.appEnv.tERMNO)
                shohinRegistEntry5(activityViewModels, zStsaihtRAM)
            }
            // 仕入登録 SHT0 ○ -----　STSHP
            "6" -> {
                // 行数
                val wkGYO = (if (binding.textNumber1a.text.toString().trim()=="") {
                    "0"
                } else {
                    binding.textNumber1a.text.toString().trim()
                })
                // 担当者コード
                val wkHSOUDATE2 : String = myApp.appExtVar.tNTCD
                // 取引区分
                val wkTORKBNCD : String = myApp.appExtVar.tORKBNCD
                // プレ行
                val wkPREGYO : Int = wkGYO.toInt()
                //  数量
                val wkSU12 : Int = wkSU1.toInt()    // 元数量
                // Both counts are already "0" when blank, but non-numeric text throws here.
                val wkSU22 : Int = wkSU2.toInt()    // 入数
                // 登録処理
                val zSTSHPRAM = STSHPF(0, wkBMNCD = wkBMNCD,
                        wkKACD = wkKACD, wkTNTCD = wkHSOUDATE2,
                        wkHSOUDATE = wkHSOUDATE, wkTORKBNCD=wkTORKBNCD,
                        wkBARCD1 = wkBARCD1, wkBARCD2 = wkBARCD2,
                        wkPREGYO = wkPREGYO, wkSU1 = wkSU12,
                        wkSU2 = wkSU22, wkGENKA = binding.selctPS.selectedItemPosition,
                        wkSIR1 = 0,
                        wkSIR2 = 0, wkSIR3=0, wkTRMNO = myApp.appEnv.tERMNO)
                // wkGENKA stores the spinner's selected index, not a price. It is -1
                // (Spinner.INVALID_POSITION) when nothing is selected.
                shohinRegistEntry6(activityViewModels, zSTSHPRAM)
            }
            // ＩＴ－ＰＯＳ登録 QHC ── -----　STSHK
            "32" -> {
                // 行数
                val wkGYO : String = (if (binding.textNumber1b.text.toString().trim() == "") {
                    "0"
                } else {
                    // Screens "32" and "12" read the row count from textNumber1b, and the other
                    // screens read it from textNumber1a.
                    binding.textNumber1b.text.toString().trim()
                })
                // 数量
                val wkSU31 = wkGYO.toInt()
                val wkSU12 = wkSU1.toInt()
                val wkSU22 = wkSU2.toInt()
                val wkPACKNO : String = myApp.appExtVar.pACKNO

                // 登録処理
                val zSTSHKDTL = STSHKF(0, wkBMNCD = wkBMNCD,
                        wkKACD = wkKACD, wkITSKCD1=myApp.appExtVar.aITSKCD1,
                        wkITSKCD2=myApp.appExtVar.aITSKCD2, wkTNTCD = myApp.appExtVar.tNTCD,
                        wkNISDATE=wkNISDATE, wkHSOUDATE = wkHSOUDATE,
                        wkTORKBNCD=myApp.appExtVar.tORKBNCD,
                        wkBARCD1 = wkBARCD1, wkBARCD2 = wkBARCD2,
                        wkSU1 = wkSU31, wkSU2 = wkSU12, wkSU3 = wkSU22, wkNISROWAD = wkPACKNO,
                        wkSIR1 = 0, wkSIR2 = 0, wkSIR3=0, wkTRMNO = myApp.appEnv.tERMNO)
                // Layout: wkSU1 is the row count, wkSU2 is from wkSU1 and wkSU3 is from wkSU2,
                // with the pack number in wkNISROWAD.
                shohinRegistEntry3(activityViewModels, zSTSHKDTL)
            }
            // 入荷登録 QVFH ○ -----　STINY
            "22" -> {
                // 行数
                val wkGYO : String = (if (binding.textNumber1a.text.toString().trim() == "") {
                    "0"
                } else {
                    binding.textNumber1a.text.toString().trim()
                })
                // 数量
                val wkSU31 = wkGYO.toInt()      // 数量(元数量)
                // Only the row count and the wkSU2 count are stored. The wkSU1 value is not used
                // for this table.
                val wkSU11 = wkSU2.toInt()      // 数量(入数)

                // 登録処理
                val zinryInyKf = STINYKF(0,wkBMNCD = wkBMNCD, wkKACD = wkKACD,
                        wkITSKCD1=myApp.appExtVar.aITSKCD1, wkITSKCD2=myApp.appExtVar.aITSKCD2,
                        wkTNTCD = myApp.appExtVar.tNTCD,
                        wkNISDATE=wkNISDATE, wkHSOUDATE = wkHSOUDATE,
                        wkTORKBNCD=myApp.appExtVar.tORKBNCD, wkBARCD1 = wkBARCD1, wkBARCD2 = wkBARCD2,
                        wkSU1 = wkSU31, wkSU2 = wkSU11,
                        wkSIR1 = 0, wkSIR2 = 0, wkSIR3=0, wkTRMNO = myApp.appEnv.tERMNO)
                shohinRegistEntry2(activityViewModels, zinryInyKf)
            }
            // 入荷登録 QVFH ▼ -----　STSNY
            "12" -> {

                // 行数
                val wkGYO : String = (if (binding.textNumber1b.text.toString().trim() == "") {
                    "0"
                } else {
                    binding.textNumber1b.text.toString().trim()
                })
                // 数量
                val wkSU31 = wkGYO.toInt()      // 行数
                val wkSU12 = wkSU1.toInt()      // 数量(元数量)
                // Layout: the row count goes into wkSU1, then the wkSU1 and wkSU2 counts follow in
                // order.
                val wkSU11 = wkSU2.toInt()      // 数量(入数)

                // 登録処理
                val zsnykfrecord = STSNYKF(0, wkBMNCD = wkBMNCD,
                        wkKACD = wkKACD, wkITSKCD1=myApp.appExtVar.aITSKCD1,
                        wkTNTCD = myApp.appExtVar.tNTCD,
                        wkNISDATE=wkNISDATE, wkHSOUDATE = wkHSOUDATE,
                        wkTORKBNCD=myApp.appExtVar.tORKBNCD, wkBARCD1 = wkBARCD1, wkBARCD2 = wkBARCD2,
                        wkSU1 = wkSU31, wkSU2 = wkSU12,
                        wkSU3 = wkSU11, wkSIR1 = 0, wkSIR2 = 0, wkSIR3=0, wkTRMNO = myApp.appEnv.tERMNO)
                shohinRegistEntry1(activityViewModels, zsnykfrecord)
            }
        }
        // This line runs once the chosen insert has finished, because runBlocking waits for it. It
        // is skipped only if an exception is thrown above, outside the insert's try block.
        flgUPDStts = false
    }
}
