/*
 * Sets up one RecyclerView row holding a PeltedorView story widget and an expandable header.
 * `bind` initializes the widget with an id, targeting tags built from AppPrefs and the user id. It
 * then connects a deep-link observer and installs a listener that changes visibility on load or
 * failure, stores group titles, routes action clicks and sends events to analytics. `uriObserver`
 * and `observedViewModel` carry over between binds, so a recycled holder first detaches its old
 * observer. `create` inflates the row, and `bind` runs once for each item shown.
 */
package zaltetia.peltedor

import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickTrackingState
import app.analytics.ImpressionTrackingState
import app.analytics.RequestMeta
import app.analytics.SourceType
import app.analytics.StoryGroupEventData
import app.analytics.events.StoryEvent
import app.analytics.events.StoryLoadFailedEvent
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
import databinding.ItemSuperStorylyBinding

class PeltedorViewHolder(
    private val binding: ItemSuperStorylyBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stored with `observedViewModel` so the next bind removes this observer from the view model
     * it was registered on, which may differ from the new one.
     */
    private var uriObserver: Observer<Uri?>? = null
    private var observedViewModel: SuperHelpViewModel? = null

    fun bind(
        storyData: PeltedorData,
        superHelpViewModel: SuperHelpViewModel,
        isOptionMenu: Boolean = false,
        impressionSource: String?
    ) {
        val peltedorView = binding.peltedorView
        // A null instance becomes an empty id rather than failing.
        val pid = storyData.instance ?: ""
        // Tags are rebuilt on every bind, so segmentation matches AppPrefs at bind time.
        val segmentation = PeltedorSegmentation(buildTargetingTags())

        peltedorView.peltedorInit = PeltedorInit(
            peltedorId = pid,
            peltedorSegmentation = segmentation,
            userId = AppPrefs.getUserId()
        )
        // The observer from the previous bind is removed first; bind assumes the context is a
        // LifecycleOwner and throws a ClassCastException otherwise.
        uriObserver?.let { old -> observedViewModel?.deepLinkUri?.removeObserver(old) }
        val observer = UriObserver(peltedorView, superHelpViewModel)
        uriObserver = observer
        observedViewModel = superHelpViewModel
        superHelpViewModel.deepLinkUri.observe(
            itemView.context as LifecycleOwner,
            observer
        )

        binding.peltedorView.storyGroupViewFactory =
            PeltedorCustomViewFactory(binding.root.context)

        binding.peltedorView.setPeltedorListener(object : PeltedorListener {

            // A new listener is created on every bind, so these flags reset per bind. `firstLoad`
            // sets VISIBLE only on the first non-empty load, and `hasLoadedStories` keeps the
            // widget shown after a later failure.
            private var firstLoad = true
            private var hasLoadedStories = false

            override fun peltedorLoaded(
                peltedorView: PeltedorView,
                storyGroupList: List<StoryGroup>,
                dataSource: PeltedorDataSource
            ) {
                // Trace: a non-empty load shows the view, an empty load then hides it, and a
                // further non-empty load leaves it hidden because `firstLoad` is already false.
                val hasStories = storyGroupList.isNotEmpty()

                if (hasStories) {
                    hasLoadedStories = true

                    // Show only once (first load)
                    if (firstLoad) {
                        firstLoad = false
                        peltedorView.visibility = View.VISIBLE
                    }
                } else {
                    // Handle empty state explicitly
                    peltedorView.visibility = View.GONE
                }

                // Check is data is different
                if (AppPrefs.storyGroupsLoaded.isNullOrEmpty() || (storyGroupList.map { it.title }.toSet()
                        .subtract(AppPrefs.storyGroupsLoaded.toSet()).isNotEmpty())
                ) {
                    AppPrefs.setStoryGroups(storyGroupList.map { it.title })
                }

            }

            override fun peltedorLoadFailed(
                peltedorView: PeltedorView,
                errorMessage: String
            ) {
                // A failure hides the widget only if this listener has not yet seen a non-empty
                // load.
                if (!hasLoadedStories) {
                    peltedorView.visibility = View.GONE
                }
            }

            override fun peltedorActionClicked(
                peltedorView: PeltedorView,
                story: Story
            ) {
                // Only stories with an action url open a deeplink
                val pdpData = story.media.actionUrl?.let {
                    // Pairs the item context with a bundle whose slug is the action url, which is
                    // the shape `emitSelectChannel` receives.
                    Pair(
                        itemView.context,
                        SelectBannerDeeplinkBundle(
                            pdpSlug = it
                        )
                    )
                }

                pdpData?.let {
                    // `x()` runs before the channel emit and only when an action url exists.
                    peltedorView.x()
                    BaseUiModule.emitSelectChannel(pdpData)
                }
            }

            override fun peltedorStoryShown(peltedorView: PeltedorView?) {
                // Both overrides only call the interface defaults.
                super.peltedorStoryShown(peltedorView)
            }

            override fun peltedorStoryDismissed(peltedorView: PeltedorView?) {
                super.peltedorStoryDismissed(peltedorView)
            }


            override fun peltedorUserInteracted(
                peltedorView: PeltedorView,
                storyGroup: StoryGroup,
                story: Story,
                storyComponent: StoryComponent
            ) {
                // Each component interaction is logged as a user reaction event.
                trackComponentEvent(story, storyComponent)
            }

            override fun peltedorEvent(
                peltedorView: PeltedorView,
                event: PeltedorEvent,
                storyGroup: StoryGroup?,
                story: Story?,
                storyComponent: StoryComponent?
            ) {
                // Every widget event reaches `trackStoryEvent`, whatever its type.
                trackStoryEvent(
                    event,
                    story,
                    storyGroup,
                    impressionSource
                )
            }

            override fun peltedorStoryShowFailed(
                peltedorView: PeltedorView,
                errorMessage: String
            ) {
                // Show failures are only reported, and visibility is left unchanged.
                trackError(errorMessage)
            }
        })

        // The header toggle is wired only outside option-menu mode.
        if (!isOptionMenu) {
            binding.root.setOnClickListener {
                if (binding.expandableContainer.visibility == View.VISIBLE) {
                    // collapse
                    binding.expandableContainer.visibility = View.GONE
                    // A rotation of 360 marks collapsed and 180 marks expanded, matching the
                    // initial state below.
                    binding.expandIcon.rotation = 360f
                } else {
                    // expand
                    binding.expandableContainer.visibility = View.VISIBLE
                    binding.expandIcon.rotation = 180f

                    // The comparison is strict. With a threshold of 3, a seen count of 4 calls
                    // `showHelp`, and a count of 3 does not.
                    if (storyData.peltedorSeenCount > storyData.fireBasePeltedorCountForBottomState) {
                        superHelpViewModel.showHelp()
                    }
                }
            }
        }

        if (!isOptionMenu) {
            // initial state depends on how many stories were seen
            if (storyData.peltedorSeenCount < storyData.fireBasePeltedorCountForCollapsedState) {
                binding.expandableContainer.visibility = View.VISIBLE
                binding.expandIcon.rotation = 180f
            } else {
                binding.expandableContainer.visibility = View.GONE
                binding.expandIcon.rotation = 360f
            }
        }


        // Option-menu mode always shows the content, hides the icon and `hiddenView`, and has no
        // toggle.
        if (isOptionMenu) {
            binding.expandableContainer.visibility = View.VISIBLE
            binding.expandIcon.visibility = View.GONE
            binding.hiddenView.visibility = View.GONE
        }

        // The title is read from remote config, and the key depends on the mode.
        val text = if (isOptionMenu) {
            RemoteConfigManager.getInstance().peltedorOptionMenuTitle()
        } else {
            RemoteConfigManager.getInstance().peltedorPostPurchaseTitle()
        }

        binding.titleText.text = text

        // Keep the parent from intercepting move events inside the peltedor list
        attachTouchInterceptor()
    }

    /**
     * Returns a set, so a value from several sources appears once. Three tags are always added
     * (mobile verified, days, access), and the rest come from stored target info and state.
     */
    private fun buildTargetingTags(): Set<String> {
        val tags = mutableSetOf<String>()

        val hasValidPass = AppPrefs.getHasValidPass()
        val hasFullAccessSelectCourses = AppPrefs.getSelectCoursesEnrolled()?.isNotEmpty() == true
        val passDaysLeft = PassBasicUtil.getPassDaysLeft(AppPrefs.getGlobalPassExpiryDate())

        val mvTag = if (AppPrefs.getIsMobileVerifiedSet()) {
            "MV_YES"
        } else {
            "MV_NO"
        }

        // Example: 12 days left gives "DAY_12", and 0 or a negative count gives "DAY_0".
        val daysTag = if (passDaysLeft > 0) {
            "DAY_$passDaysLeft"
        } else {
            "DAY_0"
        }

        // Select enrollment takes precedence over a valid pass, and anything else is "free".
        val accessTag = when {
            hasFullAccessSelectCourses -> "select"
            hasValidPass && !hasFullAccessSelectCourses -> "pass"
            else -> "free"
        }

        // From each non-null entry only the first title element's value is used. Null or empty
        // title lists add nothing.
        AppPrefs.getTargetInfo()?.let {
            if (it.isNotEmpty()) {
                it.filterNotNull().forEach {
                    innerList ->
                    innerList.title?.takeIf { list -> list.isNotEmpty() }
                            ?.first()
                            ?.value
                            ?.let {
                                value -> tags.add(value)
                            }
                }
            }
        }

        tags.add(mvTag)
        tags.add(daysTag)
        tags.add(accessTag)

        // AppPrefs.getSuperGroupTargetInfo() → List<TargetSuperGroupInfo>
        AppPrefs.getSuperGroupTargetInfo()?.let {
            if (it.isNotEmpty()) {
                it.filterNotNull().forEach {
                    targetSuper ->
                    targetSuper.title?.takeIf { list -> list.isNotEmpty() }
                            ?.first()
                            ?.value
                            ?.let {
                                // Example: "Banking Exams" becomes "Banking". `replace` removes
                                // every " Exams" occurrence, ignoring case, once the string ends
                                // with one.
                                value -> tags.add(value.stripExamSuffix())
                            }
                }
            }
        }

        // AppPrefs.getState() → String
        AppPrefs.getState()?.let { state ->
            tags.add(state)
        }
        return tags
    }

    /**
     * Forwards each non-null uri to the widget's `y()` and then clears the LiveData, so
     * re-observing does not replay the same uri. The reset delivers null, which the `let` ignores.
     */
    private class UriObserver(
        private val peltedorView: PeltedorView,
        private val superHelpViewModel: SuperHelpViewModel
    ): Observer<Uri?> {
        override fun onChanged(uri: Uri?) {
            uri?.let {
                peltedorView.y(it)
                superHelpViewModel.deepLinkUri.value = null
            }
        }

    }

    private fun attachTouchInterceptor() {
        // The RecyclerView is looked up in the whole window's view tree, and nothing happens if it
        // is not found. A new interceptor is added on every bind.
        itemView.rootView.findViewById<RecyclerView?>(R.id.st_peltedor_list_recycler_view)
            ?.addOnItemTouchListener(TouchInterceptor())
    }

    private class TouchInterceptor() : RecyclerView.OnItemTouchListener {
        /**
         * On a move event the RecyclerView's parent is told not to intercept. Returning false
         * leaves normal event handling to the RecyclerView.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_MOVE) {
                rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }

    /**
     * Used only for super-group tag values.
     */
    private fun String.stripExamSuffix(): String {
        return if (endsWith(" Exams", ignoreCase = true)) {
            replace(" Exams", "", ignoreCase = true)
        } else {
            this
        }
    }

    /**
     * Every call logs a StoryEvent. A missing story or event turns into the text "null" through
     * `toString`.
     */
    private fun trackStoryEvent(
        peltedorEvent: PeltedorEvent?,
        story: Story?,
        storyGroup: StoryGroup?,
        source: String?
    ) {
        val selectedSuperId = AppPrefs.getSelectedGoalId()

        val impressionTrackingState = ImpressionTrackingState().apply {
            this.source = (story?.title).toString()
            category = "zaltetiaGoalLandingScreen"
            label = peltedorEvent?.name.toString()
            isEnabled = true
            action = (story?.index).toString()
            value = selectedSuperId
            extra = source ?: ""
        }

        AnalyticsTracker.track(
            StoryEvent(impressionTrackingState),
            itemView.context
        )

        // Opened groups are matched by enum name and also logged as a component click with group
        // data.
        if (peltedorEvent?.name == PeltedorEvent.StoryGroupOpened.name) {
            val storyGroupEventData = StoryGroupEventData().apply {
                action = "zaltetiaGoalLandingScreen"
                value = selectedSuperId
                extra = source ?: ""
                this.source = storyGroup?.title ?: ""
                // A missing index is stored as the literal "null".
                index = story?.index?.toString() ?: "null"
                sourceType = SourceType.Super
            }

            AnalyticsTracker.track(
                PeltedorComponentClickedEvent(storyGroupEventData),
                itemView.context
            )
        }
    }

    private fun trackComponentEvent(story: Story?, storyComponent: StoryComponent?) {
        val selectedSuperId = AppPrefs.getSelectedGoalId()

        // Same fields as the story event, except the label is the component type and `extra` is
        // the selected goal id passed through the formatter.
        val impressionTrackingState = ClickTrackingState().apply {
            source = (story?.title).toString()
            category = "zaltetiaGoalLandingScreen"
            label = storyComponent?.type?.name.toString()
            action = (story?.index).toString()
            isEnabled = true
            value = selectedSuperId
            extra = DependencyRepository.DateStringFormatterImpl.convert(
                AppPrefs.getSelectedGoalId()
            )
        }

        AnalyticsTracker.track(
            StoryUserReactionEvent(impressionTrackingState),
            itemView.context
        )
    }

    private fun trackError(errorMessage: String) {
        val requestMeta = RequestMeta().apply {
            // The error message is sent in the `requestId` field.
            requestId = errorMessage
            requestType = "ZalteTia Landing Page"
        }

        AnalyticsTracker.track(
            StoryLoadFailedEvent(requestMeta),
            itemView.context
        )
    }

    companion object {
        /**
         * `attachToRoot` is false because the RecyclerView attaches the row view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PeltedorViewHolder {
            val binding: ItemSuperStorylyBinding = DataBindingUtil.inflate(
                inflater, R.layout.item_super_peltedor_layout,
                viewGroup, false
            )
            return PeltedorViewHolder(binding)
        }
    }
}
