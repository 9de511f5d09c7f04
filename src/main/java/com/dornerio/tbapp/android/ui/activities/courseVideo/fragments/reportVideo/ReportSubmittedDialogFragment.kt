package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.R

/** Confirms that a video's report reached the team. */
class ReportSubmittedDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "ReportSubmittedDialogFragment"

        fun show(fragmentManager: FragmentManager) {
            ReportSubmittedDialogFragment().show(fragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.report_submitted_title)
            .setMessage(R.string.report_submitted_message)
            .setPositiveButton(R.string.almost_there_ok) { dialog, _ -> dialog.dismiss() }
            .create()
}
