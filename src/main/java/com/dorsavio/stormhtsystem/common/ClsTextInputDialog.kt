/*
 * A dialog fragment with one text field. Its title, message, starting text, buttons and listeners
 * are set as properties before openDialog. onCreateDialog builds an AlertDialog from them, and OK
 * writes the field back into dialogTextData before calling onOkClickListener, so that listener can
 * read the entered text.
 */
package com.dorsavio.stormhtsystem.common

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/*
    テキスト入力ダイアログ（タイトル・メッセージ・入力欄1つ）
*/
class ClsTextInputDialog(private val parentContext: Context) : DialogFragment() {

    var dialogTitle: String = ""        // タイトル
    var dialogMessage: String = ""      // メッセージ
    var dialogTextData: String = ""     // 入力値（OK時に入力欄の内容が入る）
    var onOkClickListener: DialogInterface.OnClickListener? = null
    var cancelButton: Boolean = false   // キャンセルボタンの有無
    var onCancelClickListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val editText = EditText(parentContext)
        editText.setText(dialogTextData)

        val builder = AlertDialog.Builder(parentContext)
        builder.setTitle(dialogTitle)
        builder.setMessage(dialogMessage)
        builder.setView(editText)
        builder.setPositiveButton("OK") { dialog, which ->
            // リスナーより先に入力値を保持する
            dialogTextData = editText.text.toString()
            onOkClickListener?.onClick(dialog, which)
        }
        // Without cancelButton no negative button is added, even when onCancelClickListener is
        // set. A null listener still gives a button.
        if (cancelButton) builder.setNegativeButton("キャンセル", onCancelClickListener)
        return builder.create()
    }

    // ダイアログ表示
    fun openDialog(manager: FragmentManager) {
        show(manager, "ClsTextInputDialog")
    }
}
