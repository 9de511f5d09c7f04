package zaltetia.peltedor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RequestMeta
import app.analytics.ImpressionTrackingState
import app.analytics.ClickTrackingState
import app.analytics.StoryGroupEventData
import app.analytics.SourceType
import app.analytics.events.StoryLoadFailedEvent
import app.analytics.events.StoryEvent
import app.analytics.events.StoryUserReactionEvent
import app.analytics.events.PeltedorComponentClickedEvent
import app.goal.state.AppPrefs
import app.peltedor.PeltedorCustomViewFactory
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.PeltedorSegmentation
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.analytics.PeltedorEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.tbpass.PassBasicUtil
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.ui.sectionTitle
import components.TitleOverlay
import databinding.ItemSuperStorylyPreBinding
import theme.appTheme

class SuperPeltedorPreViewHolder(private val binding: ItemSuperStorylyPreBinding) : RecyclerView.ViewHolder(binding.root) {

    private var uriObserver: PeltedorUriObserver? = null
    private var observedViewModel: SuperHelpViewModel? = null

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SuperPeltedorPreViewHolder {
            val binding: ItemSuperStorylyPreBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.item_super_peltedor_pre, viewGroup, false
            )
            return SuperPeltedorPreViewHolder(binding)
        }
    }
    /**
     * The impression is always tracked; the group-opened event is sent additionally only for
     * StoryGroupOpened. A null story yields the text "null" in source and action.
     */
    private fun trackStoryAction(eventType: PeltedorEvent?, story: Story?, peltedorGroup: StoryGroup?,trigger:String?) {
        val goalId=AppPrefs.getSelectedGoalId()
        val peltedorEvent = ImpressionTrackingState().apply {
            source = "${story?.title}"
            category = "zaltetiaGoalLandingScreen"
            label = "${eventType?.name}"
            action = "${story?.index}"
            value = goalId
            extra = trigger?:""
            isEnabled = false
        }
        AnalyticsTracker.track(StoryEvent(peltedorEvent), itemView.context)

        if (eventType?.name == PeltedorEvent.StoryGroupOpened.name) {
            // Source specifies the Peltedor Group's title, Label specifies the Story's index
            val storyGroupEvent = StoryGroupEventData().apply {
                action = "zaltetiaGoalLandingScreen"
                value = goalId
                extra = trigger?:""
                source = peltedorGroup?.title ?: ""
                label = story?.index.toString()
                sourceType = SourceType.Super
            }
            AnalyticsTracker.track(PeltedorComponentClickedEvent(storyGroupEvent), itemView.context)
        }
    }
    /**
     * toString() on a null title, type or index records the text "null" rather than an empty
     * string.
     */
    private fun trackComponentClick(story: Story?, storyComponent: StoryComponent?) {
        val eventData = ClickTrackingState().apply {
            source = story?.title.toString()
            category = "zaltetiaGoalLandingScreen"
            label = storyComponent?.type?.name.toString()
            action = story?.index.toString()
            value = AppPrefs.getSelectedGoalId()
            isEnabled = false
            extra = DependencyRepository.convert(AppPrefs.getSelectedGoalId())
        }
        AnalyticsTracker.track(StoryUserReactionEvent(eventData), itemView.context)
    }


    /**
     * Builds the segmentation tags: the first title value of each user target, "MV_YES"/"MV_NO",
     * "DAY_n", one of "select"/"pass"/"free", super-group titles without " Exams", and the saved
     * state.
     */
    private fun collectTargetTags(): MutableSet<String> {
        val newTagSet = mutableSetOf<String>()

        // Basic user targets from cached AppPrefs
        val userTarget = AppPrefs.getTargetInfo()
        if (!userTarget.isNullOrEmpty()) {
            for (basicTarget in userTarget) {
                if (basicTarget != null && !basicTarget.title.isNullOrEmpty()) {
                    basicTarget.title?.get(0)?.value?.let { newTagSet.add(it) }
                }
            }
        }

        // Mobile verification
        newTagSet.add(if (AppPrefs.isMobileVerifiedSet()) "MV_YES" else "MV_NO")

        // Days left on the pass
        val passDaysLeft = PassBasicUtil.getPassDaysLeft(AppPrefs.getGlobalPassExpiryDate())
        // Zero or negative days both give "DAY_0". For example, 5 days left gives "DAY_5".
        newTagSet.add(if (passDaysLeft > 0) "DAY_$passDaysLeft" else "DAY_0")

        // Pass status
        val hasValidPass = AppPrefs.hasValidPass()
        val isSelectEnrolled = AppPrefs.getSelectCoursesEnrolled()?.isNotEmpty() ?: false
        // Select enrollment takes precedence over a valid pass; a null enrollment list counts as
        // not enrolled.
        newTagSet.add(if (isSelectEnrolled) "select" else if (hasValidPass) "pass" else "free")

        // Super group target info
        val superGroupTarget = AppPrefs.getSuperGroupTargetInfo()
        if (!superGroupTarget.isNullOrEmpty()) {
            for (basicTarget in superGroupTarget) {
                if (basicTarget != null && !basicTarget.title.isNullOrEmpty()) {
                    // Super-group titles lose the " Exams" suffix, so "SSC Exams" becomes "SSC";
                    // user-target titles are added unchanged.
                    basicTarget.title?.get(0)?.value?.let { newTagSet.add(it.removeExamSuffix()) }
                }
            }
        }

        AppPrefs.getState()?.let { newTagSet.add(it) }
        return newTagSet
    }


    /**
     * The match ignores case, but replace removes every case-insensitive occurrence, not just the
     * trailing one.
     */
    private fun String.removeExamSuffix(): String {
        val suffix = " Exams"
        return if (this.endsWith(suffix, true)) {
            this.replace(suffix, "", true)
        } else {
            this
        }
    }

    fun bind(story: PeltedorData, superHelpViewModel: SuperHelpViewModel,trigger:String?,goalId: String) {
        // A null instance becomes an empty token rather than skipping init, and the segmentation
        // tags are rebuilt from AppPrefs on every bind.
        binding.peltedorView.peltedorInit = PeltedorInit(
            story.instance ?: "",
            PeltedorSegmentation(collectTargetTags()),
            customParameter = AppPrefs.getUserId()
        )
        // Casting the context to LifecycleOwner throws if the item is inflated with a context that
        // is not a lifecycle owner. The observer from the previous bind is removed first.
        uriObserver?.let { old -> observedViewModel?.deepLinkUri?.removeObserver(old) }
        val observer = PeltedorUriObserver(binding.peltedorView,superHelpViewModel)
        uriObserver = observer
        observedViewModel = superHelpViewModel
        superHelpViewModel.deepLinkUri.observe(itemView.context as LifecycleOwner,
            observer
        )
        binding.peltedorView.storyGroupViewFactory=PeltedorCustomViewFactory(binding.root.context)
        binding.peltedorView.apply {
            setPeltedorListener(object : PeltedorListener {
                private var isFirstLoad = true
                private var hasLoadedStories = false
                override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
                    // A story with no action URL returns before anything is emitted, so no deep
                    // link is sent.
                    Pair<Context, SelectBannerDeeplinkBundle>(
                        itemView.context,
                        SelectBannerDeeplinkBundle(story.media.actionUrl ?: return)
                    ).apply {
                        peltedorView.x()
                        BaseUiModule.emitSelectChannel(this)
                    }
                }

                // Every Peltedor event is forwarded to trackStoryAction; only group open, next
                // swipe and group completion also post a "peltedor clicked" record to the view
                // model.
                override fun peltedorEvent(
                    view: PeltedorView,
                    peltedorEvent: PeltedorEvent,
                    storyGroup: StoryGroup?,
                    story: Story?,
                    component: StoryComponent?
                ) {
                    if(peltedorEvent.name==PeltedorEvent.StoryGroupOpened.name || peltedorEvent.name==PeltedorEvent.StoryGroupNextSwiped.name || peltedorEvent.name==PeltedorEvent.StoryGroupCompleted.name) {
                        // track peltedor clicked event
                        superHelpViewModel.postPeltedorClicked("","",goalId)
                    }
                    trackStoryAction(peltedorEvent, story, storyGroup, trigger)
                }

                // The view is hidden only when no stories have loaded yet, so a failed refresh
                // does not blank out content the user already sees.
                override fun peltedorLoadFailed(peltedorView: PeltedorView, internalMessage: String) {
                    if (!hasLoadedStories) {
                        peltedorView.visibility = View.GONE
                    }
                }

                override fun peltedorLoaded(
                    view: PeltedorView,
                    storyGroupList: List<StoryGroup>,
                    dataSource: PeltedorDataSource
                ) {
                    // Once any non-empty list has arrived, a later load failure keeps the view
                    // visible instead of hiding stories that are already showing.
                    if (storyGroupList != null && storyGroupList.isNotEmpty()) {
                        hasLoadedStories = true
                    }
                    // The view is made visible only on the first non-empty load; isFirstLoad stays
                    // true through empty loads, so a later non-empty list still reveals it.
                    if(isFirstLoad) {
                        if(storyGroupList != null && storyGroupList.isNotEmpty()) {
                            isFirstLoad=false
                            view.visibility = View.VISIBLE
                        }
                    }
                    // An empty list hides the view even after earlier content, while a failure
                    // does not.
                    if (storyGroupList != null && storyGroupList.isEmpty()) {
                        view.visibility = View.GONE
                    }
                    // An empty or absent stored value is always replaced, including by an empty
                    // list.
                    if (AppPrefs.storyGroupsLoaded.isNullOrEmpty())
                        AppPrefs.setStoryGroups(storyGroupList.map { it.title })
                    else {
                        // Stored groups are rewritten only when this list holds a group not in the
                        // stored set; a list that just drops groups leaves the stored value
                        // unchanged.
                        if ((storyGroupList.map { it.title }.toSet() - AppPrefs.storyGroupsLoaded.toSet()).isNotEmpty()) {
                            // the loaded list has story groups we have not stored yet
                            AppPrefs.setStoryGroups(storyGroupList.map { it.title })
                        }
                    }
                }

                override fun peltedorStoryDismissed(view: PeltedorView) {
                    super.peltedorStoryDismissed(view)
                }

                override fun peltedorStoryShowFailed(view: PeltedorView, internalMessage: String) {
                    trackLandingPageView(internalMessage)
                }

                override fun peltedorStoryShown(view: PeltedorView) {
                    super.peltedorStoryShown(view)
                }

                override fun peltedorUserInteracted(
                    view: PeltedorView,
                    storyGroup: StoryGroup,
                    story: Story,
                    storyComponent: StoryComponent
                ) {
                    trackComponentClick(story, storyComponent)
                }
            })
        }

        // A null remote title would render as the text "null" because of toString().
        val title = RemoteConfigManager.getInstance().peltedorPrePurchaseTitle()
        binding.composeView.setContent {
            appTheme {
                Box(modifier = Modifier
                    .background(MaterialTheme.colors.background),
                    contentAlignment = Alignment.Center) {
                    title.toString().sectionTitle(
                        paddingStart = 24.dp
                    )
                    TitleOverlay()
                }
            }
        }

    }

    /**
     * The show-failure message is recorded as the request id.
     */
    private fun trackLandingPageView(message: String) {
        val landingPageLoadFailedEvent = RequestMeta().apply {
            requestId = message
            requestType = "ZalteTia Landing Page"
        }
        AnalyticsTracker.track(StoryLoadFailedEvent(landingPageLoadFailedEvent), itemView.context)
    }
}
