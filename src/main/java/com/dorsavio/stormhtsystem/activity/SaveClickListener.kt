/*
 * Handles the save button. After a rapid-tap guard, it either closes without saving, updates a
 * quantity and closes, or validates three numeric fields and registers the item. If a field fails
 * validation, a confirm dialog appears: its positive listener resumes editing and its negative
 * listener exits without saving.
 */
package com.dorsavio.stormhtsystem.activity

import android.view.View
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.common.AlertDialogFragmentEx

class SaveClickListener(val activity: ShohinRegistClass) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 高速連打ﾁｪｯｸ
        if (activity.CmnProc.chkRapidtap(activity.VibService)) {
            return
        }
        // This is set before any branch. Of the code here, only the resume listener sets it back
        // to false; every other path finishes the activity.
        activity.setScanProcessing(true)
        // flgUPDStts false means there is nothing to save, so the screen simply closes.
        if (activity.flgUPDStts == false) {
            activity.flgUPDStts = false
            activity.gPreBARCD1 = ""
            activity.gPreBARCD2 = ""
            activity.finish()
            return
        } else {
            // For GYMNO 11, 21 and 31, the save only updates the quantity and then always closes.
            // Other GYMNO values fall through to field validation.
            if( activity.myApp.appExtVar.GYMNO == "11" || activity.myApp.appExtVar.GYMNO == "21" || activity.myApp.appExtVar.GYMNO == "31"){
                // A quantity that is blank, "0" or a lone sign skips SuryoUpdate but still closes,
                // leaving gPreBARCD1 and gPreBARCD2 unchanged.
                if (activity.gQuantity.trim() == "0" || activity.gQuantity.trim() == "" || activity.gQuantity.trim() == "+" || activity.gQuantity.trim() == "-") {
                } else {
                    activity.SuryoUpdate()
                    activity.gPreBARCD1 = ""
                    activity.gPreBARCD2 = ""
                    activity.myApp.appExtVar.RSPSNKMSG = "検品数を更新しました。"
                }
                activity.finish()
                return
            }
        }

        // Checks run in order, and only the first failing field sets a message; an empty message
        // means every check passed.
        var CheckMsg : String = "";
        if (activity.binding.textNumber1b.text.toString().trim() == "") {
            CheckMsg = "${activity.gNumFldNm1}が入力されていません。"
        } else if ((activity.binding.textNumber2b.text.toString().trim() == "") && (activity.myApp.appExtVar.GYMNO != "22") && (activity.myApp.appExtVar.GYMNO != "4") && (activity.myApp.appExtVar.GYMNO != "5")) {
            CheckMsg = "${activity.gNumFldNm2}が入力されていません。"
        } else if (activity.binding.textNumber3.text.toString().trim() == ""
            || activity.binding.textNumber3.text.toString().trim() == "+"
            || activity.binding.textNumber3.text.toString().trim() == "-"
        ) {
            CheckMsg = "${activity.gNumFldNm3}が入力されていません。"
        } else if (activity.binding.textNumber3.text.toString().trim() == "0") {
            CheckMsg = "${activity.gNumFldNm3}０で登録はできません。"
        }
        if (CheckMsg != "") {
            // While the dialog is shown, the activity stays open and scan processing remains true
            // until the resume listener runs.
            activity.dialogFragment = AlertDialogFragmentEx.newInstance(
                ShohinRegistClass.ALERT_REQUEST_CODE,
                activity.getString(R.string.Confirm),
                    "${CheckMsg}\n登録せずに終了しますか？",
                activity.getString(R.string.No),
                activity.getString(R.string.Yes),
                null
            ).also {
                it.setOnPositeiveListener(SaveResumeListener(this))
                it.setOnNegativeListener(SaveExitListener(this))
                it.show(
                    activity.supportFragmentManager,
                    ShohinRegistClass.ALERT_DIALOG_TAG
                )
            }
        } else {
            // All checks passed: register the item, clear the previous barcodes, store the
            // completion message in the app-wide RSPSNKMSG, then close.
            activity.ShohinRegist()				//商品情報登録
            activity.gPreBARCD1 = ""
            activity.gPreBARCD2 = ""
            activity.myApp.appExtVar.RSPSNKMSG = "商品を登録しました。"
            activity.finish()
        }
        return
    }
}
