/*
 * Handles the "はい" button of the update confirmation dialog: it saves the quantity, leaves a
 * completion message and closes the screen.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/** はい(1)*/
internal class ShohinEditClassUpdateNegativeListener(
    private val listener: ShohinEditClassUpdateClickListener,
    private val wkStr: Ref.ObjectRef<String>
) : DialogInterface.OnClickListener {
    fun lsn():DialogInterface.OnClickListener {
        return this
    }
    override fun onClick(
        sW_dialog: DialogInterface,
        sW_which: Int
    ) {
        // Saving runs first, and the message and the close follow only if updateSuryo returns
        // without throwing.
        listener.activity.updateSuryo()
        listener.activity.myApp.appExtVar.RSPSNKMSG  = "更新しました。"
        listener.activity.finish()
        return
    }
}
