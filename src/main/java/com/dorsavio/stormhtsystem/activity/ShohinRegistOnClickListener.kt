/*
 * Handles the register tap on the product registration screen. It first drops rapid taps and any
 * tap made while isScanProcessing is set, then sets that flag and branches on GYMNO. For "11",
 * "21" and "31" it takes a status code from SuryoUpdateChk and either updates the quantity or
 * shows a warning. For other values it checks the three number fields, calls ShohinRegist and
 * clears the entry views. Each warning dialog is stored in owner.dialogFragment with its own
 * resume listener, and isScanProcessing is left true whenever a dialog is shown.
 */
package com.dorsavio.stormhtsystem.activity

import android.util.Log
import android.view.View
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar
import com.dorsavio.stormhtsystem.R
import com.dorsavio.stormhtsystem.common.AlertDialogFragmentEx

class ShohinRegistOnClickListener(private val owner: ShohinRegistClass) : View.OnClickListener {
    val activity get() = owner
    /**
     * Assigned an empty string at the start of the validation branch, which is the only place it
     * is read, so it is never read uninitialised.
     */
    private lateinit var errMsg: String
    override fun onClick(v: View?) {

        //連打防止
        if (owner.CmnProc.chkRapidtap(owner.VibService)) return

        // A tap arriving while an earlier registration or its dialog is still pending only gives
        // the error beep and vibration, and leaves the flag as it is.
        if (owner.isScanProcessing) {
            owner.errorBeepVib()
            return
        }

        // Set before any branch runs, so scan handling that checks this flag is held off while
        // registration or its dialog is in progress.
        owner.isScanProcessing = true
        //登録

        if (owner.myApp.appExtVar.GYMNO == "11" || owner.myApp.appExtVar.GYMNO == "21" || owner.myApp.appExtVar.GYMNO == "31") {
            owner.flgMSGCtrl = false
            val i = owner.SuryoUpdateChk()
            // SuryoUpdateChk returns a status: 0 or 1 go on to the quantity check, -1 means no
            // quantity was entered, and -2 and -3 both ask for a scan but use different resume
            // listeners. Any other value shows nothing and leaves isScanProcessing true.
            if (i == 0 || i == 1) {
                //商品数(数量)が０かを調べる。
                if (owner.gQuantity.trim() == "0") {
                    owner.binding.focusView.requestFocus()
                    //登録数０で登録はできません。
                    val aldlog = AlertDialogFragmentEx.newInstance(
                        ShohinRegistClass.ALERT_REQUEST_CODE,
                        owner.getString(R.string.Warning),
                        "登録数０で登録はできません。",
                        null,
                        owner.getString(R.string.Ok),
                        null
                    )
                    // Each warning path attaches its own resume listener class, built with this
                    // click listener, as the dialog's negative-button handler.
                    aldlog.setOnNegativeListener(QuantityResumeListener1(this))
                    aldlog.show(owner.supportFragmentManager, ShohinRegistClass.ALERT_DIALOG_TAG)
                    // Storing the dialog lets the non-GYMNO branch below tell from its tag whether
                    // a dialog is still pending.
                    owner.dialogFragment = aldlog
                } else{

                    // 数量更新処理
                    owner.SuryoUpdate()
                    // 登録終了メッセージ
                    Snackbar.make(owner.binding.SnackbarSpacer, "登録しました。", 400).show()

                    // スキャンイベントの実行可否フラグを戻す
                    owner.isScanProcessing = false

                }
            } else if (i == -1) {
                // 商品数(数量)に何も入ってないかを調べる。
                //入力数に値が何も入ってなかったら
                //値が入力されていないというErrorを出す。
                owner.binding.focusView.requestFocus()
                //登録数を入力して下さい。
                val aldlog = AlertDialogFragmentEx.newInstance(
                    ShohinRegistClass.ALERT_REQUEST_CODE,
                    owner.getString(R.string.Warning),
                    "登録数を入力して下さい。",
                    null,
                    owner.getString(R.string.Ok),
                    null
                )
                aldlog.setOnNegativeListener(QuantityResumeListener2(this))
                aldlog.show(owner.supportFragmentManager, ShohinRegistClass.ALERT_DIALOG_TAG)
                owner.dialogFragment = aldlog

            }else if (i == -2) {

                owner.binding.focusView.requestFocus()
                // 商品をスキャンして下さい。
                val aldlog = AlertDialogFragmentEx.newInstance(
                    ShohinRegistClass.ALERT_REQUEST_CODE,
                    owner.getString(R.string.Warning),
                    "商品をスキャンして下さい。",
                    null,
                    owner.getString(R.string.Ok),
                    null
                )

                aldlog.setOnNegativeListener(QuantityResumeListener3(this))
                aldlog.show(owner.supportFragmentManager, ShohinRegistClass.ALERT_DIALOG_TAG)
                owner.dialogFragment = aldlog

            }else if (i == -3) {

                owner.binding.focusView.requestFocus()
                // 商品をスキャンして下さい。
                val aldlog = AlertDialogFragmentEx.newInstance(
                    ShohinRegistClass.ALERT_REQUEST_CODE,
                    owner.getString(R.string.Warning),
                    "商品をスキャンして下さい。",
                    null,
                    owner.getString(R.string.Ok),
                    null
                )

                aldlog.setOnNegativeListener(QuantityResumeListener4(this))
                aldlog.show(owner.supportFragmentManager, ShohinRegistClass.ALERT_DIALOG_TAG)
                owner.dialogFragment = aldlog

            }
        }
        else{

            // The non-null assertion throws if flgUPDStts is null. When it is false, only the scan
            // prompt is shown and nothing is validated.
            if (owner.flgUPDStts!!) {
                // Validationチェック

                errMsg = ""

                // The checks run in order and only the first failing field's message is used.
                // Field 2 is not required when GYMNO is "22", "4" or "5". In field 3, a lone "+"
                // or "-" counts as empty: for example, "-" gives the "not entered" message rather
                // than the zero message.
                if (owner.binding.textNumber1b.text.toString().trim() == "") {
                    //入力の無いのがとおったら？？？のErrorを出す。
                    errMsg = owner.gNumFldNm1 + "が入力されていません。"
                }else if(owner.binding.textNumber2b.text.toString().trim() == ""
                    && owner.myApp.appExtVar.GYMNO != "22"
                    && owner.myApp.appExtVar.GYMNO != "4"
                    && owner.myApp.appExtVar.GYMNO != "5"
                ){

                        //入力の無いのがとおったら？？？のErrorを出す。
                        errMsg = owner.gNumFldNm2 + "が入力されていません。"
                }else if(owner.binding.textNumber3.text.toString().trim() == "" ||
                    owner.binding.textNumber3.text.toString().trim() == "+" ||
                    owner.binding.textNumber3.text.toString().trim() == "-" ){

                    //入力の無いのがとおったら？？？のErrorを出す。
                    errMsg = owner.gNumFldNm3 + "が入力されていません。"
                }else if(owner.binding.textNumber3.text.toString().trim() == "0"){

                    //０が入力されていたらErrorを出す。
                    errMsg = owner.gNumFldNm3 + "０で登録はできません。"
                }

                // An empty message means every check passed.
                if (errMsg != "") {
                    val aldlog = AlertDialogFragmentEx.newInstance(
                        ShohinRegistClass.ALERT_REQUEST_CODE,
                        owner.getString(R.string.Warning),
                        errMsg,
                        null,
                        owner.getString(R.string.Ok),
                        null
                    )
                    aldlog.setOnNegativeListener(QuantityResumeListener5(this))
                    aldlog.show(owner.supportFragmentManager, ShohinRegistClass.ALERT_DIALOG_TAG)
                    owner.dialogFragment = aldlog
                } else {
                    // The entry views are cleared only after ShohinRegist returns, and flgUPDStts
                    // is then set to false, so another registration needs a new scan first.
                    owner.ShohinRegist()

                    // 登録後にスキャンイベントの実行可否フラグを戻す
                    owner.flgUPDStts = false

                    // On Android, index 0 and 1 of the stack trace are the stack-walking calls
                    // themselves, so index 2 names the method running this line, which is onClick.
                    val methodName = Thread.currentThread().stackTrace[2].methodName
                    Log.d(
                        "debugTag",
                        "[${owner.className}.$methodName] 商品を登録しました。 (" + owner.binding.textHinNo.text + ")"
                    )

                    // The duration is a custom 400 milliseconds rather than a Snackbar length
                    // constant.
                    Snackbar.make(owner.binding.SnackbarSpacer, "商品を登録しました。", 400).show()

                    // 登録データの消去
                    owner.binding.textBARCD1b.setText("", TextView.BufferType.NORMAL)
                    // The barcode, product and number fields are all emptied so the next scan
                    // starts from a blank form.
                    owner.binding.textBARCD2b.setText("", TextView.BufferType.NORMAL)
                    owner.binding.textHinNo.setText("")
                    owner.binding.textHinNM.setText("")
                    owner.binding.textHinClr.setText("")
                    owner.binding.textHinSiz.setText("")

                    owner.binding.textNumber1a.setText("")
                    owner.binding.textNumber1b.setText("", TextView.BufferType.NORMAL)
                    owner.binding.textNumber2a.setText("")
                    owner.binding.textNumber2b.setText("", TextView.BufferType.NORMAL)
                    owner.binding.textNumber3.setText("", TextView.BufferType.NORMAL)

                }

            } else {
                // スキャンがされていないので警告
                val aldlog = AlertDialogFragmentEx.newInstance(
                    ShohinRegistClass.ALERT_REQUEST_CODE,
                    owner.getString(R.string.Warning),
                    "商品をスキャンして下さい。",
                    null,
                    owner.getString(R.string.Ok),
                    null
                )
                aldlog.setOnNegativeListener(QuantityResumeListener6(this))
                aldlog.show(owner.supportFragmentManager, ShohinRegistClass.ALERT_DIALOG_TAG)
                owner.dialogFragment = aldlog
            }

            // Runs after both validation outcomes and after the scan prompt, moving focus off the
            // input fields.
            owner.binding.focusView.requestFocus()

           owner.hideSystemUI()

            // ダイアログ表示中はスキャン処理中のままにする
            owner.dialogFragment?.let {
                // If a stored dialog has a non-empty tag, the method returns here and
                // isScanProcessing stays true. The flag is reset only when no dialog is stored or
                // its tag is null or empty.
                if (!it.tag.isNullOrEmpty() ) return

            }
            owner.isScanProcessing = false
        }
    }
}
