/*
 * Dialog handler that abandons the save: it clears the owner activity's update flag and both
 * previous-barcode values, then finishes the activity.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.DialogInterface

class SaveExitListener(private val owner : SaveClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        owner.activity.flgUPDStts = false
        owner.activity.gPreBARCD1 = ""
        owner.activity.gPreBARCD2 = ""
        owner.activity.finish()
        return
    }

}
