/*
 * Switches textTNTCD between number and text input and shows or hides the soft keyboard as the
 * field gains or loses focus.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager

/*
 * 作業者コードのフォーカス変化時処理（ソフトキーボード表示・非表示）
 */
class TntcdFocusChangeListener(private val activity: SetSagyosyaClass): View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val imeManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (hasFocus) {
            // 同じ項目を再タップした時だけキーボード切り替え、他の項目からは数字キーボード
            if (activity.kbdCtrlPos == 0 || activity.kbdCtrlPos == 1) {
                // Example: inputType NUMBER with kbdCtrlPos 1 becomes TEXT. With kbdCtrlPos 2 the
                // next line sets NUMBER, whatever the current type.
                activity.binding.textTNTCD.inputType = if (activity.binding.textTNTCD.inputType == InputType.TYPE_CLASS_NUMBER) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_NUMBER
            } else {
                activity.binding.textTNTCD.inputType = InputType.TYPE_CLASS_NUMBER
            }
            imeManager.showSoftInput(v, 0)
            // Setting 1 here means the next focus on this field toggles the type, unless other
            // code changes kbdCtrlPos first.
            activity.kbdCtrlPos = 1
        } else {
            // フォーカスが外れたらキーボードを非表示に
            imeManager.hideSoftInputFromWindow(v.windowToken, 0)
        }
        // Runs both when focus is gained and when it is lost.
        activity.hideSystemUI()
    }
}
