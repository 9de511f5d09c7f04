/*
 * Bottom sheet that copies its launch arguments into fields and, when the student proceeds, starts
 * the feedback question screen with them and then dismisses itself. create packs the arguments
 * into a Bundle and setupContent reads them back. Content uses whatever setupContent stored, and
 * the fields hold empty strings before that.
 */
package com.dornerio.tbapp.feedback.generic

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import app.goal.state.AppPrefs
import com.dornerio.tbapp.feedback.questioniare.FeedbackQuestionActivity
import com.dornerio.tbapp.models.params.feedbackQuestion.FeedbackQuestionActivityParams
import com.dornerio.tbapp.resource_module.R
import com.dornerio.ui_kit.base.BaseComposeBottomSheetDialogFragment
import feedback.generic.LetsProceedPopUpUI

/**
 * Invites the student to answer the goal's preference questions: proceeding opens the question
 * form (the form group, starting at the given form) for the goal. Whether the form ends with a
 * success message travels in the arguments under "show_success_message".
 */
class LetsProceedBottomFragment : BaseComposeBottomSheetDialogFragment() {

    /**
     * Each field stays "" when its key is missing from the arguments.
     */
    private var formGroupId = ""
    private var formId = ""
    private var goalId = ""
    private var source = ""

    override fun setupContent() {
        // With no arguments at all, as when the sheet is not built through create, every field
        // stays "" and the form opens with empty ids.
        arguments?.let {
            formGroupId = it.getString(KEY_FORM_GROUP_ID).orEmpty()
            formId = it.getString(KEY_FORM_ID).orEmpty()
            goalId = it.getString(KEY_GOAL_ID).orEmpty()
            source = it.getString(KEY_SOURCE).orEmpty()
        }
    }

    @Composable
    override fun Content() {
        // productType is fixed to goal, so goalId goes out as the product id and formId as the
        // next question to show.
        LetsProceedPopUpUI(
            userName = AppPrefs.getUserName(),
            subtitle = getString(R.string.lets_proceed_preferences_subtitle),
            letsProceedClicked = {
                FeedbackQuestionActivity.start(
                    requireContext(),
                    FeedbackQuestionActivityParams(
                        formGroupId = formGroupId,
                        formNextQuestionId = formId,
                        productType = "goal",
                        productId = goalId,
                        openedFrom = source
                    )
                )
                dismiss()
            }
        )
    }

    companion object {
        private const val KEY_FORM_GROUP_ID = "form_group_id"
        private const val KEY_FORM_ID = "form_id"
        private const val KEY_GOAL_ID = "goal_id"
        private const val KEY_SOURCE = "source"
        private const val KEY_SHOW_SUCCESS_MESSAGE = "show_success_message"

        /**
         * The values go into the fragment arguments so they survive the system recreating the
         * fragment, which fields set directly would not.
         */
        fun create(
            formGroupId: String,
            formId: String,
            goalId: String,
            source: String,
            showSuccessMessage: Boolean
        ): LetsProceedBottomFragment = LetsProceedBottomFragment().apply {
            // The success flag is stored under its own key, beside the four strings that
            // setupContent reads.
            arguments = bundleOf(
                KEY_FORM_GROUP_ID to formGroupId,
                KEY_FORM_ID to formId,
                KEY_GOAL_ID to goalId,
                KEY_SOURCE to source,
                KEY_SHOW_SUCCESS_MESSAGE to showSuccessMessage
            )
        }
    }
}
