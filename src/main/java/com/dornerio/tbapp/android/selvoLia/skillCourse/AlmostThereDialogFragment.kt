package com.dornerio.tbapp.android.selvoLia.skillCourse

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.R

/** Tells the student how much of the course to finish before the certification test opens. */
class AlmostThereDialogFragment : DialogFragment() {

    companion object {
        private const val REQUIRED_PERCENTAGE = "required_percentage"

        fun newInstance(requiredPercentage: Int) = AlmostThereDialogFragment().apply {
            arguments = Bundle().apply { putInt(REQUIRED_PERCENTAGE, requiredPercentage) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val required = arguments?.getInt(REQUIRED_PERCENTAGE) ?: 0
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.almost_there_title)
            .setMessage(getString(R.string.almost_there_message, required))
            .setPositiveButton(R.string.almost_there_ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
