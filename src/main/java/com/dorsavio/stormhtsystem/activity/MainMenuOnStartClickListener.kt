/*
 * Handles the menu's click by asking for confirmation to close the activity, unless the shared
 * rapid-tap check rejects the tap first.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.AlertDialog
import android.view.View

internal class MainMenuOnStartClickListener(private val menu: MainMenu): View.OnClickListener {
    override fun onClick(view: View?) {
        if (menu.CmnProc.chkRapidtap(menu.VibService))
            return
        //アラートダイアログ

        AlertDialog.Builder(menu).apply {
            setTitle("確認")
            setMessage("終了します。\nよろしいですか？")
            // The positive button is labeled "No" and only re-hides the system UI, while the
            // negative "Yes" button finishes the activity.
            setPositiveButton("いいえ") { _, _ ->
                menu.hideSystemUI()
            }
            setNegativeButton("はい") { _, _ ->
                menu.finish()
            }
            // Without cancel, the dialog closes only through one of the two buttons.
            setCancelable(false)
        }.show()
    }
}
