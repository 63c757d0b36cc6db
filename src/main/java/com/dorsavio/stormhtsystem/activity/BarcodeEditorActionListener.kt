/*
 * Handles the editor action of the barcode field on the product registration screen. For Done or
 * Next it blocks re-entry with the owner's scan-processing flag and may run preSaveContorol on the
 * product already shown. It then copies the typed barcode into the shared appExtVar, looks the
 * product up with dispShohin and dispKenpin, and clears the barcode values again. Afterwards focus
 * goes to a field chosen by GYMNO, and the keyboard and system UI are hidden. The scan flag is
 * released unless a tagged dialog is open. All state lives in the owner activity and the
 * application's appExtVar.
 */
package com.dorsavio.stormhtsystem.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * バーコードの入力完了時の処理
 */
class BarcodeEditorActionListener(
    private val owner: ShohinRegistClass,
    private val imm: InputMethodManager
) : TextView.OnEditorActionListener {

    /**
     * Always returns true, so the IME action is consumed. Other action IDs skip the lookup but
     * still move focus and clear the flag.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var flgCheck: Int                                                                   // 制御CHECK用フラグ
        if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            // フッタのENTERをクリックした時
            // バーコード読み込み(キー入力)の場合の処理
            // ── 二重処理ガード: スキャン処理中はキー入力も無視 ────────────────────────
            if (owner.isScanProcessing) {
                owner.errorBeepVib()
                // Returns before the focus change and the flag reset below, leaving the running
                // scan's flag set.
                return true
            }
            // Set before any lookup so that a scan or key entry arriving during this work is
            // turned away by the check above.
            owner.setScanProcessing(true)

            // 数量入力欄を有効化し、フォーカスを退避
            owner.binding.textNumber3.isEnabled = true
            // Focus leaves the barcode field during the lookup. It is placed on an input field
            // further down, but only for the GYMNO values listed there.
            owner.binding.focusView.requestFocus()

            // バーコードの1つ目の読み込み済みか など 制御CHECK
            flgCheck = 0
            // flgUPDStts holds the result of the last dispShohin call. preSaveContorol runs only
            // after a product has been shown.
            if (owner.flgUPDStts) {
                // 読み込み済みの場合
                flgCheck = owner.preSaveContorol()
            }
            // A value of 0 runs the lookup and -1 restores the previous barcodes. Any other value
            // does neither.
            if(flgCheck == 0) {
                // 入力されたバーコードをフィールド変数用クラスへ格納
                owner.myApp.appExtVar.BARCD1 = owner.binding.textBARCD1b.text.toString()
                owner.myApp.appExtVar.BARCD2 = ""
                // 商品データ取得表示
                owner.flgUPDStts = owner.dispShohin()
                // Defaults to true, so suryoCheck still runs when dispShohin finds nothing.
                var flgKenpin = true
                // dispShohin runs a second time after dispKenpin to refresh the display. Its
                // result is not stored, so flgUPDStts keeps the value from the first call.
                if(owner.flgUPDStts) {
                    // 検品データ取得表示
                    flgKenpin = owner.dispKenpin()
                    // 商品データ再取得表示
                    owner.dispShohin()
                }
                // スキャンした値をフィールド用クラスから削除
                owner.myApp.appExtVar.BARCD1 = ""
                // Both values are cleared so this scan's barcodes do not outlast the lookup.
                owner.myApp.appExtVar.BARCD2 = ""

                // 商品の登録数チェック
                if (flgKenpin) {
                    // Reached only when dispKenpin returned true or no product was found.
                    owner.suryoCheck()
                }
            } else if(flgCheck == -1) {
                // Input文字列クリアのみ
                owner.binding.textBARCD1b.setText(owner.gPreBARCD1, TextView.BufferType.NORMAL)
                // Both fields get back the barcodes held in gPreBARCD1 and gPreBARCD2.
                owner.binding.textBARCD2b.setText(owner.gPreBARCD2, TextView.BufferType.NORMAL)
            }
            // 進捗IDをリセット
            owner.ProgressID = 0
        }
        // ----------------------
        // 次回読み込み待ち準備
        // ----------------------
        // 業務番号に応じて次の入力欄へフォーカス
        when(owner.myApp.appExtVar.GYMNO) {
            "11", "21", "31" -> {
                // GYMNO values not listed in this when leave the focus unchanged.
                owner.binding.textNumber3.requestFocus()
            }
            "12", "32" -> {
                owner.binding.textNumber1b.requestFocus()
            }
            "22", "4", "5" -> {
                owner.binding.textNumber3.requestFocus()
            }
            "6" -> {
                owner.binding.textNumber2b.requestFocus()
            }
        }
        // Every call that gets this far hides the keyboard, whatever the action ID.
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        owner.hideSystemUI()

        // ダイアログ表示中はスキャン処理中フラグを解除しない
        owner.dialogFragment?.let {
            // A dialog with a non-empty tag leaves the flag set, so input stays blocked while it
            // is shown.
            if (!it.tag.isNullOrEmpty()) return true
        }
        // Reached when no dialog is held, or its tag is null or empty. Clearing the flag lets the
        // next scan or key entry through.
        owner.setScanProcessing(false)
        return true
    }
}
