/*
 * Handles the "はい" button of the discard dialog: it closes the screen without saving the edited
 * quantity.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface

/**　はい(1)  */
internal class ShohinEditClassQuantityNegativeListener(
    private val listener: ShohinEditClassQuantityClickListener
) : DialogInterface.OnClickListener {
    fun lsn():DialogInterface.OnClickListener {
        return this
    }
    override fun onClick(
        sW_dialog: DialogInterface,
        sW_which: Int
    ) {
        // Nothing is written back, so the stored quantity keeps its earlier value.
        listener.activity.finish()
        return
    }
}
