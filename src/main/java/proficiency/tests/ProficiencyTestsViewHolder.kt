/*
 * Shows proficiency tests in a RecyclerView row by hosting a ComposeView that renders
 * ProficiencyTestComposeUI under appTheme. Clicking a test logs an analytics event and passes the
 * test to the shared view model. It also posts a start lead only for untried tests and sets the
 * detail view model's testAttempted flag.
 */
package proficiency.tests

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ScreenClickAttributes
import app.analytics.events.SubjectChangedEvent
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tests.proficiencyTests.ui.ProficiencyTestUIData
import com.dornerio.tbapp.models.tests.proficiencyTests.ui.ProficiencyTestUIModel
import leads.EventTracker
import leads.LeadEvents
import theme.appTheme

class ProficiencyTestsViewHolder(
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    companion object {
        /**
         * The view is not added to parent here, because RecyclerView attaches the holder's view
         * itself.
         */
        fun create(parent: ViewGroup): ProficiencyTestsViewHolder {
            val composeView = ComposeView(parent.context)
            return ProficiencyTestsViewHolder(composeView)
        }
    }

    fun bind(
        uiData: ProficiencyTestUIModel,
        sharedViewModel: SyriLinSharedViewModel,
        viewModel: ProficiencyTestDetailViewModel?
    ) {
        // Replaces any earlier composition, so rebinding a recycled holder shows the new uiData.
        composeView.setContent {
            appTheme {
                ProficiencyTestComposeUI(uiData) {
                    val properties = ScreenClickAttributes().apply {
                        action = "Take Free Tests Clicked"
                        screenName = "ZalteTia Landing Page"
                        goalId = sharedViewModel.goalId
                        // A null title is sent as an empty string.
                        subjectName = it.title ?: ""
                    }
                    AnalyticsTracker.trackEvent(
                        SubjectChangedEvent(
                            properties,
                            "zaltetia_entity_explored"
                        ), composeView.context
                    )

                    sharedViewModel.setProficiencyTest(it)

                    if (it.isTestAttempted.not()) postStartProficiencyTest(it, sharedViewModel.goalId)

                    // With a null view model, no flag is set.
                    viewModel?.testAttempted = true
                }
            }
        }
    }

    private fun postStartProficiencyTest(data: ProficiencyTestUIData, goalId: String?) {
        val postLeadBody = PostLeadBody().apply {
            action = "start_proficiency_test"
            // A missing section test or id yields an empty prodId, and a null goalId likewise
            // yields an empty parentId.
            prodId = data.testSeriesSectionTest?.id.orEmpty()
            parentId = goalId.orEmpty()
            type = "goal"
        }
        EventTracker.post(LeadEvents.PostLeadEvent(postLeadBody))
    }
}
