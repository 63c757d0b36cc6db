/*
 * Handles the "はい" button of the delete confirmation dialog: it deletes the product record, leaves
 * a completion message and closes the screen.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface

/** はい(1) */
internal class ShohinEditClassDeleteNegativeListener(
    private val listener: ShohinEditClassDeleteClickListener
) : DialogInterface.OnClickListener {
    fun lsn():DialogInterface.OnClickListener {
        return this
    }
    override fun onClick(
        sW_dialog: DialogInterface,
        sW_which: Int
    ) {
        // Deletion runs first, so the message below is set only after deleteRegShohin returns
        // without throwing.
        listener.activity.deleteRegShohin()
        listener.activity.myApp.appExtVar.RSPSNKMSG = "削除しました。"
        listener.activity.finish()
        return
    }
}
