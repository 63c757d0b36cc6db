/*
 * Shows a spinner-style date picker, starting from a ten-character date string or from today. The
 * picked date is written into the host activity's textWrkDay field as year/month/day. The
 * immersive full-screen flags are then set again on the activity window.
 */
package com.dorsavio.stormhtsystem.common

import android.app.DatePickerDialog
import android.app.Dialog
import android.icu.util.Calendar
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import com.dorsavio.stormhtsystem.R

class DatePickerFragment(val argDate : String = "") : DialogFragment(), DatePickerDialog.OnDateSetListener {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker.
        var year : Int
        var month : Int
        var day : Int
        // Only a string of exactly 10 characters is parsed. Year, month and day are read from
        // fixed positions, and characters 4 and 7 are skipped. Any other string falls back to the
        // current date.
        if(argDate == "" || argDate.length != 10){
            val c = Calendar.getInstance()
            year = c.get(Calendar.YEAR)
            month = c.get(Calendar.MONTH)
            day = c.get(Calendar.DAY_OF_MONTH)
        }
        else{
            year = argDate.substring(0, 4).toInt()
            // The picker uses zero-based months, so the text 03 becomes index 2. onDateSet adds 1
            // back, so index 2 is written out as 03.
            month = argDate.substring(5, 7).toInt() - 1
            day = argDate.substring(8, 10).toInt()
        }

        val dpd = DatePickerDialog(requireContext(),R.style.DatePickerDialog_Spinner, this, year, month, day)
        dpd.datePicker.calendarViewShown = false
        return dpd
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val textWrkday = activity?.findViewById<EditText>(R.id.textWrkDay)
        // If the activity has no textWrkDay view, the chosen date is dropped.
        if (textWrkday != null) {
            textWrkday.setText(String.format("%d/%02d/%02d", year, month+1, day))
        }

        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}
