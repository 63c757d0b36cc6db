/*
 * Runs when the worker code field's keyboard action fires: on Done or Next it looks up the worker,
 * shows the name and rewrites the code field or reports an unknown code. It always hides the soft
 * keyboard and system UI and consumes the event.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class SetSagyosyaEditorListener(private val activity: SetSagyosyaClass): TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            // A null result from getTantoInfo throws here because of the forced non-null access.
            val pdtntm = activity.getTantoInfo(activity.binding.textTNTCD.text.toString())!!
            activity.binding.textTNTNM.text = pdtntm.TNTNM

            // An empty TNTCD marks a code that was not found, and the name field has already been
            // set from that record.
            if (pdtntm.TNTCD == "") {
                com.dorsavio.stormhtsystem.common.CmnProc().msgbox(activity,"情報","入力されたコードの作業者は登録されていません。") { activity.hideSystemUI() }
            } else {
                activity.binding.textTNTCD.setText(pdtntm.TNTCD, TextView.BufferType.NORMAL)
            }
        }
        //Enter押下ならソフトキーを隠す
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Returning true consumes the action, so the default handling, such as moving focus on
        // Next, does not run.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        activity.hideSystemUI()
        return true
    }
}
