/*
 * Handles the "いいえ" button of the update confirmation dialog. The screen stays open, but the
 * quantity field and gQuantity are both overwritten with DEFNUM as text. A later confirmation
 * therefore starts from DEFNUM, not from the value typed before.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface
import android.widget.TextView
import kotlin.jvm.internal.Ref

/** いいえ(0) */
internal class ShohinEditClassUpdatePositiveListener (
    private val listener: ShohinEditClassUpdateClickListener,
    private val wkStr: Ref.ObjectRef<String>
) : DialogInterface.OnClickListener {
    fun lsn(): DialogInterface.OnClickListener {
        return this
    }
    override fun onClick(
        sW_dialog: DialogInterface,
        sW_which: Int
    ) {
    // 固定値にセット                                                   
            listener.activity.binding.textNumber3.setText(
                listener.activity.myApp.appEnv.DEFNUM.toString(),
                TextView.BufferType.NORMAL)
            // "No" resets both the shown text and gQuantity to DEFNUM, discarding the entered
            // value.
            listener.activity.gQuantity =
                listener.activity.myApp.appEnv.DEFNUM.toString()
        // This runs after the field reset, so immersive mode is restored once the screen state has
        // already been rewritten.
        listener.activity.hideSystemUI() //ナビゲーションバーを元に戻す
        return
    }

}
