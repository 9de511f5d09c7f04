/*
 * A RecyclerView row that shows a Compose assessment pitch. Its click first logs an explore
 * analytics event, then sends a navigation event through BaseTestSeriesModule. bind only sets the
 * content, and all the work happens in the click lambda. The event's user type comes from
 * AppPrefs.hasActivePass. AppPrefs.isGlobalPassActive chooses between the assessment start type
 * and the prepurchase start type. Both routes send a Triple of the holder's context, a new Any()
 * and the chosen ActivityStartType.
 */
package testseries.explore.viewholders

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ExploreAnalyticsEvent
import app.goal.state.AppPrefs
import app.testseries.assessment.AssessmentPitch
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.GlobalTestSeriesExploreActivityEventAttributes
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule.ActivityStartType
import theme.appTheme

class PreparationAnalysisEntryPointViewHolder(
    private val composeView: ComposeView,
    private val context: Context
): RecyclerView.ViewHolder(composeView) {

    fun bind() {
        composeView.setContent {
            theme.appTheme {
                AssessmentPitch{
                    ExploreAnalyticsEvent(
                        GlobalTestSeriesExploreActivityEventAttributes().also {
                            it.category = "WAIClicked"
                            it.screen = "TestSeriesGlobal"
                            // This reads hasActivePass, which is a different AppPrefs check from
                            // the isGlobalPassActive test that picks the route below.
                            it.userType = getUserType()
                        }
                    ).apply { AnalyticsTracker.logEvent(this, composeView.context) }
                    // Logging happens before this branch, so the click is recorded whichever start
                    // type is sent.
                    if(AppPrefs.isGlobalPassActive()){
                        startAssessment()
                    }else{
                        openPrepurchase()
                    }
                }
            }
        }
    }

    private fun getUserType() = if(AppPrefs.hasActivePass()) "Paid" else "Free"

    private fun openPrepurchase(){
        BaseTestSeriesModule.sendEvent(
            Triple(
                context,
                Any(),
                ActivityStartType.START_PREPARATION_ASSESSMENT_PREPURCHASE_ACTIVITY
            )
        )
    }

    private fun startAssessment(){
        BaseTestSeriesModule.sendEvent(
            Triple(
                context,
                Any(),
                ActivityStartType.START_PREPARATION_ASSESSMENT_ACTIVITY
            )
        )
    }

    companion object {
        fun create(parent: ViewGroup): PreparationAnalysisEntryPointViewHolder {
            // parent.context is kept for the sendEvent Triples, while the analytics call uses
            // composeView.context, which is built from the same parent context.
            return PreparationAnalysisEntryPointViewHolder(
                ComposeView(parent.context),
                parent.context
            )
        }
    }
}
