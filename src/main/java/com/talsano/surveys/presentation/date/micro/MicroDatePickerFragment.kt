/*
 * Shows a DatePickerDialog opened on the date passed to newInstance, then hands the picked date
 * and the question's point id to the target fragment's onActivityResult as an Intent. The fragment
 * must be created through newInstance, since onCreateDialog requires both arguments.
 */
package com.talsano.surveys.presentation.date.micro

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.core.os.bundleOf
import com.talsano.surveys.utils.TalsanoLocalDate

/**
 * The date picker of a date question; the chosen date goes back to the target fragment's
 * onActivityResult as "selected_date", with the question's "point_id".
 */
class MicroDatePickerFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(ARG_DATE, TalsanoLocalDate::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable(ARG_DATE)
        }!!
        val pointId = arguments.getLong(ARG_POINT_ID)
        // DatePickerDialog counts months from 0, while TalsanoLocalDate counts them from 1 as this
        // code uses it; March is month 3 and opens the dialog with 2, and picking it returns 2,
        // which is stored as 3.
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            val result = Intent()
                .putExtra("selected_date", TalsanoLocalDate(year, month + 1, day))
                .putExtra("point_id", pointId)
            @Suppress("DEPRECATION")
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, result)
        }, date.year, date.month - 1, date.day)
    }

    companion object {
        private const val ARG_DATE = "date"
        private const val ARG_POINT_ID = "point_id"

        fun newInstance(date: TalsanoLocalDate, pointId: Long) = MicroDatePickerFragment().apply {
            arguments = bundleOf(ARG_DATE to date, ARG_POINT_ID to pointId)
        }
    }
}
