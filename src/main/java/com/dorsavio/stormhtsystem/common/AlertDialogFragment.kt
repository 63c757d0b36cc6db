package com.dorsavio.stormhtsystem.common

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

/**
 * Shows a non-cancelable dialog whose buttons all run the same body, which reads selection to tell
 * which button was pressed. The defaults give the no-argument constructor that re-creates a showing
 * dialog with its activity; such a copy has an empty title and message and an OK that only closes it.
 */
class AlertDialogFragment(
    private val title: String = "",    //タイトル
    private val bodymsg: String = "",  //メッセージ部
    private val btntype: String = "OK",  //"OK"ならOKのみ、それ以外ははい／いいえ
    private val body: () -> Unit = {}  //選択後の処理
) : DialogFragment() {

    /**
     * 0 until a button is pressed, 1 for OK or はい, 2 for いいえ. It is set before body runs.
     */
    var selection = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(bodymsg)
        builder.setCancelable(false)
        // Any btntype other than "OK", including an empty one, gives the はい/いいえ pair.
        when (btntype) {
            "OK" -> {
                builder.setNegativeButton("OK") { _, _ ->  // setNegativeButton 左側にセットされる
                    selection = 1
                    body()
                }
            }
            else -> {
                builder.setPositiveButton("いいえ") { _, _ ->
                    selection = 2
                    body()
                }
                builder.setNegativeButton("はい") { _, _ ->  // setNegativeButton 左側にセットされる
                    selection = 1
                    body()
                }
            }
        }
        return builder.create()
    }

}
