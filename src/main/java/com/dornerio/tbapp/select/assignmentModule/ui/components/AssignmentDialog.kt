/*
 * The dialog is rebuilt in onCreateDialog, so it survives recreation. "Yes" finishes the host
 * activity only while the fragment is attached to one.
 */
package com.dornerio.tbapp.select.assignmentModule.ui.components

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.resource_module.R

/** Asks before leaving the assignment screen: "Yes" closes the screen, "No" stays on it. */
class AssignmentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.exit)
            .setPositiveButton(R.string.yes) { _, _ -> activity?.finish() }
            .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
            .create()

    companion object {
        fun newInstance(): AssignmentDialog = AssignmentDialog()
    }
}
