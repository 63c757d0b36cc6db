package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface
import android.os.Vibrator
import android.util.Log
import com.google.android.material.snackbar.Snackbar
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.AlertDialogFragmentEx
import com.dorsavio.stormhtsystem.databinding.ActivityShodtlBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

class ShohinRegistClass : AppCompatActivity() {

    companion object

    val myApp = StormHTApplication.getInstance()

    private lateinit var VibService: Vibrator

    private lateinit var gNumFldNm1: String
    private lateinit var gNumFldNm2: String
    private lateinit var gNumFldNm3: String

    private lateinit var binding: ActivityShodtlBinding

    private var flgKPNExist = false
    private var flgUPDStts = false
    internal var flgMSGCtrl = false

    private val className = javaClass.simpleName

    private var dialogFragment: DialogFragment? = null
    private lateinit var gQuantity: String
    /**
     * Checks the entry fields before saving. It returns -1 after showing an error dialog, 0 when a
     * zero quantity is left out of registration, and 1 otherwise. For work codes 11, 21 and 31 it
     * checks gQuantity instead of textNumber3, and it updates the inspected count instead of
     * registering a product.
     */
    fun preSaveContorol(): Int {
//      ************************************************************************
//      * テキストボックス(5箇所中4箇所)の入力に関する事前検証をする           *
//      *   Ret = -1 ：エラーメッセージ表示                                    *
//      *       =  0 ：数量登録云々の前メッセージ表示                          *
//      *       =  1 ：正常処理                                               *
//      ************************************************************************
        val methodName = Thread.currentThread().stackTrace[2].methodName
        VibService = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // テキストボックス入力に関するエラーチェック
        val errMsg: String =
                if (binding.textNumber1b.text.toString().trim() == ""
                                && myApp.appExtVar.GYMNO == "12" && myApp.appExtVar.GYMNO == "32")
                    "${gNumFldNm1}を入力して下さい。"
                else if (binding.textNumber2b.text.toString().trim() == ""
                                && myApp.appExtVar.GYMNO == "12" && myApp.appExtVar.GYMNO == "32")
                    "${gNumFldNm2}を入力して下さい。"
                else if (myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31"
                        && (binding.textNumber3.text.toString().trim() == ""
                                || binding.textNumber3.text.toString().trim() == "+"
                                || binding.textNumber3.text.toString().trim() == "-"))
                    "${gNumFldNm3}を入力して下さい。"
                else if ((myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31")
                        && (gQuantity.trim() == "" || gQuantity.trim() == "+"
                                || gQuantity.trim() == "-"))
                    "${gNumFldNm3}を入力して下さい。"
                else ""
        if (errMsg != "") {
            val alertDialogFragment = AlertDialogFragmentEx.newInstance(
                    10001,
                    getString(R.string.Information),
                    errMsg,
                    null,
                    getString(R.string.Ok),
                    null)

            // When the dialog is dismissed, the UI is hidden again. Scanning is re-enabled and the
            // dialog reference cleared only if suryoCheck() passes; otherwise dialogFragment keeps
            // pointing at this dialog.
            alertDialogFragment.setOnNegativeListener(DialogInterface.OnClickListener { _, _ ->
                hideSystemUI()
                if (suryoCheck()) {
                    setScanProcessing(false)
                    dialogFragment = null
                }
            })
            alertDialogFragment.show(supportFragmentManager, "AlertDialog")
            dialogFragment = alertDialogFragment

            errorBeepVib()
            // Nothing is saved or updated on this path.
            return -1 //エラーメッセージ表示して強制終了（Return -1）
        } else {
            // 数量ゼロを摘出(数量(最終)が 0)
            if ((myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31")
                    && binding.textNumber3.text.toString().trim() == "0") {
                // 数量登録云々の事前メッセージを表示する
                // 「前メッセージフラグ」も見る
                if ((myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31") && flgKPNExist == false || flgMSGCtrl) {
                } else {
                    val alertDialogFragment = AlertDialogFragmentEx.newInstance(
                            10001,
                            getString(R.string.Warning),
                            "数量０ 登録除外\n前入力の商品は登録されません。",
                            null,
                            getString(R.string.Ok),
                            null)

                    alertDialogFragment.setOnNegativeListener(DialogInterface.OnClickListener { _, _ ->
                        hideSystemUI()
                        if (suryoCheck()) {
                            setScanProcessing(false)
                            dialogFragment = null
                        }
                    })
                    alertDialogFragment.show(supportFragmentManager, "AlertDialog")
                    dialogFragment = alertDialogFragment

                    errorBeepVibTwice()

                }
                // Both flags are reset whether or not the warning was shown, so setting flgMSGCtrl
                // suppresses the warning only once.
                flgUPDStts = false
                flgMSGCtrl = false
                return 0

            } else if ((myApp.appExtVar.GYMNO == "11" || myApp.appExtVar.GYMNO == "21" || myApp.appExtVar.GYMNO == "31")
                    && gQuantity.trim() == "0") {
                //検品時、数量をゼロにしたら商品読込する

                //商品読込
                myApp.appExtVar.BARCD1 = binding.textBARCD1b.text.toString()
                // BARCD1 and BARCD2 are filled only for the dispShohin and dispKenpin calls and
                // are cleared right after, so later code sees them empty.
                myApp.appExtVar.BARCD2 = binding.textBARCD2b.text.toString()
                var processNextFlg = true
                flgUPDStts = dispShohin()
                if (flgUPDStts) {
                    // The inspection lookup and the second dispShohin run only if the first
                    // product lookup succeeded. The result of dispKenpin decides whether
                    // suryoCheck() follows.
                    processNextFlg = dispKenpin()
                    dispShohin()
                }
                myApp.appExtVar.BARCD1 = ""
                myApp.appExtVar.BARCD2 = ""

                if (processNextFlg) {
                    suryoCheck()
                }
                flgMSGCtrl = false
                // A zero quantity here reloads the product and returns 1 without calling
                // SuryoUpdate.
                return 1
            }
        }

        // 以下は正常処理

        //商品登録する
        if (myApp.appExtVar.GYMNO != "11" && myApp.appExtVar.GYMNO != "21" && myApp.appExtVar.GYMNO != "31") {
            ShohinRegist()
            flgUPDStts = false
            Log.d("debugTag", "[" + className + '.' + methodName + "] " + "商品を登録しました。" + " (" + binding.textHinNo.text + ")")
            // The integer duration is a custom length in milliseconds, so the message shows for
            // 400 ms.
            Snackbar.make(binding.SnackbarSpacer, "商品を登録しました。", 400).show()
            myApp.appExtVar.BARCD1 = binding.textBARCD1b.text.toString()
            myApp.appExtVar.BARCD2 = binding.textBARCD2b.text.toString()
            // The product is re-read after saving so the screen reflects the stored data.
            flgUPDStts = dispShohin()

            myApp.appExtVar.BARCD1 = ""
            myApp.appExtVar.BARCD2 = ""

        } else {
            SuryoUpdate()
            flgUPDStts = false
            Log.d("debugTag", "[" + className + "." + methodName + "]" + " 検品数を更新しました。" + " (" + binding.textHinNo.text + ")")
            Snackbar.make(binding.SnackbarSpacer, "検品数を更新しました。", 400).show()

            myApp.appExtVar.BARCD1 = binding.textBARCD1b.text.toString()
            myApp.appExtVar.BARCD2 = binding.textBARCD2b.text.toString()

            var processNextFlg = true
            flgUPDStts = dispShohin()
            if (flgUPDStts) {
                processNextFlg = dispKenpin()
                dispShohin()
            }

            myApp.appExtVar.BARCD1 = ""
            myApp.appExtVar.BARCD2 = ""

            if (processNextFlg) {
                suryoCheck()
            }
        }

        return 1
    }
}
