/*
 * Relays a watched text field's edits to the activity by posting a runnable to its handler for
 * each TextWatcher callback, so that work runs after the callback returns. The after-change
 * runnable is posted only once the text is eight or more characters long.
 */
package com.dorsavio.stormhtsystem.activity

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

class BarcodeTextWatcher(private val activity: ShohinRegistClass) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        activity.handler.post(BeforeTextChangedRunnable(activity))
    }

    override fun afterTextChanged(s: Editable?) {
        //８桁以上の文字が入力されたらイベントを実行
        if (s.toString().length < 8) {
            // A null Editable prints as "null", which is four characters, so it also stops here.
            return
        }
        Log.d( "debugTag", "[${activity.className}.afterTextChanged] ${s}")
        Log.d( "debugTag", "[${activity.className}.afterTextChanged] ProgressID=${activity.ProgressID}, flgUPDStts=${activity.flgUPDStts} (${activity.myApp.appExtVar.BARCD1}/${activity.myApp.appExtVar.BARCD2})")
        activity.handler.post(AfterTextChangedRunnable(activity))
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.handler.post(OnTextChangedRunnable(activity))
    }
}
