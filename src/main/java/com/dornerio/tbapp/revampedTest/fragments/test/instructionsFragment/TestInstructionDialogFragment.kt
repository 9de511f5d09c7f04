/*
 * Builds an alert dialog from the instructions held in the activity-scoped shared view model,
 * joining the blocks into one HTML string before converting it to styled text.
 */
package com.dornerio.tbapp.revampedTest.fragments.test.instructionsFragment

import android.app.Dialog
import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.test.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import galralin.TestAttemptSharedViewModel

/** Shows the running test's instructions (HTML, one block each) over the attempt screen. */
class TestInstructionDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Scoped to the activity, so the fragment reads the view model instance it shares with the
        // activity rather than creating one of its own.
        val viewModel = ViewModelProvider(requireActivity())[TestAttemptSharedViewModel::class.java]
        // Two line breaks between blocks leave a blank line between instructions; an empty list
        // gives an empty message.
        val instructions = HtmlCompat.fromHtml(
            viewModel.getTestInstructions().joinToString("<br><br>"),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.test_instructions_title)
            .setMessage(instructions)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()
    }

    companion object {
        fun newInstance(): TestInstructionDialogFragment = TestInstructionDialogFragment()
    }
}
