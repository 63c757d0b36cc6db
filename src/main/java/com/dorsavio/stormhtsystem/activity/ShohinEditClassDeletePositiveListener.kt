/*
 * Handles the "いいえ" button of the delete confirmation dialog by leaving the data untouched and
 * keeping the screen open.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface

/** いいえ(0)*/
internal class ShohinEditClassDeletePositiveListener(
    private val listener: ShohinEditClassDeleteClickListener
): DialogInterface.OnClickListener {
    fun lsn(): DialogInterface.OnClickListener {
        return this
    }
    override fun onClick(
        sW_dialog: DialogInterface,
        sW_which: Int
    ) {
        // Showing the dialog can bring the bars back, so the immersive mode is applied again here.
        listener.activity.hideSystemUI() //ナビゲーションバーを元に戻す
        return
    }
}
