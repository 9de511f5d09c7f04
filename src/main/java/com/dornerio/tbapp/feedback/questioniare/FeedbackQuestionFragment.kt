/*
 * Shows the feedback questionnaire as a Compose screen inside a fragment. onCreate reads the
 * launch parameters from the arguments bundle and logs a questionnaire-viewed event from them.
 * SetupUI hands the same parameters, the view model and the flow flag to the screen. If the bundle
 * lacks the parameters, no event is sent and nothing is drawn. The view model is scoped to the
 * host activity and built through a typed factory with its two repositories.
 */
package com.dornerio.tbapp.feedback.questioniare

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import app.analytics.events.QuestionnaireEvent
import app.feedback.FeedbackQuestionRepo
import app.feedback.compose.FeedbackQuestionScreen
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.QuestionnaireEventAttributes
import com.dornerio.tbapp.models.params.feedbackQuestion.FeedbackQuestionActivityParams
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository
import com.dornerio.ui_kit.base.BaseComposeFragment
import feedbackquestion.FeedBackQuestionViewModel
import viewmodel.factory.TypedViewModelFactory

class FeedbackQuestionFragment : BaseComposeFragment() {

    private var params: FeedbackQuestionActivityParams? = null

    /**
     * True for the goal-preference edit flow or the journey flow. For example, productType
     * "goalPreference" with isEditPreferences false and no journey flag gives false. A null
     * productType makes equals return false.
     */
    private fun isPreferenceOrJourneyFlow(): Boolean =
        (params?.productType.equals("goalPreference") &&
            params?.isEditPreferences == true) ||
            params?.isWebEngageJourneyFlow == true

    // Shared with the host activity so the questionnaire state survives fragment recreation
    private val viewModel: FeedBackQuestionViewModel by activityViewModels {
        TypedViewModelFactory(FeedBackQuestionViewModel::class) {
            FeedBackQuestionViewModel(FeedbackQuestionRepo(), BrisaZoRepository())
        }
    }

    companion object {
        fun newInstance(bundle: Bundle) = FeedbackQuestionFragment()
            .apply { arguments = bundle }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The key must match the one the caller used when building the bundle passed to
                // newInstance.
                params = it.getParcelable(
                    "feedbackQuestionParams",
                    FeedbackQuestionActivityParams::class.java
                )
            } else {
                @Suppress("DEPRECATION") // to support below Build.VERSION_CODES.TIRAMISU
                params = it.getParcelable("feedbackQuestionParams")
            }
        }
        // This must run after params is parsed, because the tracker reads it; otherwise the event
        // would be skipped.
        trackQuestionnaireViewed()
    }

    @Composable
    override fun SetupUI() {
        params?.let {
            FeedbackQuestionScreen(
                it,
                viewModel,
                isPreferenceOrJourneyFlow()
            ) {
                // The screen's close callback uses the activity's back handling; it does nothing
                // once the fragment is detached and activity is null.
                activity?.onBackPressed()
            }
        }
    }

    private fun trackQuestionnaireViewed() {
        val params: FeedbackQuestionActivityParams? = params
        params?.let { feedbackQuestionActivityParam ->
            val formGroupId = feedbackQuestionActivityParam.formGroupId
            val openedFrom = feedbackQuestionActivityParam.openedFrom
            // A missing product type or id is sent as an empty string, while group id and
            // openedFrom pass through unchanged.
            val productType = feedbackQuestionActivityParam.productType ?: ""
            val productId = feedbackQuestionActivityParam.productId ?: ""
            AnalyticsTracker.trackEvent(
                QuestionnaireEvent(
                    questionSubmittedEventAttributes = QuestionnaireEventAttributes(
                        groupID = formGroupId,
                        type = openedFrom,
                        productType = productType,
                        productID = productId
                    ),
                    eventName = QuestionnaireEvent.Companion.QuestionnaireEventName.QUESTIONNAIRE_VIEWED
                ),
                context
            )
        }
    }
}
