/*
 * Hosts a goal landing screen: a tab strip over a ViewPager2 whose tabs come from a server tab
 * list, with an optional campaign banner above them and a subscription bottom sheet opened by
 * various clicks. Once the view exists, init gets the activity-scoped view models, reads the goal
 * id from the arguments, registers observers and then requests the tab list. A successful result
 * maps server keys to display titles, and an error falls back to a fixed default list; either way
 * the adapter is built only after tabTitles is filled, because the item count, the tab labels and
 * the fragment chosen per page all index into that list. The overview result from the shared view
 * model can show the banner in composeView, which is visible only while the Overview tab is
 * selected and the campaign has not been closed, and it also sets the goal title. Clicks and
 * coupon events all go through showSubscriptionSheet, which first dismisses any sheet already
 * tracked.
 */
package com.dornerio.tbapp.tb_super.landingScreenV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.GameComponentAttributes
import app.analytics.events.GameComponentActivityEvent
import app.analytics.events.ScreenViewEvent
import app.course.ui2.LandingCgEntryPoint
import app.symeto.SymeToSingleton
import app.symeto.GoalEnrollmentScreen
import app.databinding2.TabsPagerBinding
import app.extensions.mirror
import app.landing.SyriLinSharedViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaFragment
import com.dornerio.tbapp.doubt.misc.DoubtsFragment
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.lorlalix.LorlaLixFragment
import com.dornerio.tbapp.tb_super.landingScreen.dialogs.ExamsCoveredBottomSheetDialogFragment
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesFragment
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.AllEducatorsFragment
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.GoalAllCaltaZaListFragment
import com.dornerio.tbapp.tb_super.ui.fragments.practice.ObneLiaListFragment
import com.dornerio.tbapp.tb_super.ui.fragments.drariRoList.GalriTraListFragment
import com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries.SelbeBexListFragment
import obredex.landing.ObreDexLandingV2ViewModel
import theme.appTheme
import paymode.PaymentModeHelper

/**
 * Implements GoalEnrollmentScreen by exposing the goal id, the shared goal title and
 * onGoalSelected, which dismisses the current subscription sheet.
 */
class ObreDexLandingV2Fragment : BaseFragment(), GoalEnrollmentScreen {

    /**
     * True only while the banner is shown and not yet closed; the tab listener reads it to decide
     * whether reselecting Overview brings the banner back.
     */
    private var campaignVisible = false;
    lateinit var binding: TabsPagerBinding
    private lateinit var viewPagerAdapter: FragmentStateAdapter
    /**
     * Display titles in tab order, and the single source for item count, tab labels and which
     * fragment each position creates; it is cleared and rebuilt whenever a tab result arrives.
     */
    val tabTitles = mutableListOf<String>()
    /**
     * Stays empty until readArguments finds "goal_id"; it is passed to the fetch and to every tab
     * fragment, so it must be read before loadGoalDetails runs.
     */
    var goalId = ""
        private set
    private var goalTitle = ""
    private var instanceFrom = "from_dashboard"
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Holds at most one sheet; onGoalSelected dismisses it and clears the reference before any new
     * sheet is created.
     */
    private var subscriptionSheet: AlnoLiaBottomSheet? = null
    /**
     * Passed to tab fragments as their landing-pager flag; nothing in this class reassigns it, so
     * each of them receives true.
     */
    private var showAll: Boolean = true
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    private lateinit var viewModel: ObreDexLandingV2ViewModel
    private var landingViewModel: SyriLinSharedViewModel? = null

    companion object {
        /**
         * The bundle is read in readArguments, which looks for "goal_id" and, optionally,
         * "instance_from".
         */
        fun newInstance(bundle: Bundle): ObreDexLandingV2Fragment {
            val instance = ObreDexLandingV2Fragment()
            instance.arguments = bundle
            return instance
        }
    }

    /**
     * Order matters: the view models must exist before anything touches them, and readArguments
     * must run before the observers and the fetch so that goalId is set. updateTitle publishes
     * "Goal" as a first title until an overview response replaces it.
     */
    private fun init() {
        initViewModel()
        // Clears the shared overview-loaded flag before a new load begins.
        landingViewModel?.setOverviewLoaded(false)
        updateTitle("Goal")
        readArguments()
        initViewModelObservers()
        loadGoalDetails()
    }

    /**
     * Runs each time a usable tab list arrives and builds a new adapter and mediator. The mediator
     * creates one tab per item at attach, so tabTitles must already be filled.
     */
    private fun initAdapter() {
        viewPagerAdapter = object : FragmentStateAdapter(
            childFragmentManager,
            lifecycle
        ) {
            // Read live from tabTitles, so the count follows the list the adapter was built for.
            override fun getItemCount(): Int {
                return tabTitles.size
            }

            override fun createFragment(position: Int): Fragment {
                return createTabFragment(position)
            }
        }
        binding.viewPager.adapter = viewPagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabTitle(tab, position)
        }.attach()
        // Keeps one page on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 1
        // Swiping is disabled, so pages change only by tapping a tab or through selectTab in
        // handleTabNavigation.
        binding.viewPager.isUserInputEnabled = false
        setupTabListener()
    }

    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Compares the displayed label, so this depends on "Overview" being the exact
                // title used in both populateDefaultTabs and applyServerTabs.
                val isOverview = tab?.text == "Overview"

                // Example: if the campaign is active, choosing Courses hides the banner and going
                // back to Overview shows it again; after onClose it stays hidden on every tab.
                if (isOverview && campaignVisible) {
                    binding.composeView.visibility = View.VISIBLE
                } else {
                    binding.composeView.visibility = View.GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so every member that touches it must run after this inflation.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.layout_super_landing_v2, container, false
        )
        return binding.root
    }

    private fun initViewModel() {
        // requireActivity scoping returns the same instances to every fragment in the host
        // activity, which lets the shared view model pass title, clicks and results between them.
        viewModel = ViewModelProvider(requireActivity()).get(ObreDexLandingV2ViewModel::class.java)
        landingViewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Each emitted list opens an exams-covered bottom sheet on the parent fragment manager.
        landingViewModel?.targetCoveredLiveData?.mirror()?.observe(viewLifecycleOwner) { list ->
            val bottomSheet = ExamsCoveredBottomSheetDialogFragment.newInstance(list)
            bottomSheet.show(parentFragmentManager, "ExamsCoveredBottomSheetDialogFragment")
        }

        // The tab list result drives which tabs exist.
        viewModel.resultLiveData.mirror().observe(viewLifecycleOwner) {
            handleTabsResult(it)
        }

        // The overview result drives the banner and the goal title.
        landingViewModel?.enrollResultLiveData?.observe(viewLifecycleOwner) {
            handleOverviewResult(it)
        }

        landingViewModel?.componentClickLiveData3?.mirror()?.observe(viewLifecycleOwner) {
            handleComponentClick(it)
        }

        // Turns a bare coupon code into ComponentClickedData with the current goalId and the
        // shared title, so coupons take the same sheet path as component clicks.
        landingViewModel?.couponCodeLiveData?.mirror()?.observe(viewLifecycleOwner) {
            handleComponentClick(
                ComponentClickedData(
                    goalId = goalId,
                    goalName = landingViewModel?.getGoalTitle() ?: "",
                    couponCode = it
                )
            )
        }

        landingViewModel?.suggestionLiveData2?.mirror()?.observe(viewLifecycleOwner) {
            handleComponentClick(it)
        }
        // The goal type string can switch the selected tab; see handleTabNavigation.
        landingViewModel?.goalTypeLiveData?.mirror()?.observe(viewLifecycleOwner) {
            handleTabNavigation(it)
        }

    }
    /**
     * Requests the tab list for the current goal.
     */
    private fun loadGoalDetails() {
        viewModel.fetchPageComponents(goalId)
    }

    /**
     * Reads the goal id and opening source from the fragment arguments.
     */
    private fun readArguments() {
        // Each key is read only when present, so goalId stays empty and instanceFrom keeps
        // "from_dashboard" if they are missing.
        arguments?.let { bundle ->
            if (bundle.containsKey("goal_id")) {
                goalId = bundle.getString("goal_id")!!
            }
            if (bundle.containsKey("instance_from")) {
                instanceFrom = bundle.getString("instance_from")!!
            }
        }

        // When the id matches the flow id from AlnoLiaFragment, the sheet opens right away. The
        // coupon "" is non-null, so the coupon variant is built, and goalTitle is still "Goal" at
        // this point.
        if (goalId == AlnoLiaFragment.getFlowId()) {
            showSubscriptionSheet(goalId, goalTitle, coupon = "")
        }
    }

    /**
     * Used only when the tab request fails; some labels differ from the server mapping ("Live
     * Class", "mains Questions", "student_reviews"), and createTabFragment accepts both spellings.
     */
    private fun populateDefaultTabs(){
        tabTitles.clear()
        tabTitles.add("Overview")
        tabTitles.add("Courses")
        tabTitles.add("Test Series")
        tabTitles.add("Live Class")
        tabTitles.add("Study Notes")
        tabTitles.add("Practice")
        tabTitles.add("Super Teachers")
        tabTitles.add("mains Questions")
        tabTitles.add("student_reviews")
    }

    private fun fallbackToDefaultTabs() {
        populateDefaultTabs()
        initAdapter()
    }

    /**
     * Result data arrives untyped; anything but a List is ignored and leaves tabTitles untouched.
     * Unknown keys are skipped: ["overview","foo","courses"] gives ["Overview","Courses"]. An
     * empty list, or one with only unknown keys, leaves tabTitles empty and builds no adapter.
     */
    private fun applyServerTabs(tabs: Any?) {
        if (tabs is List<*>) {
            tabTitles.clear()
            if (tabs.isNotEmpty()) {
                for (tab in tabs as List<String>) {
                    when (tab) {
                        "overview" -> tabTitles.add("Overview")
                        "courses" -> tabTitles.add("Courses")
                        "testSeries" -> tabTitles.add("Test Series")
                        "liveClass" -> tabTitles.add("Live Classes")
                        "drariRo" -> tabTitles.add("Study Notes")
                        "practice" -> tabTitles.add("Practice")
                        "teachers" -> tabTitles.add("Super Teachers")
                        "mains Questions" -> tabTitles.add("Mains Questions")
                        "student_reviews" -> tabTitles.add("Reviews")
                    }
                }
            }
            if (tabTitles.isNotEmpty()) initAdapter()
        }
    }


    /**
     * The mediator creates exactly itemCount tabs, so position is always a valid index into
     * tabTitles.
     */
    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    /**
     * Any title not listed falls back to the overview page.
     */
    private fun createTabFragment(position: Int): Fragment {

        return when (tabTitles[position]) {
            "Overview" -> createOverviewFragment()

            "Courses" -> createCoursesFragment()

            "Test Series" -> createTestSeriesFragment()

            "Live Classes", "Live Class" -> createCaltaZaFragment()

            "Study Notes" -> createDrariRoFragment()

            "Practice" -> createPracticeFragment()

            "Super Teachers" -> createEducatorsFragment()

            "mains Questions", "Mains Questions" -> createDoubtsFragment()
            "student_reviews", "Reviews" -> createReviewsFragment()
            else -> createOverviewFragment()
        }
    }

    /**
     * instance_from is always "from_dashboard" here, whatever value readArguments found.
     */
    private fun createOverviewFragment(): Fragment {
        val bundle = Bundle().apply {
            putString("goal_id", goalId)
            putString("instance_from", "from_dashboard")
        }
        return ObreDexLandingOverviewFragment.newInstance(bundle)
    }

    private fun createReviewsFragment(): Fragment {
        return LorlaLixFragment.newInstance(goalId, goalTitle)
    }

    /**
     * Opens the doubts list in mains answer writing mode with an empty entity id and empty
     * analysis info; the goal is passed in through DoubtGoalBundle.
     */
    private fun createDoubtsFragment(): Fragment {
        return DoubtsFragment.createInstance(
            DoubtsBundle().apply {
                entityId = ""
                fromMainsAnswerWriting = true
            },
            false,
            DoubtsOnAnalysisResultInformation(DorlaVia("", "", ""), ""),
            isGoal = true,
            goalBundle = DoubtGoalBundle(goalId, goalTitle),
            isMainsAnswerWriting = true
        )
    }

    private fun createDrariRoFragment(): Fragment {
        return GalriTraListFragment.newInstance(
            goalId = goalId,
            goalTitle = goalTitle,
            pitchLightImage = "",
            pitchDarkImage = "",
            selectedFilterKey = "",
            subjectName = "",
            isInLandingViewPager = showAll
        )
    }

    /**
     * The goal title is passed empty here, and showAll goes in as the fourth, positional argument.
     */
    private fun createEducatorsFragment(): Fragment {
        return AllEducatorsFragment.create(
            goalId = goalId,
            goalTitle = "",
            from = "ZalteTia Landing Page", showAll
        )
    }
    private fun createPracticeFragment(): Fragment {
        return ObneLiaListFragment.newInstance(goalId, "", "", "", "", "", showAll)
    }
    private fun createCoursesFragment(): Fragment {
        return AllCoursesFragment.create(goalId, goalTitle = "", pitchLightImage = "", pitchDarkImage = "", selectedFilterKey = "", from = "", isInLandingViewPager = showAll)
    }
    private fun createTestSeriesFragment(): Fragment {
        return SelbeBexListFragment.createFragment(goalId, "", "", "", showAll,"ZalteTia Landing Page")
    }

    private fun createCaltaZaFragment(): Fragment {
        return GoalAllCaltaZaListFragment.newInstance(goalId, goalTitle, "", "", "", showAll)
    }

    /**
     * Stores the title, empties the toolbar title and publishes the title with the current goalId
     * to the shared view model, where goalTitle2 and the coupon path read it back.
     */
    private fun updateTitle(title: String) {
        goalTitle = title
        (activity as BaseActivity).setToolBarTitle("", "")
        landingViewModel?.setGoalTitleAndId(title, goalId)
    }

    /**
     * Builds one game-component analytics event with the fixed category "Super Landing V2"; the
     * reward flag is sent as the string "true" or "false".
     */
    private fun trackLandingEvent(
        goalId: String,
        campaignId: String,
        campaignType: String,
        eventName: String,
        rewardActive: Boolean
    ) {
        val attrs = GameComponentAttributes(
            goal_id = goalId,
            game_id = campaignId,
            game_type = campaignType,
            game_category = "Super Landing V2",
            action = eventName,
            reward_active = rewardActive.toString(),
            user_email = SymeToSingleton.getUserEmailValue()
        )

        AnalyticsTracker.track(GameComponentActivityEvent(attrs), context)
    }

    private fun handleOverviewResponse(data: Any?) {
        if (data is SyriLinOverviewResponse) {
            // The banner is hidden first, so it stays hidden unless every condition below holds.
            // campaignVisible is reset along with it.
            binding.composeView.visibility = View.GONE
            campaignVisible = false

            // The banner shows only when all three hold: shouldShowCampaign accepts the hidden
            // flag, and both the banner image and the campaign id are non-empty. Otherwise it
            // stays hidden, but the title is still updated below.
            data.cgDetails?.let { cg ->
                val campaignId = cg.id
                val bannerImage = cg.bannerImage
                if (SymeToSingleton.shouldShowCampaign(cg.isHidden)
                    && !bannerImage.isNullOrEmpty()
                    && !campaignId.isNullOrEmpty()
                ) {

                    // A missing reward state means not won, an empty code and description, and
                    // zero skip sessions.
                    val rewardWon = data.cgRewardState?.rewardWon ?: false
                    val code = data.cgRewardState?.coupon?.code ?: ""
                    val desc = data.cgRewardState?.coupon?.shortDesc ?: ""
                    val skipSessions = data.cgRewardState?.skipSessions ?: 0
                    val goalId = data.goalId
                    val campaignType = cg.campaignType ?: ""

                    // A "viewed" event is tracked every time a qualifying overview response
                    // arrives, not just the first time.
                    trackLandingEvent(goalId, campaignId,campaignType,
                        "viewed", rewardWon)

                    // Records the goal and campaign type in SymeToSingleton before the banner is
                    // drawn.
                    SymeToSingleton.setGoal(goalId,data.goalTitle,data.cgDetails?.campaignType ?: "")

                    campaignVisible = true;

                    binding.composeView.visibility = View.VISIBLE
                    // Compose content is replaced on each qualifying response, so the callbacks
                    // capture the latest campaign values.
                    binding.composeView.setContent {
                        appTheme {
                            // The reward shows only when it was won and has a non-empty
                            // description; won with an empty description shows none. A banner
                            // click tracks "clicked" and starts the campaign, and onClose hides
                            // the banner, clears campaignVisible, posts skipSessions and tracks
                            // "closed".
                            LandingCgEntryPoint(
                                imageUrl = bannerImage,
                                rewardActive = rewardWon && desc.isNotEmpty(),
                                rewardText = desc,
                                rewardExpiry = data.cgRewardState?.expiresOn,
                                onBannerClick = {
                                    trackLandingEvent(
                                        goalId = goalId,
                                        campaignId = campaignId,
                                        campaignType = campaignType,
                                        eventName = "clicked",
                                        rewardActive = rewardWon
                                    )
                                    SymeToSingleton.triggerCampaign(
                                        requireContext().applicationContext,
                                        campaignId
                                    )
                                },
                                onUseCouponClick = {
                                    binding.composeView.context?.let { ctx ->

                                        val deeplinkUrl ="testbook://tbapp/purchase/super?goalId=${this@ObreDexLandingV2Fragment.goalId}&couponCode=$code"

                                        // The deeplink uses the fragment's goalId, not the one in
                                        // the response, together with the coupon code captured
                                        // when the banner was built.
                                        val norveRaDeeplinkParams = NorveRaDeeplinkParams()
                                        norveRaDeeplinkParams.deeplink = deeplinkUrl

                                        // Context, deeplink params and navigation target are
                                        // bundled together and handed to BaseObreDexModule.
                                        val event = Triple(
                                            ctx,
                                            norveRaDeeplinkParams,
                                            BaseObreDexModule.NavigationTarget.NAVIGATE_VIA_DEEPLINK
                                        )
                                        BaseObreDexModule.initBaseObreDexModule(
                                            event
                                        )
                                    }
                                },
                                onClose = {
                                    campaignVisible = false;
                                    binding.composeView.visibility = View.GONE
                                    landingViewModel?.postEmiAnalytics(skipSessions)
                                    trackLandingEvent(
                                        goalId = goalId,
                                        campaignId = campaignId,
                                        campaignType = campaignType,
                                        eventName = "closed",
                                        rewardActive = rewardWon
                                    )
                                }
                            )
                        }
                    }
                }
            }

            // Runs for every SyriLinOverviewResponse, whether or not a banner was shown.
            updateTitle(data.goalTitle)
        }
    }

    /**
     * Loading and null change nothing; only Success and Error alter the tabs.
     */
    private fun handleTabsResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Success<*> -> applyServerTabs(result.data)
            is RequestResult.Error -> fallbackToDefaultTabs()
            is RequestResult.Loading, null -> {}
        }
    }

    /**
     * Errors and loading leave the banner and the title as they are.
     */
    private fun handleOverviewResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> handleOverviewResponse(result.data)
            is RequestResult.Error -> {}
            is RequestResult.Loading -> {}
        }
    }

    private fun handleTabNavigation(action: String?) {
        // Only "classes" is handled, and it selects the Courses tab by its title.
        if (action == "classes") {
            binding.tabLayout.selectTab(
                binding.tabLayout.getTabAt(tabTitles.indexOf("Courses"))
            )
        }
    }

    /**
     * Pay mode is converted through PaymentModeHelper, and null partners become "".
     */
    private fun handleComponentClick(data: ComponentClickedData) {
        showSubscriptionSheet(
            data.goalId,
            data.goalName,
            data.couponCode,
            featureType = PaymentModeHelper.getPayMode(data.payModeType),
            partnerName = data.partners.orEmpty()
        )
    }


    /**
     * Opens the subscription bottom sheet for the selected goal.
     */
    private fun showSubscriptionSheet(
        goalId: String?,
        goalName: String?,
        coupon: String?,
        featureCode: String? = "",
        featureType: String? = "",
        partnerName: String? = ""
    ) {
        // Dismisses any open sheet first, so only one sheet is tracked at a time.
        onGoalSelected()
        // A non-null coupon, even "", builds the variant that carries the coupon and its
        // applied-from details; null builds the plain sheet.
        if (coupon != null) {
            subscriptionSheet = AlnoLiaBottomSheet.newInstance(
                goalId = goalId.orEmpty(),
                goalTitle = goalName.orEmpty(),
                screen = "ZalteTia Landing Page",
                couponCode = coupon,
                appliedFromFor = "goalLandingPage",
                appliedFromType = "goal",
                appliedFromComponent = "coupon_component",
                payMode = featureType.orEmpty(),
                partners = partnerName.orEmpty()
            )
        } else {
            subscriptionSheet = AlnoLiaBottomSheet.newInstance(
                goalId = goalId.orEmpty(),
                goalTitle = goalName.orEmpty(),
                screen = "ZalteTia Landing Page",
                payMode = featureType.orEmpty(),
                partners = partnerName.orEmpty()
            )
        }
        // Shown on childFragmentManager, so the sheet belongs to this fragment.
        subscriptionSheet?.show(childFragmentManager, "AlnoLiaBottomSheet")
    }
    override fun onPause() {
        super.onPause()
        // Stops the parent view hierarchy from saving and restoring the ViewPager2's state
        // automatically.
        binding.viewPager.isSaveFromParentEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, not just on first display.
        AnalyticsTracker.trackScreen(
            ScreenViewEvent("ZalteTia Landing Page"),
            activity
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here because the observers need viewLifecycleOwner, which exists only once the
        // view is created.
        init()
    }

    override val goalSubtitle: String get() = goalId

    /**
     * Read from the shared view model, so it reflects the latest title published by updateTitle;
     * it is empty when that view model is null.
     */
    override val goalTitle2: String get() = landingViewModel?.getGoalTitle() ?: ""

    override fun onGoalSelected() {
        subscriptionSheet?.let {
            // A sheet that is no longer added is only dropped, not dismissed.
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once state is
            // saved, which can already be the case when called from onStop.
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        subscriptionSheet = null
    }

    override fun onStop() {
        super.onStop()
        // Closes any open subscription sheet when the screen stops, so it is not left open in the
        // background.
        onGoalSelected()
    }
}
