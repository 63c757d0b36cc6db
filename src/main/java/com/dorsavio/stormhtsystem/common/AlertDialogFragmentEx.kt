/*
 * Builds a non-cancelable dialog from Bundle arguments, showing a positive, negative or neutral
 * button only when its label is non-null. Click handling comes from listeners that callers set on
 * the instance after newInstance and before the dialog is created. The listeners live only in
 * fields, not in the arguments, and the fragment dismisses itself whenever it pauses.
 */
package com.dorsavio.stormhtsystem.common

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

//YesNo,確認系はこちら
class AlertDialogFragmentEx : DialogFragment(){

    companion object {
        //初期データ付インスタンス呼び出し
        fun newInstance
                    (
                    requestCode: Int,
                    title: String?,
                    message: String?,
                    positiveBtn: String?,
                    negativeBtn: String?,
                    neutralBtn: String?
                    ) = AlertDialogFragmentEx().apply {
                    // Labels travel in the arguments Bundle so onCreateDialog can read them back;
                    // a null label means that button is left out.
                    arguments = Bundle().apply {
                        putSerializable("REQUEST", requestCode)
                        putSerializable("TITLE", title)
                        putSerializable("MESSAGE", message)
                        putSerializable("POSITIVEBUTTON", positiveBtn)
                        putSerializable("NEGATIVEBUTTON", negativeBtn)
                        putSerializable("NATURALBUTTON", neutralBtn)
            }
            // Set on the fragment, not the builder, so back presses and outside touches cannot
            // close the dialog.
            isCancelable = false
        }

        //初期データなしインスタンス呼び出し
        fun newInstance() =
            AlertDialogFragmentEx().apply {
                isCancelable = false
            }
    }

    /**
     * Each listener must be set before onCreateDialog runs whenever its button has a label,
     * because reading an unset lateinit field throws UninitializedPropertyAccessException.
     */
    private lateinit var listenerPositeve : DialogInterface.OnClickListener
    private lateinit var listenerNegative : DialogInterface.OnClickListener
    private lateinit var listenerNeutral : DialogInterface.OnClickListener
    fun setOnPositeiveListener(param: DialogInterface.OnClickListener){
        listenerPositeve = param
    }
    fun setOnNegativeListener(param: DialogInterface.OnClickListener){
        listenerNegative = param
    }
    fun setOnNeutralListener(param: DialogInterface.OnClickListener){
        listenerNeutral = param
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val title = arguments?.getString("TITLE")
        val message = arguments?.getString("MESSAGE")
        val positiveBtn = arguments?.getString("POSITIVEBUTTON")
        val negativeBtn = arguments?.getString("NEGATIVEBUTTON")
        val neutralBtn = arguments?.getString("NATURALBUTTON")

        return activity?.let{
            val builder = AlertDialog.Builder(it)
            builder.setTitle(title)
            builder.setMessage(message)
            //それぞれにボタンがあるかないか調べてからセットする
            if (positiveBtn!=null)builder.setPositiveButton(positiveBtn,listenerPositeve)
            if (negativeBtn!=null)builder.setNegativeButton(negativeBtn,listenerNegative)
            if (neutralBtn!=null)builder.setNeutralButton(neutralBtn,listenerNeutral)
            builder.create()
        }?:throw IllegalStateException("Activity cannot be null")
    }

    /**
     * Closing on pause keeps the dialog from outliving the screen it was shown over; a re-created
     * copy would lack the listener fields.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }
}
