/*
 * Shows a titled message dialog with one OK button. create stores the title and message in the
 * fragment's arguments bundle, and onCreateDialog reads them back when the dialog is built.
 * Because the text lives in the arguments rather than in constructor parameters, it is kept when
 * the fragment is recreated.
 */
package com.dorsavio.stormhtsystem.common

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

/*
    メッセージダイアログ表示クラス
*/
class ConfirmDialog : DialogFragment() {

    companion object {
        const val KeyTitle = "Key_Title"
        const val KeyMessage = "Key_Message"

        fun create(title: String,   // タイトルの文字列
                    message: String // メッセージの文字列
        ): ConfirmDialog {
            val dialog = ConfirmDialog()
            val bundle = Bundle()
            bundle.putString(KeyTitle, title)
            bundle.putString(KeyMessage, message)
            dialog.arguments = bundle
            return dialog
        }
    }

    // クラス内部の変数
    private var _title: String = ""
    private var _message: String = ""

    // ダイアログを作成
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // ベースのAlertDialog.Builderを作成
        val alertDialogBuilder = AlertDialog.Builder(context)

        // タイトルとメッセージ文字列をsetArgumentsから読み出す
        arguments?.apply {
            // A null arguments bundle or a missing key leaves the text empty.
            _title = getString(KeyTitle, "")
            _message = getString(KeyMessage, "")
        }

        // AlertDialog.Builder に必要なものをセット
        alertDialogBuilder.setTitle(_title)
            .setMessage(_message)
            .setPositiveButton("OK", null)

        // AlertDialogを作成
        return alertDialogBuilder.create()
    }
}
