/*
 * Handles the next/execute panel on the worker settings screen. storeWorkInfo must succeed first,
 * and when FGSUSE is on both worker fields must be filled. It then shows the progress dialog and
 * opens ShohinRegistClass for GYMNO 4 or 6, or SetAitesakiClass for any other GYMNO.
 */
package com.dorsavio.stormhtsystem.activity

import android.content.Intent
import android.view.View
import com.dorsavio.stormhtsystem.R

/*
 * 次へ/実行ボタンクリック時処理（作業者設定）
 */
class Funcpanel4ClickListener(private val activity: SetSagyosyaClass): View.OnClickListener {
    override fun onClick(v: View) {
        if (!activity.storeWorkInfo()) return

        // 作業者使用時は作業者コード・名称が必須
        if (activity.myApp.appEnv.FGSUSE) {
            // Stopping here still leaves the values that storeWorkInfo already wrote to appExtVar.
            if (activity.binding.textTNTCD.text.toString() == "" || activity.binding.textTNTNM.text.toString() == "") {
                activity.CmnProc.msgbox(activity, activity.getString(R.string.Confirm), activity.getString(R.string.ErrorInputTntCd)) { activity.hideSystemUI() }
                return
            }
        }
        activity.progressDialog.show(activity.supportFragmentManager,"dialog")
        // 棚卸・売上は商品登録へ、それ以外は相手先設定へ遷移
        val next = if (activity.myApp.appExtVar.GYMNO == "4" || activity.myApp.appExtVar.GYMNO == "6") ShohinRegistClass::class.java else SetAitesakiClass::class.java
        activity.startActivity(Intent(activity, next))
        activity.overridePendingTransition(0, 0)
    }
}
