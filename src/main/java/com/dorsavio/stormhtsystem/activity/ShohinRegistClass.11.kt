package com.dorsavio.stormhtsystem.activity

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.AlertDialogFragmentEx
import com.dorsavio.stormhtsystem.databinding.ActivityShodtlBinding
import com.dorsavio.stormhtsystem.db.PDSHOM

class ShohinRegistClass : AppCompatActivity() {
    companion object

    internal val myApp = StormHTApplication.getInstance()
    internal val className = javaClass.simpleName

    internal lateinit var binding: ActivityShodtlBinding
    internal var dialogFragment: DialogFragment? = null

    internal var gPreBARCD1 :String? = null
    internal var gPreBARCD2 :String? = null
    private var gPreQty : Int = 0
    private var gChkQty : Int = 0
    private var gGEDAI : Int = 0

    private lateinit var PDSHOMRec : PDSHOM

    // Fills the product display fields from the scanned barcodes and the product master,
    // or shows an alert when no product matches.
    internal fun dispShohin(): Boolean {
        // With both barcodes empty, the method returns before clearing anything, so the previous
        // display stays.
        if ( myApp.appExtVar.BARCD1 == "" && myApp.appExtVar.BARCD2 == "" ) { return false }
        // Fields are cleared before the lookup, so a failed lookup leaves them blank rather than
        // showing the previous product.
        binding.textHinNo.setText("")
        binding.textHinNM.setText("")
        binding.textHinClr.setText("")
        binding.textHinSiz.setText("")
        binding.textNumber1a.setText("")
        binding.textNumber1b.setText("", TextView.BufferType.NORMAL)
        binding.textNumber2a.setText("")
        binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
        binding.textNumber3.setText("", TextView.BufferType.NORMAL)
        binding.selctPS.setSelection(0)
        val thisMethodName = Thread.currentThread().stackTrace[2].methodName
        val res = getShohinInfo(myApp.appExtVar.BARCD1, myApp.appExtVar.BARCD2)
        if (! res) {
            Log.d("debugTag", "[$className.$thisMethodName] 商品マスタに対象商品なし")
            errorBeepVibTwice()
            dialogFragment = AlertDialogFragmentEx.newInstance(
                10001,
                getString(R.string.Information),
                "登録されていない商品です。",
                null,
                getString(R.string.Ok),
                null
            ).apply {
                // Dismissing the alert restores the system UI and calls setScanProcessing(false)
                // so scanning can continue.
                setOnNegativeListener { _, _ ->
                    if (myApp.appExtVar.GYMNO == "31") {
                        disableNumber3()
                    }
                    hideSystemUI()
                    setScanProcessing(false)
                    dialogFragment = null
                }
                show(supportFragmentManager, "AlertDialog")
            }
            // Barcodes are cleared right away, before the dialog is dismissed, so the next scan
            // starts empty.
            myApp.appExtVar.BARCD1 = ""
            myApp.appExtVar.BARCD2 = ""
            return false
        }
        // PDSHOMRec is read from here on, and a lateinit read throws if it was never assigned.
        binding.textBARCD1b.setText(myApp.appExtVar.BARCD1, TextView.BufferType.NORMAL)
        binding.textBARCD2b.setText(myApp.appExtVar.BARCD2, TextView.BufferType.NORMAL)
        binding.textHinNo.setText(if (PDSHOMRec.SHOCD != null) PDSHOMRec.SHOCD else "")
        binding.textHinNM.setText(if (PDSHOMRec.SHONM != null) PDSHOMRec.SHONM else "")
        binding.textHinClr.setText(if (PDSHOMRec.COLNM != null) PDSHOMRec.COLNM else "")
        binding.textHinSiz.setText(if (PDSHOMRec.SIZNM != null) PDSHOMRec.SIZNM else "")

        if (myApp.appExtVar.GYMNO == "11"
            || myApp.appExtVar.GYMNO == "21"
            || myApp.appExtVar.GYMNO == "31") {
            // These GYMNO values show quantities, and the "b" price fields stay blank.
            binding.textNumber1a.setText(gPreQty.toString())
            binding.textNumber2a.setText(gChkQty.toString())
        }
        else {
            binding.textNumber1a.setText(PDSHOMRec.JYODAI.toString())
            binding.textNumber1b.setText(PDSHOMRec.JYODAI.toString(), TextView.BufferType.NORMAL)
            if (myApp.appExtVar.GYMNO == "12") {
                if (binding.textNumber2a.visibility == View.VISIBLE) {
                    binding.textNumber2a.setText(PDSHOMRec.GENKA.toString())
                }
                // For "12", textNumber2b is filled even when hidden, unlike textNumber2a.
                binding.textNumber2b.setText(PDSHOMRec.GENKA.toString(), TextView.BufferType.NORMAL)
            }
            else if (myApp.appExtVar.GYMNO == "32" ) {
                // Integer math truncates. With JYODAI 1000 and GDLATE 30, the "ｵﾌ" branch gives
                // 1000 * 70 / 100 = 700 and the other branch gives 300. A null JYODAI gives 0.
                gGEDAI = if (myApp.appExtVar.LATEKBN == "ｵﾌ") {
                             (PDSHOMRec.JYODAI ?: 0) * (100 - myApp.appExtVar.GDLATE) / 100
                         } else {
                              (PDSHOMRec.JYODAI ?: 0) * (myApp.appExtVar.GDLATE) / 100
                         }
                if (binding.textNumber2a.visibility == View.VISIBLE) {
                    binding.textNumber2a.setText(gGEDAI.toString())
                }
                if (binding.textNumber2b.visibility == View.VISIBLE) {
                    binding.textNumber2b.setText(gGEDAI.toString(), TextView.BufferType.NORMAL)
                }
            }
            else if (myApp.appExtVar.GYMNO == "6") {
                if (binding.textNumber2a.visibility == View.VISIBLE) {
                    binding.textNumber2a.setText(PDSHOMRec.BAIKA.toString())
                }
                if (binding.textNumber2b.visibility == View.VISIBLE) {
                    binding.textNumber2b.setText(PDSHOMRec.BAIKA.toString(), TextView.BufferType.NORMAL)
                }
                // A null PSFLG selects the first entry.
                binding.selctPS.setSelection(PDSHOMRec.PSFLG ?: 0)
            }
        }
        // Each successful lookup resets textNumber3 to DEFNUM.
        binding.textNumber3.setText(myApp.appEnv.DEFNUM.toString(), TextView.BufferType.NORMAL)
        // These remember the barcodes of the last product shown and are set only on success.
        gPreBARCD1 = binding.textBARCD1b.text.toString()
        gPreBARCD2 = binding.textBARCD2b.text.toString()
        return true
    }
}
