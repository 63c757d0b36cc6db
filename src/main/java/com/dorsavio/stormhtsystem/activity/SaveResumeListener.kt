/*
 * Dialog handler that keeps the activity open after a failed save check: hides system UI again,
 * clears scan processing, drops the dialog.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface

class SaveResumeListener(private val owner : SaveClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        owner.activity.hideSystemUI()
        owner.activity.setScanProcessing(false)
        owner.activity.dialogFragment = null
        return
    }

}
