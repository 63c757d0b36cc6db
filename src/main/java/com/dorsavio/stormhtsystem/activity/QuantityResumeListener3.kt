/*
 * Dialog button handler that leaves the owner's activity open: hides system UI again, sets scan
 * processing back to false, drops the stored dialog.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface

class QuantityResumeListener3(private val owner : ShohinRegistOnClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        owner.activity.hideSystemUI()
        owner.activity.setScanProcessing(false)
        owner.activity.dialogFragment = null
        return
    }

}
