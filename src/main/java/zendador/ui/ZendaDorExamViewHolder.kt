/*
 * Shows a goal card in a RecyclerView row through Compose and opens the ZalteTia fragment when a
 * goal is chosen. create builds a bare ComposeView from the parent's context, and bind sets its
 * content to a themed GardaTecCardUI with a callback. When the card calls back, the goal id and a
 * page suggestion are stored in AppPrefs. ZaltetiaFragmentParams are then sent to the search
 * channel with the START_ZALTETIA_FRAGMENT destination.
 */
package zendador.ui

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.search.SearchModule
import theme.appTheme
import gardatec.composables.GardaTecCardUI

class ZendaDorExamViewHolder(
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    companion object {
        fun create(parent: ViewGroup): ZendaDorExamViewHolder {
            val composeView = ComposeView(parent.context)
            return ZendaDorExamViewHolder(composeView)
        }
    }

    private fun startZaltetiaFragment(card: GoalCard) {
        // The goal id and page suggestion are written to AppPrefs before navigating, so the
        // ZalteTia screen opens with this goal already selected.
        AppPrefs.setSelectedGoalId(card.id)
        AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
        val params = ZaltetiaFragmentParams(
            goalId = card.id,
            source = "ZalteTia Pitch",
        )
        SearchModule.sendToSearchChannel(
            Triple(
                itemView.context,
                params,
                SearchModule.Destination.START_ZALTETIA_FRAGMENT
            )
        )
    }

    fun bind(goalCard: GoalCard) {
        // setContent replaces any earlier composition, so a recycled row shows only the newly
        // bound card.
        composeView.setContent {
            appTheme {
                GardaTecCardUI(
                    goal = goalCard,
                    { startZaltetiaFragment(it) },
                )
            }
        }
    }
}
