/*
 * Renders a goal list from GoalWithSubData into a Compose view held inside a data-binding row and
 * passes goal taps on to a GoalSelectionListener. The companion inflates the row layout and builds
 * the holder. Each call to bind sets the Compose content again. The first bind that has non-null
 * goalCards also reports the shown goals' ids and titles through onGoalsShown. The goalsLoaded
 * flag belongs to the holder, so a recycled holder bound to other data does not report again.
 */
package app.syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import databinding.SuperRecommendedGoalsCardItemBinding
import goal.landing.PitchContainer
import goal.landing.SuperRecommendedGoalsCardVHComposable
import goalselection.GoalSelectionListener
import suggestions.GoalSuggestionAttr
import theme.appTheme

/**
 * Shows a goal list in Compose. When showTitles is true it uses SuperRecommendedGoalsCardVHComposable, otherwise
 * PitchContainer with the position given at creation.
 */
class GoalViewHolder(
    private val binding: SuperRecommendedGoalsCardItemBinding,
    private val showTitles: Boolean,
    private val position: Int,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This flag is set only once goalCards is non-null, so a bind with null goalCards leaves it
     * false and a later bind can still report.
     */
    private var goalsLoaded = false

    fun bind(
        goalWithSubData: GoalWithSubData,
        screenName: String,
        listener: GoalSelectionListener?
    ) {
        // setContent replaces the whole composition on each bind, so the Compose tree always uses
        // the latest goalWithSubData, screenName and listener.
        binding.x.setContent {
            appTheme {
                if (showTitles) {
                    SuperRecommendedGoalsCardVHComposable(
                        goalWithSubData = goalWithSubData,
                        screenName = screenName,
                        onZalmeRenClickEvent = {
                            listener?.onGoalSelected(it)
                        }
                    )
                } else {
                    // When goalCards is null, this branch renders nothing inside the theme.
                    goalWithSubData.goalCards?.run {
                        PitchContainer(
                            screenName,
                            modifier = Modifier
                                .padding(top = 12.dp),
                            recommendedPassesList = this,
                            position = position,
                            onZalmeRenClickEvent = {
                                listener?.onGoalSelected(it)
                            }
                        )
                    }
                }
            }
        }
        // Report the shown goals only once per holder
        if (!goalsLoaded) {
            // Null goalCards skips the report and leaves goalsLoaded false.
            goalWithSubData.goalCards?.let {
                notifyGoalsLoaded(it, screenName, listener)
                goalsLoaded = true
            }
        }
    }

    private fun notifyGoalsLoaded(
        goals: List<GoalCard>,
        screenName: String,
        listener: GoalSelectionListener?
    ) {
        // Ids and titles are joined in list order with joinToString's default ", " separator, so
        // the i-th entries line up. For example, goals with ids 4 and 9 give "4, 9".
        val goalIds = goals.map { it.id }
        val goalTitles = goals.map { it.properties.title }
        listener?.onGoalsShown(
            GoalSuggestionAttr(
                goalIds.joinToString(),
                goalTitles.joinToString(),
                screenName
            )
        )
    }

    companion object GoalViewHolderFactory {
        /**
         * Returns the companion itself, so callers can pass the factory object around.
         */
        val factory: GoalViewHolderFactory get() = this

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            showTitles: Boolean = false,
            position: Int = 0,
        ): GoalViewHolder {
            // attachToParent is false because RecyclerView attaches the row view itself.
            val binding: SuperRecommendedGoalsCardItemBinding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.layout_super_recommended_goals_card_item,
                    parent,
                    false
                )
            return GoalViewHolder(binding, showTitles, position = position)
        }
    }
}
