package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface
import android.util.Log
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.common.AlertDialogFragmentEx
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import com.dorsavio.stormhtsystem.ui.myDBViewModelFactory
import kotlinx.coroutines.runBlocking

private val Tag_TAG: String = "debugTag"

@Suppress("UNUSED_PARAMETER", "NAME_SHADOWING", "FunctionName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE", "RedundantSamConstructor", "RedundantSemicolon")
public class ShohinRegistClass : AppCompatActivity() {
    companion object
    
    val myApp = StormHTApplication.instance
    val className: String = this::class.java.simpleName
    var gQuantity: String? = null
    var flgMSGCtrl: Boolean = false
    private var gPreQty: Int = 0
    private var gChkQty: Int = 0
    var dialogFragment: DialogFragment? = null
    private var flgKPNExist: Boolean = false

    /**
     * Returns false only when GYMNO is "11", "21" or "31" and no inspection record matches the
     * scanned barcodes. In that case it also shows a confirmation dialog and clears flgKPNExist.
     * Every other path returns true.
     */
    fun dispKenpin(): Boolean {
        flgKPNExist = true
        if (myApp.appExtVar.GYMNO == "11" ||
            myApp.appExtVar.GYMNO == "21" ||
            myApp.appExtVar.GYMNO == "31"
        ) {
            // Used only as a label in the log lines below.
            val methdName = Thread.currentThread().stackTrace[2].methodName

            val vModel: myDBViewModel by viewModels {
                var repository = (application as StormHTApplication).repository
                myDBViewModelFactory(repository)
            }
            var recKey: String? = ""
            // Reset so that quantities from an earlier scan are not kept when no record is found.
            gPreQty = 0
            gChkQty = 0
            if (myApp.appExtVar.GYMNO == "11") {
                // runBlocking makes the lookup finish before recKey is checked, so the return
                // value reflects this scan.
                runBlocking {
                    vModel.getSirNykKpn(
                        myApp.appEnvOWNCD[0],
                        myApp.appEnvOWNCD[1],
                        myApp.appExtVar.REGNO,
                        myApp.appExtVar.BARCD1,
                        myApp.appExtVar.BARCD2,

                        )?.let {
                        recKey = it.OWNCD1
                        gPreQty = it.PREQTY ?: 0
                        gChkQty = it.CHKQTY ?: 0
                    }
                }
            } else if (myApp.appExtVar.GYMNO == "21") {
                runBlocking {
                    vModel.getIdoNykKpn(
                        myApp.appEnvOWNCD[0],
                        myApp.appEnvOWNCD[1],
                        myApp.appExtVar.REGNO,
                        myApp.appExtVar.BARCD1,
                        myApp.appExtVar.BARCD2,
                    )?.let {
                        recKey = it.OWNCD1
                        gPreQty = it.PREQTY ?: 0
                        gChkQty = it.CHKQTY ?: 0
                    }
                }

            } else if (myApp.appExtVar.GYMNO == "31") {
                runBlocking {
                    vModel.getShkKpn(
                        myApp.appEnvOWNCD[0],
                        myApp.appEnvOWNCD[1],
                        myApp.appExtVar.REGNO,
                        myApp.appExtVar.BARCD1,
                        myApp.appExtVar.BARCD2,
                        )?.let {
                        recKey = it.OWNCD1
                        gPreQty = it.PREQTY ?: 0
                        gChkQty = it.CHKQTY ?: 0
                    }
                }
            } else {
                recKey = ""
                gPreQty = 0
                gChkQty = 0
            }
            // recKey stays "" when the lookup returns null.
            if (recKey == "") {
                Log.d(Tag_TAG, "[${className}.${methdName}] 検品予定に対象商品なし")
                errorBeepVibTwice()
                val msgStr = if (myApp.appExtVar.GYMNO == "31")
                    "この商品は出荷予定にありません。"
                else "この商品は入荷予定にありません。"
                val REQUEST_CODE_I = 10001
                val dialog = AlertDialogFragmentEx.newInstance(
                    REQUEST_CODE_I,
                    getString(R.string.Confirm),
                    msgStr + "\n" + "続行しますか？",
                    getString(R.string.No),
                    if (myApp.appExtVar.GYMNO == "31" && myApp.appEnv.FGKPN1)
                        null
                    else
                        getString(R.string.Yes),
                    null
                )
                // This path forces the quantity to "0". For shipping it also disables the quantity
                // field.
                dialog.setOnPositeiveListener(DialogInterface.OnClickListener { dialog, which ->
                    binding.textNumber3.setText("0", TextView.BufferType.NORMAL)
                    gQuantity = "0"
                    if (myApp.appExtVar.GYMNO == "31") {
                        disableNumber3()
                    }
                    hideSystemUI()
                    flgMSGCtrl = true
                    Log.d(Tag_TAG, "[${className}.${methdName}] 続行にいいえ")
                    setScanProcessing(false)
                    dialogFragment = null
                })
                // Registered under the same condition that gives the Yes label, so it is skipped
                // when that button is left out. It keeps the quantity already typed.
                if (myApp.appExtVar.GYMNO != "31" || !myApp.appEnv.FGKPN1) {
                    dialog.setOnNegativeListener(DialogInterface.OnClickListener { dialog, which ->
                        gQuantity = binding.textNumber3.text.toString()
                        hideSystemUI()
                        Log.d(Tag_TAG, "[${className}.${methdName}] 続行にはい")
                        setScanProcessing(false)
                        dialogFragment = null
                    })
                }
                dialog.show(supportFragmentManager, "AlertDialog")
                // Kept while the dialog is open. Both listeners clear it on dismissal.
                dialogFragment = dialog
                flgKPNExist = false
                return false
            } else {
                return true
            }
        }
        return true
    }

}
