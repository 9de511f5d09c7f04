/*
 * Hosts a doubts screen: a tab strip over a pager of AllDoubtsFragment pages, an ask-a-doubt
 * entry, a subject-filter icon and a credits banner. createInstance passes the DoubtsBundle
 * through arguments and sets the mode flags (global, mains, exam screen, goal, select course)
 * directly on the instance; onCreateView inflates the binding, and onActivityCreated runs init,
 * which wires everything in a fixed order. An activity-scoped AllDoubtsViewModel supplies credits
 * and fetch state, and a fragment-scoped SubjectFilterViewModel decides whether the filter icon
 * shows. EventBus delivers filter events only between onStart and onStop, and page changes and
 * stops send navigation analytics for the tab being left.
 */
package com.dornerio.tbapp.doubt.misc

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsEventBuilder2
import app.analytics.BannerTexts
import app.analytics.DoubtFilterEventAttributes as DoubtFilterAttributes
import app.analytics.DoubtUserNavigationAttributes
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base_doubt.allDoubt.AllDoubtsBundle
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addDoubt.AddDoubtActivity
import com.dornerio.tbapp.doubt.allDoubts.AllDoubtsFragment
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.common.DoubtOneToOneEnableModel
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.students.CreditData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as RM
import app.common.Event2 as Event
import app.doubt.databinding.DoubtsHomeBinding
import de.greenrobot.event.EventBus
import app.analytics.events.DoubtFilterEvent
import app.analytics.events.DoubtUserNavigationEvent
import app.analytics.events.GkPageViewEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.SelectScreenClickEvent
import viewmodel.factory.TypedViewModelFactory as ViewModelFactory
import pager.DoubtsPagerAdapter
import app.goal.state.AppPrefs
import app.student.repo.StudentCreditsRepository
import app.subjectfilter.FilterEvent
import app.subjectfilter.SubjectFilterViewModel
import app.subjectfilter.SubjectFilterViewModelFactory
import app.doubts.allDoubts.AllDoubtsViewModel

class DoubtsFragment : Fragment() {

    /**
     * Set from an "apply_filter" event and observed in observeViewModels to swap the filter icon
     * between its selected and plain drawables.
     */
    private val filterApplied = MutableLiveData<Boolean>()
    /**
     * Assigned in initViewModel; it is lateinit, so any use before init runs would throw, which is
     * why refreshSharedData checks isInitialized first.
     */
    private lateinit var sharedViewModel: AllDoubtsViewModel
    /**
     * Stays null when entityType is "global", so every use goes through a safe call and the
     * subject-filter fetch and observer are skipped.
     */
    private var subjectFilterViewModel: SubjectFilterViewModel? = null
    private lateinit var binding: DoubtsHomeBinding
    /**
     * These defaults stay in place until readArguments copies values from the DoubtsBundle; with
     * no bundle they remain empty or 0.
     */
    private var entityId = ""
    private var entityType = ""
    /**
     * Only 1 or 2 moves the pager off its first page in initAdapter; any other value starts on
     * page 0.
     */
    private var doubtPage = 0

    private var isFilterActive = false
    private var goalName = ""
    private var screen = ""
    private var answerWritingCategory = ""
    /**
     * Filled by the Pair event subscriber and forwarded to AddDoubtActivity and to the
     * select-course analytics event.
     */
    private var selectedFilter = ""
    /**
     * Analytics and page-type label chosen by resolveSource from the mode flags; it is passed into
     * every page bundle and into every tracked event.
     */
    private var source = ""

    /**
     * Public mode flags that createInstance sets before the fragment is attached; they are not
     * stored in the arguments Bundle.
     */
    var isGlobal = false
    var isMainsAnswerWriting = false
    var isFromInbox = false

    private var analysisInfo: DoubtsOnAnalysisResultInformation? = null
    var isSelectCourse = false
    var isExamScreen = false
    var isGoal = false
    var goalBundle: DoubtGoalBundle? = null
    var isDoubtEnabled = false

    /**
     * Holds the pages in pager order, refilled by createFragments; refreshAllDoubts walks this
     * list.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()
    /**
     * Direct references to each page, null when createFragments did not create that page for the
     * current mode.
     */
    private var allDoubtsFragment: AllDoubtsFragment? = null
    private var myDoubtsFragment: AllDoubtsFragment? = null
    private var myAnswerFragment: AllDoubtsFragment? = null

    private lateinit var adapter: DoubtsPagerAdapter
    /**
     * Last position reported by onPageScrolled; trackTabSelected uses it to credit view count and
     * watch time to a tab.
     */
    private var currentPage = 0

    companion object {
        val TAG: String = DoubtsFragment::class.java.name

        /**
         * doubtPage is not set here, so DoubtsBundle's own default applies and the pager opens on
         * its usual first page.
         */
        fun createDefaultBundle(
            entityId: String,
            entityType: String
        ): DoubtsBundle =
            DoubtsBundle(
                entityId = entityId,
                entityType = entityType,
            )

        /**
         * doubtPage 1 makes initAdapter open the pager on the second tab (index 1).
         */
        fun createType1Bundle(
            entityId: String,
            entityType: String
        ): DoubtsBundle =
            DoubtsBundle(
                entityId = entityId,
                entityType = entityType,
                doubtPage = 1,
            )

        /**
         * doubtPage 2 opens the third tab (index 2), which in the three-tab layout is "Your
         * answers".
         */
        fun createType2Bundle(
            entityId: String,
            entityType: String
        ): DoubtsBundle =
            DoubtsBundle(
                entityId = entityId,
                entityType = entityType,
                doubtPage = 2,
            )

        /**
         * Delegates to createInstance, leaving every other mode flag at its default of false or
         * null.
         */
        fun createWithAnalysis(
            doubtsBundle: DoubtsBundle,
            isGlobal: Boolean,
            information: DoubtsOnAnalysisResultInformation?
        ): DoubtsFragment =
            createInstance(doubtsBundle, isGlobal, information)

        fun createInstance(
            doubtsBundle: DoubtsBundle,
            isGlobal: Boolean = false,
            information: DoubtsOnAnalysisResultInformation?,
            isSelectCourse: Boolean = false,
            isExamScreen: Boolean = false,
            isGoal: Boolean = false,
            goalBundle: DoubtGoalBundle? = null,
            isDoubtEnabled: Boolean = false,
            isMainsAnswerWriting: Boolean = false,
            isFromInbox: Boolean = false,
        ): DoubtsFragment {
            // The DoubtsBundle goes in under "doubts_bundle", the same key readArguments reads
            // back; the flags below are plain field assignments.
            val args = Bundle()
            args.putParcelable("doubts_bundle", doubtsBundle)
            val fragment = DoubtsFragment()
            fragment.arguments = args
            fragment.isGlobal = isGlobal
            fragment.isMainsAnswerWriting = isMainsAnswerWriting
            fragment.isSelectCourse = isSelectCourse
            fragment.isExamScreen = isExamScreen
            fragment.isFromInbox = isFromInbox
            // A null information leaves analysisInfo null, and that null is passed on to every
            // page in createFragments.
            if (information != null) {
                fragment.analysisInfo = information
            }
            fragment.isGoal = isGoal
            fragment.isDoubtEnabled = isDoubtEnabled
            // goalBundle is kept only in goal mode; otherwise it stays null and the page bundles
            // get an empty goalId.
            if (isGoal) {
                fragment.goalBundle = goalBundle
            }
            return fragment
        }
    }

    /**
     * Asks the shared view model to reload credits; the answer comes back through the
     * creditsResult observer into showCreditMessage.
     */
    private fun refreshSharedData() {
        if (this::sharedViewModel.isInitialized) {
            sharedViewModel.getStudentsCredit()
        }
    }

    /**
     * Starts the filter fetch for entityId; its result reaches handleRequestResult through the
     * results observer, so observeViewModels must run first.
     */
    private fun applySubjectFilter() {
        subjectFilterViewModel?.fetchSubjectFilters(entityId, "")

        // disable filter in Mains
        if (isMainsAnswerWriting)
            binding.filterIcon.visibility = View.INVISIBLE
    }

    /**
     * The titles must match the pages made by createFragments, one for one. Mains gets 2 and the
     * exam screen gets 2; TabLayoutMediator reads tabTitles[position] for each page. Every call
     * clears and refills tabTitles.
     */
    private fun buildTabTitles(): List<String> {
        tabTitles.clear()
        when {
            isMainsAnswerWriting -> {
                tabTitles.add(getString(RM.string.question))
                tabTitles.add(getString(com.dornerio.tbapp.doubt.R.string.submissions))
            }

            !isExamScreen -> {
                tabTitles.add(getString(RM.string.all_doubts_title))
                tabTitles.add(getString(RM.string.my_doubts_title))
                tabTitles.add(getString(RM.string.your_answers))
            }

            else -> {
                tabTitles.add(getString(RM.string.all_posts))
                tabTitles.add(getString(RM.string.my_posts))
                // The exam screen also relabels the ask prompt, so this branch touches the binding
                // as well as the titles.
                binding.askDoubtLayout.startNewDiscussionText.text =
                    getString(RM.string.start_new_discussion)
            }
        }
        return tabTitles
    }

    /**
     * On API 33 and above the typed getParcelable overload is used, and older releases use the
     * untyped one; a missing argument or bundle leaves every field at its default.
     */
    private fun readArguments() {
        arguments?.let {
            val doubtsBundle: DoubtsBundle? =
                if (Build.VERSION.SDK_INT >= 33) it.getParcelable(
                    "doubts_bundle",
                    DoubtsBundle::class.java
                )
                else it.getParcelable("doubts_bundle")

            doubtsBundle?.let { bundle ->
                entityId = bundle.entityId
                entityType = bundle.entityType
                doubtPage = bundle.doubtPage
                goalName = bundle.goalName
                screen = bundle.screen
                answerWritingCategory = bundle.answerWritingCategory
            }
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so callbacks stop when the view is destroyed;
     * both filterApplied and fetchingState drive the same icon, and whichever emits last decides
     * the drawable.
     */
    private fun observeViewModels() {
        filterApplied.observe(viewLifecycleOwner) { isApplied ->
            isApplied?.let { updateFilterIcon(it) }
        }
        sharedViewModel.fetchingState.observe(viewLifecycleOwner) {
            updateFilterIcon(it)
        }

        subjectFilterViewModel?.results?.observe(viewLifecycleOwner) {
            handleRequestResult(it as RequestResult<*>)
        }

        sharedViewModel.creditsResult
            .observe(
                viewLifecycleOwner,
            ) { creditDataEvent: Event<CreditData?>? ->
                val creditData = creditDataEvent?.getContentIfNotHandled()
                // Only non-null content from the event wrapper reaches the credit banner.
                if (creditData != null)
                    showCreditMessage(creditData)
            }
    }

    /**
     * The first true flag wins in this order; for example, isGlobal and isGoal both true gives
     * "Global". It reads only the fields createInstance set, so it can run before readArguments.
     */
    private fun resolveSource() {
        source = when {
            isGlobal -> "Global"
            isSelectCourse -> "Select"
            isExamScreen -> "Exam Screen"
            isGoal -> "goal"
            else -> "Course"
        }
    }

    private fun loadProfileImage() {
        ImageLoader.load(
            context = requireContext(),
            view = binding.askDoubtLayout.profilePicIv,
            url = AppPrefs.getProfileImageURL(),
        )
    }

    /**
     * The spinner is cleared as soon as the pages are asked to reload, not when their loads
     * finish.
     */
    private fun setupSwipeRefresh() {
        binding.pullToRefresh.setOnRefreshListener {
            refreshAllDoubts()
            binding.pullToRefresh.isRefreshing = false
        }
    }

    /**
     * Only global mode changes the toolbar: the mains title replaces the doubts title, and the
     * click listener on the toolbar text block is removed.
     */
    private fun setupToolbar() {
        if (isGlobal) {
            (activity as BaseActivity).setToolBarTitle(getString(RM.string.doubts_title), "")
            if (isMainsAnswerWriting) {
                (activity as? BaseActivity)?.setToolBarTitle(getString(RM.string.mains_answer_writing), "")
            }
            (activity as? BaseActivity)?.findViewById<LinearLayout>(com.dornerio.tbapp.ui.R.id.toolbar_texts)?.run {
                (this as? LinearLayout)?.setOnClickListener(null)
            }
        }
    }

    private fun setupFilterButton() {
        // Tapping the icon only posts an "open_filter" FilterEvent on the default bus; this
        // fragment does not open any filter UI itself.
        binding.filterIcon.setOnClickListener {
            EventBus.getDefault().post(FilterEvent("open_filter", ""))
        }

        if (entityType == "product") {
            setupProductFilter()
        }
    }

    /**
     * Routes the filter fetch result; only Success changes the UI.
     */
    private fun handleRequestResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading<*> -> handleLoading()
            is RequestResult.Error<*> -> handleError(requestResult)
            is RequestResult.Success<*> -> handleSuccess(requestResult)
        }
    }

    private fun handleError(requestResult: RequestResult.Error<*>) {
    }

    private fun handleLoading() {
    }

    /**
     * The icon shows only when the data is a non-empty ArrayList and the screen is not mains; any
     * other non-null data hides it, and null data leaves it unchanged.
     */
    private fun handleSuccess(requestResult: RequestResult.Success<*>) {
        (requestResult.data)?.let {
            binding.filterIcon.visibility =
                if (it is ArrayList<*> && it.size > 0 && !isMainsAnswerWriting)
                    View.VISIBLE
                else View.INVISIBLE
        }
    }

    private fun setupProductFilter() {
    }

    /**
     * Reports the tab given by position, using that page's last visible position as viewCount and
     * its elapsed seconds as watchTime. It returns early unless all three pages exist, so mains
     * and exam-screen layouts send nothing. Afterwards it resets the position and restarts the
     * timer of whichever page the pager now shows.
     */
    private fun trackTabSelected(position: Int) {
        val allDoubts = allDoubtsFragment
        val myDoubts = myDoubtsFragment
        val myAnswers = myAnswerFragment
        if (allDoubts == null || myDoubts == null || myAnswers == null) return

        val attributes = DoubtUserNavigationAttributes()
        attributes.category = source

        when (position) {
            0 -> {
                attributes.type = "AllDoubts"
                attributes.viewCount = allDoubts.getLastVisiblePosition()
                attributes.watchTime = allDoubts.getElapsedSeconds()
            }

            1 -> {
                attributes.type = "YourDoubts"
                attributes.viewCount = myDoubts.getLastVisiblePosition()
                attributes.watchTime = myDoubts.getElapsedSeconds()
            }

            else -> {
                attributes.type = "YourAnswers"
                attributes.viewCount = myAnswers.getLastVisiblePosition()
                attributes.watchTime = myAnswers.getElapsedSeconds()
            }
        }

        AnalyticsTracker.trackEvent(
            DoubtUserNavigationEvent(attributes),
            this.context,
        )

        // Index 0 is All doubts, 1 is My doubts and any other index is My answers, which matches
        // the page order only in the three-page layout the guard above ensures.
        when (binding.doubtsViewPager?.currentItem) {
            0 -> {
                allDoubts.setLastVisiblePosition(0)
                allDoubts.startTimer()
            }

            1 -> {
                myDoubts.setLastVisiblePosition(0)
                myDoubts.startTimer()
            }

            else -> {
                myAnswers.setLastVisiblePosition(0)
                myAnswers.startTimer()
            }
        }
    }

    /**
     * Sends one filter event per applied filter, with noOfFilters always "1" and the type taken
     * from source.
     */
    private fun trackFilterApplied() {
        val attributes = DoubtFilterAttributes()
        attributes.studentId = AppPrefs.getUserId()
        attributes.type = source
        // The source "goal" is reported as "ZalteTia" in this event only.
        if (source == "goal") {
            attributes.type = "ZalteTia"
        }
        attributes.noOfFilters = "1"
        AnalyticsTracker.trackEvent(
            DoubtFilterEvent(attributes),
            this.context,
        )
    }

    /**
     * Tells each AllDoubtsFragment page to reload; in practice every page is one, because
     * createFragments creates only that type.
     */
    private fun refreshAllDoubts() {
        for (fragment in fragments) {
            if (fragment is AllDoubtsFragment) {
                fragment.refreshAfterPost()
            }
        }
    }

    /**
     * Maps position to a tab name, so position 1 gives the caption "DoubtsGlobal~YourDoubts"
     * whether or not the screen is global.
     */
    private fun trackTabView(position: Int) {
        val tabName = when (position) {
            0 -> "AllDoubts"
            1 -> "YourDoubts"
            else -> "YourAnswers"
        }
        val tabViewBannerText = BannerTexts()
        tabViewBannerText.heading = "DoubtsGlobal"
        tabViewBannerText.caption = "DoubtsGlobal~$tabName"
        AnalyticsTracker.trackEvent(GkPageViewEvent(tabViewBannerText), this.context)
    }

    /**
     * Leaves exactly one page, the selected one, with subjectFilterEnabled true; the cast relies
     * on every adapter page being an AllDoubtsFragment.
     */
    private fun updateActiveTab(position: Int) {
        for (i in 0 until adapter.itemCount) {
            val fragment = adapter.getFragment(i) as AllDoubtsFragment
            fragment.subjectFilterEnabled = position == i
        }
    }

    /**
     * The filter is offered only on the first tab and never for global or mains screens, matching
     * the rules initViews applies.
     */
    private fun updateFilterVisibility(position: Int) {
        binding.filterIcon.visibility =
            if (position == 0 && entityType != "global" && !isMainsAnswerWriting)
                View.VISIBLE
            else View.INVISIBLE
    }

    /**
     * Order matters: readArguments must precede initViews and initAdapter, which read entityType
     * and entityId; initViewModel must precede observeViewModels because sharedViewModel is
     * lateinit; applySubjectFilter runs last so its result is observed.
     */
    private fun init() {
        resolveSource()
        readArguments()
        initViews()
        initViewModel()
        observeViewModels()
        setupToolbar()
        initAdapter()
        setupFilterButton()
        setupSwipeRefresh()
        applySubjectFilter()
    }

    /**
     * Titles are built after the pages so the two lists match by position; TabLayoutMediator reads
     * tabTitles for each tab as it attaches.
     */
    private fun initAdapter() {
        adapter = DoubtsPagerAdapter(
            fm = childFragmentManager,
            lifecycle = lifecycle,
            fragments = createFragments(),
        )

        buildTabTitles()

        binding.doubtsViewPager.adapter = adapter
        // A limit of 3 keeps every page created, so the page references used by tracking and
        // updateActiveTab stay backed by live fragments; swiping is off, so pages change only
        // through tab taps or code.
        binding.doubtsViewPager.offscreenPageLimit = 3
        binding.doubtsViewPager.isUserInputEnabled = false

        TabLayoutMediator(
            binding.doubtsTabs,
            binding.doubtsViewPager,
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // For example, a bundle from createType2Bundle jumps straight to index 2.
        if (doubtPage in 1..2) {
            binding.doubtsViewPager.currentItem = doubtPage
        }

        (adapter.getFragment(binding.doubtsViewPager.currentItem) as AllDoubtsFragment)
            .subjectFilterEnabled = true

        // The callback is registered after the initial jump, so it does not see that first move.
        binding.doubtsViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Runs on every scroll frame, so it holds the position most recently reported
                // while a page change is under way.
                currentPage = position
            }

            // The tab being credited is tracked before the visibility and active-page flags move
            // to the new position.
            override fun onPageSelected(position: Int) {
                trackTabSelected(currentPage)
                trackTabView(position)
                updateFilterVisibility(position)
                updateActiveTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * ViewModelProvider(requireActivity()) scopes the shared model to the activity, so sibling
     * fragments there get the same instance, and the factory lambda runs only when no instance
     * exists yet.
     */
    private fun initViewModel() {
        sharedViewModel =
            ViewModelProvider(
                requireActivity(),
                ViewModelFactory(AllDoubtsViewModel::class) {
                    AllDoubtsViewModel(StudentCreditsRepository())
                },
            )[AllDoubtsViewModel::class.java]

        // The subject-filter model is scoped to this fragment and created only for non-global
        // entities.
        if (entityType != "global")
            subjectFilterViewModel =
                ViewModelProvider(this, SubjectFilterViewModelFactory())[SubjectFilterViewModel::class.java]
    }

    /**
     * GONE removes the views from the layout; later updates for mains set INVISIBLE at most, and
     * no update for global or mains ever sets VISIBLE.
     */
    private fun initViews() {
        loadProfileImage()
        binding.askDoubtLayout.root.setOnClickListener { openAddDoubt() }

        // disable ask a doubt button in Mains
        if (isMainsAnswerWriting) binding.askDoubtLayout.root.visibility = View.GONE

        // disable filter in Global and in Mains
        if (entityType == "global" || isMainsAnswerWriting)
            binding.filterIcon.visibility = View.GONE
    }

    /**
     * The screen opens only while the fragment has a context; the select-course analytics event is
     * sent only when isSelectCourse is set.
     */
    private fun openAddDoubt() {
        context?.let {
            AddDoubtActivity.start(
                context = requireContext(),
                extras = AddDoubtActivity.AddDoubtStartExtras(
                    entityId = entityId,
                    incentiveText = "",
                    isSelectCourse = isSelectCourse,
                    selectedFilter = selectedFilter,
                    isExamScreen = isExamScreen,
                    goalDoubtData = goalBundle,
                )
            )
        }

        if (isSelectCourse)
            AnalyticsTracker.trackEvent(
                SelectScreenClickEvent(
                    buildAskDoubtEvent(
                        selectedCourseId = entityId,
                        selectedFilter = selectedFilter,
                        screen = "SelectCourseInternal",
                        action = "AskYourDoubt",
                    ),
                ),
                context,
            )
    }

    /**
     * Does nothing unless remote config enables the one-to-one section. A missing allotment hides
     * the banner, a null leftCredit counts as 0, and a negative count hides it. For example, 3
     * replaces "{X}" with "3 Credits", 1 gives "1 Credit", and 0 shows the no-credit message.
     */
    private fun showCreditMessage(creditData: CreditData?) {
        val remoteConfigManager = RemoteConfigManager.getInstance()
        val model: DoubtOneToOneEnableModel? = remoteConfigManager.doubtOneToOneEnable()
        if (model == null || !model.showOneOnOneDoubtSection) {
            return
        }
        creditData?.let {
            val details = it.creditDetails
            if (details?.doubtAllottedInfo == null) {
                binding.creditStatusLayout.visibility = View.GONE
            } else {
                val leftCredits = details?.doubtAllottedInfo?.leftCredit ?: 0
                if (leftCredits < 0) {
                    binding.creditStatusLayout.visibility = View.GONE
                } else {
                    binding.creditStatusLayout.visibility = View.VISIBLE
                    val messageData = if (leftCredits > 1) {
                        val creditsLeftText = getString(RM.string.x_credit_left_message)
                        creditsLeftText.replace("{X}", "$leftCredits Credits")
                    } else if (leftCredits == 1) {
                        val creditsLeftText = getString(RM.string.x_credit_left_message)
                        creditsLeftText.replace("{X}", "$leftCredits Credit")
                    } else {
                        getString(RM.string.no_credit_left_message)
                    }
                    binding.creditStatusText.text = messageData
                }
            }
        }
    }

    /**
     * Skips the update when the fragment has no context, for example after it has been detached.
     */
    private fun updateFilterIcon(it: Boolean) {
        if (context != null) {
            if (it) {
                binding.filterIcon.setImageResource(RM.drawable.ic_filter_selected)
            } else {
                binding.filterIcon.setImageResource(RM.drawable.ic_filter)
            }
        }
    }

    /**
     * Runs init here, after onCreateView has set binding, since almost every init step touches the
     * binding.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding: DoubtsHomeBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.doubts_fragment,
                container,
                false,
            )
        this.binding = binding
        return binding.root
    }

    /**
     * Credits are reloaded on every resume, and the appreciation dialog is offered on the first
     * page, in its all-correct variant for global screens.
     */
    override fun onResume() {
        super.onResume()
        refreshSharedData()
        AnalyticsTracker.trackScreen(ScreenViewEvent("Doubt"), context)

        if (!isMainsAnswerWriting) {
            allDoubtsFragment?.showAppreciationDialog(
                shouldShowEverythingCorrectDialog = entityType == "global",
                pageType = source,
            )
        }
    }

    /**
     * Registering in onStart and unregistering in onStop limits both onEventMainThread handlers to
     * the started state.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // track the analytics
        trackTabSelected(currentPage)
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * The three bundle builders differ only in pageType, which tells each AllDoubtsFragment which
     * list it shows; everything else comes from the parsed arguments and source.
     */
    private fun buildAllDoubtsBundle(): AllDoubtsBundle {
        return AllDoubtsBundle(
            productId = entityId,
            pageType = "all_doubts_page",
            entityType = entityType,
            type = source,
            isFromMainsAnswerWriting = isMainsAnswerWriting,
            goalId = goalBundle?.goalId ?: "",
            goalName = goalName,
            screen = screen,
            answerWritingCategory = answerWritingCategory,
        )
    }

    private fun buildMyAnswerBundle(): AllDoubtsBundle {
        return AllDoubtsBundle(
            productId = entityId,
            pageType = "my_answer_doubt_page",
            entityType = entityType,
            type = source,
            isFromMainsAnswerWriting = isMainsAnswerWriting,
            goalId = goalBundle?.goalId ?: "",
            goalName = goalName,
            screen = screen,
            answerWritingCategory = answerWritingCategory,
        )
    }

    private fun buildMyDoubtsBundle(): AllDoubtsBundle {
        return AllDoubtsBundle(
            productId = entityId,
            pageType = "my_doubts_page",
            entityType = entityType,
            type = source,
            isFromMainsAnswerWriting = isMainsAnswerWriting,
            goalId = goalBundle?.goalId ?: "",
            goalName = goalName,
            screen = screen,
            answerWritingCategory = answerWritingCategory,
        )
    }

    /**
     * The first page is always created; mains drops My doubts and the exam screen drops My
     * answers. So a normal screen gets 3 pages, mains or exam screen alone gets 2, and both
     * together get 1.
     */
    private fun createFragments(): List<Fragment> {
        fragments.clear()
        allDoubtsFragment = AllDoubtsFragment.newInstance(buildAllDoubtsBundle(), analysisInfo)
        fragments.add(allDoubtsFragment!!)

        if (!isMainsAnswerWriting) {
            myDoubtsFragment = AllDoubtsFragment.newInstance(buildMyDoubtsBundle(), analysisInfo)
            fragments.add(myDoubtsFragment!!)
        }

        if (!isExamScreen) {
            myAnswerFragment = AllDoubtsFragment.newInstance(buildMyAnswerBundle(), analysisInfo)
            fragments.add(myAnswerFragment!!)
        }

        return fragments
    }

    /**
     * setScreen and the label prefix are fixed to "SelectCourseInternal", while the screen
     * argument goes into the source and event label; for example, course "c1" gives the event
     * label "SelectCourseInternal~c1~AskADoubt~InputArea".
     */
    private fun buildAskDoubtEvent(
        selectedCourseId: String,
        selectedFilter: String,
        screen: String,
        action: String,
    ): AnalyticsEventBuilder2 {
        return AnalyticsEventBuilder2().apply {
            setScreen("SelectCourseInternal")
            setLabel("SelectCourseInternal~$selectedCourseId")
            setAction(action)
            setSource(screen)
            setEventLabel("$screen~$selectedCourseId~AskADoubt~InputArea")
        }
    }

    //region Event Bus Subscription

    fun onEventMainThread(event: FilterEvent) {
        // Events arriving while the fragment is not marked visible to the user are ignored.
        if (!userVisibleHint) return
        if (event.key == "apply_filter" && event.value is SubjectFilter) {
            // An empty SubjectFilter id counts as no filter and restores the plain icon; the
            // applied event is tracked either way.
            filterApplied.value = (event.value as SubjectFilter).id.isNotEmpty()
            trackFilterApplied()
        }
    }

    fun onEventMainThread(data: Pair<String, Boolean>) {
        // Stores the filter label and active flag from the posted pair; the label is used the next
        // time the add-doubt screen opens.
        selectedFilter = data.first
        isFilterActive = data.second
    }

    //endregion
}
