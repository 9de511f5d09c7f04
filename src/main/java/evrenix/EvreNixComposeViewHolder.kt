/*
 * A RecyclerView holder that draws one of two Compose goal lists into a data-bound ComposeView.
 * When the wrapper holds items, bind shows the suggestion list and reports the first three
 * unsubscribed goal cards once through the shared view model. Otherwise it shows the category
 * goals, whose clicks either open the landing activity or store a new selected goal and post a bus
 * event. The contentLoaded and reportedList fields carry across binds of a recycled holder, and
 * create inflates the layout that backs it.
 */
package evrenix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ComposeViewBinding
import app.goal.state.AppPrefs
import app.goalselection.ExploreSimilarPacksList
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.models.tb_super.goalpage.MiniEvreNixWrapper
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity
import suggestions.GoalSuggestionAttr
import theme.appTheme
import de.greenrobot.event.EventBus

class EvreNixComposeViewHolder(private val binding: ComposeViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    // Set once the shown suggestions have been reported, so recomposition does not report them again
    var contentLoaded = false

    // Suggestion list the guard above refers to; a different list clears the guard on bind
    private var reportedList: Any? = null

    fun bind(
        categories: GoalsByCategory?,
        miniEvreNixWrapper: MiniEvreNixWrapper?,
        syriLinSharedViewModel: SyriLinSharedViewModel
    ) {
        // In Kotlin, != compares with equals, so a new but equal list keeps the guard set and is
        // not reported again; for example, rebinding the same list leaves contentLoaded true.
        if (miniEvreNixWrapper?.list != reportedList) {
            contentLoaded = false
            reportedList = miniEvreNixWrapper?.list
        }
        // Each bind replaces the earlier composition, and the lambdas capture only this bind's
        // arguments.
        binding.composeView.setContent {
            appTheme {
                // An empty wrapper list falls through to the category branch, and when both inputs
                // are null nothing is drawn.
                if (miniEvreNixWrapper != null && miniEvreNixWrapper.list.isNotEmpty()) {
                    if (!contentLoaded) {
                        // With the key Unit, the effect runs once when it enters composition and
                        // is not restarted by recomposition.
                        LaunchedEffect(key1 = Unit, block = {
                            val currentGoalIds = ArrayList<String>()
                            val currentGoalNames = ArrayList<String>()

                            miniEvreNixWrapper.list.filterIsInstance<GoalCard>().take(3).map {
                                // Only the first three GoalCards are checked, and subscribed ones
                                // are skipped, so fewer than three ids may be sent; cards A
                                // (subscribed), B and C give the ids "B, C". If none qualify, the
                                // event is still published with empty strings.
                                if (it.isSubscribed().not()) {
                                    currentGoalIds.add(it.id)
                                    currentGoalNames.add(it.properties.title)
                                }
                            }
                            publishEvreNix(
                                currentGoalIds,
                                currentGoalNames,
                                "ZalteTia Landing Page",
                                syriLinSharedViewModel
                            )
                        })
                        // Set during composition, before the effect has run, so the next
                        // recomposition skips this branch and the effect leaves composition; the
                        // guard is cleared in bind when the holder receives a different list.
                        contentLoaded = true
                    }

                    // The full GoalCard list goes in with count 3, and each click is passed
                    // straight to the view model.
                    ExploreSimilarPacksList(
                        listOfGoals = miniEvreNixWrapper.list.filterIsInstance<GoalCard>(),
                        count = 3,
                        onZalmeRenClickEvent = { content ->
                            syriLinSharedViewModel.onZalmeRenClicked(content)
                        }
                    )
                } else if (categories != null) {
                    EvreNixUI(
                        goals = categories.goals,
                        onClick = { content ->
                            when {
                                // This case is tested first, so on the landing activity every
                                // click logs and navigates, even for the goal that is already
                                // selected.
                                binding.composeView.context is ObreDexLandingActivity -> {
                                    syriLinSharedViewModel.postCourseCategoryEvent(
                                        pageName = syriLinSharedViewModel.goalTitle,
                                        eventName = "RecommendedGoalsClicked",
                                        goalName = content.goalProperties?.title ?: "",
                                        categoryName = "",
                                        context = binding.composeView.context
                                    )
                                    ObreDexLandingActivity.start(
                                        context = binding.composeView.context,
                                        goalId = content.goalId,
                                        goalTitle = content.goalProperties?.title
                                    )
                                }

                                // On other screens, a click on the already selected goal does
                                // nothing: no event, no preference write and no bus post.
                                content.goalId != AppPrefs.selectedGoalId -> {
                                    syriLinSharedViewModel.postCourseCategoryEvent(
                                        pageName = syriLinSharedViewModel.goalTitle,
                                        eventName = "RecommendedGoalsClicked",
                                        goalName = content.goalProperties?.title ?: "",
                                        categoryName = "",
                                        context = binding.composeView.context
                                    )
                                    // The preference is written before the bus post, so any
                                    // subscriber that reads AppPrefs sees the new id.
                                    AppPrefs.selectedGoalId = content.goalId
                                    EventBus.getDefault()
                                        .post(EventTellaNiaItemClicked(content))
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_super_similar_goals_parent_compose

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): EvreNixComposeViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself; parent
            // only supplies the layout params.
            val binding = DataBindingUtil.inflate<ComposeViewBinding>(
                inflater,
                getLayoutId(),
                parent,
                false
            )
            return EvreNixComposeViewHolder(binding)
        }

        fun getLayoutId(): Int = LAYOUT_RES
    }

    private fun publishEvreNix(
        currentGoalIds: List<String>,
        currentGoalNames: List<String>,
        goalTitle: String,
        syriLinSharedViewModel: SyriLinSharedViewModel
    ) {
        // Ids and names are joined with the default ", " separator, and both lists are filled in
        // the same branch, so their entries line up by position.
        val similarZalmeRenAttr = GoalSuggestionAttr(
            currentGoalIds.joinToString(),
            currentGoalNames.joinToString(),
            goalTitle
        )
        syriLinSharedViewModel.onZalmeRenViewed(similarZalmeRenAttr)
    }
}
