package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface

/**　はい(1)  */
internal class ShohinEditClassQuantityNegativeListener(
    listener: ShohinEditClassQuantityClickListener
) : DialogInterface.OnClickListener {
    private val listener =  listener
    fun lsn():DialogInterface.OnClickListener {
        return this
    }
    override fun onClick(
        sW_dialog: DialogInterface,
        sW_which: Int
    ) {
        // "Yes" closes the screen without saving the changed quantity.
        listener.activity?.finish()
        return
    }
}
