/*
 * Builds a two-button AlertDialog from the params handed to newInstance, which stores them in the
 * fragment arguments so they are read again if the dialog is recreated.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.questionsLeftDialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.R

/**
 * Asked when the user leaves an entity with unanswered questions: continue (closes the prompt) or
 * exit (closes the screen).
 */
class QuestionsLeftDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val params = arguments?.getParcelable<QuestionsLeftDialogFragmentParams>(PARAMS_KEY)
        // The count is text that replaces the {count} placeholder; for example, questionsLeft "5"
        // fills in 5, and with no params the placeholder becomes empty.
        val message = getString(R.string.questions_left_x).replace("{count}", params?.questionsLeft.orEmpty())
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(message)
        builder.setPositiveButton(R.string.continue_practice) { dialog, _ -> dialog.dismiss() }
        // Finishing the host activity also takes the dialog down with it.
        builder.setNegativeButton(R.string.exit) { _, _ -> activity?.finish() }
        return builder.create()
    }

    companion object {
        private const val PARAMS_KEY = "questions_left_params"

        fun newInstance(params: QuestionsLeftDialogFragmentParams): QuestionsLeftDialogFragment =
            QuestionsLeftDialogFragment().apply {
                arguments = Bundle().apply { putParcelable(PARAMS_KEY, params) }
            }
    }
}
