/*
 * Shows a non-cancelable dialog with a progress message; newInstance stores the message in the
 * arguments bundle, and onCreateDialog reads it back into the inflated layout's text view.
 */
package com.dorsavio.stormhtsystem.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dorsavio.stormhtsystem.R

class ProgressDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment has no arguments bundle, as happens when it is
        // created without newInstance.
        val message = requireArguments().getString("message")
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        // The parent is null because the view goes to the builder instead of a container.
        val view = inflater.inflate(R.layout.fragment_progress_dialog, null)
        val textView = view.findViewById<TextView>(R.id.progress_message)
        textView.text = message
        builder.setView(view)
        return builder.create()
    }

    companion object {
        fun newInstance(requestCode: Int, message: String = "処理中･･･"): ProgressDialog {
            val dialog = ProgressDialog()
            val args = Bundle()
            args.putString("message", message)
            dialog.arguments = args
            // Records only the request code; no target fragment is attached.
            dialog.setTargetFragment(null, requestCode)
            // Set on the fragment, so back presses and outside taps do not dismiss it.
            dialog.isCancelable = false
            return dialog
        }
    }
}
