/*
 * Shows a goal's landing page as a tab layout over a ViewPager2, with the goal's pitch carousel in
 * a compose view above it. onViewCreated reads the goal id, observes the activity-scoped
 * SyriLinSharedViewModel and asks it to fetch the mini sequence. When the components result
 * arrives, onPageLoaded takes the title and the visible, ordered tabs, then builds the pager once.
 * PageTabAdapter receives this fragment, and getTabFragmentAt and getLegacyTabFragment turn a tab
 * into a list page or an overview page. The remaining public methods take an EmiStatus or banner
 * data and report analytics, open EMI help or open a mandate link.
 */
package com.dornerio.tbapp.tb_super.landingScreenV3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.emi.AutoEmiPaymentClickedEvent
import app.analytics.events.GoalPitchBannerClickedEvent
import app.analytics.events.GoalPitchCarouselEventAttrs
import app.analytics.events.ScreenViewEvent
import app.browser.BrowserOpener
import app.common.ConsumingEventObserver
import app.databinding2.TabsPagerBinding
import app.emi.events.EnableAutoEmiPaymentClickedEventAttributes
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.models.tb_super.menu.PageTabItem
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.valbeMexHowToEnable.EmiHowToEnableActivityBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.landingScreenV2.ObreDexLandingOverviewFragment
import com.dornerio.tbapp.tb_super.lorlalix.LorlaLixFragment
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.GoalAllCaltaZaListFragment
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesFragment
import com.dornerio.tbapp.tb_super.ui.fragments.drariRoList.GalriTraListFragment
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.AllEducatorsFragment
import com.dornerio.tbapp.tb_super.ui.fragments.practice.ObneLiaListFragment
import com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries.SelbeBexListFragment
import com.dornerio.tbapp.valbeMexEMI.emiProcessInfo.EMIHowToEnableAutoValbeMexActivity
import com.google.android.material.tabs.TabLayoutMediator
import theme.appTheme

/**
 * The goal landing page of goals on the page-tab layout: the goal's page tabs (from the server's
 * tab sequence, or a default set when there is none) in a pager, with the goal's pitch carousel on
 * top. The shared landing view model of the activity holds the goal's page data.
 */
class ObreDexLandingV3_1Fragment : BaseFragment() {

    /**
     * Assigned in onCreateView. onPageLoaded and setupPager use it, and they run only from
     * observers tied to the view lifecycle.
     */
    private lateinit var binding: TabsPagerBinding
    private var landingViewModel: SyriLinSharedViewModel? = null
    /**
     * Stays null until a successful load. Null or empty makes the pager fall back to DEFAULT_TABS.
     */
    private var pageTabs: List<PageTabItem>? = null

    var goalId = ""
        private set
    /**
     * Stays empty unless a load succeeds. After an error, tab pages and EMI events are built with
     * an empty title, because they read it at call time.
     */
    var goalTitle = ""
        private set

    companion object {
        private const val SCREEN = "ZalteTia Landing Page"

        /**
         * This is both the fallback tab list and the set of titles that createTabFragment
         * recognises. A position indexes this list directly, so its order is the tab order.
         */
        private val DEFAULT_TABS = listOf(
            "Overview", "Courses", "Test Series", "Live Classes", "Study Notes", "Practice",
            "Super Teachers", "Reviews"
        )

        fun newInstance(bundle: Bundle): ObreDexLandingV3_1Fragment =
            ObreDexLandingV3_1Fragment().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding supplies viewPager, tabLayout and composeView to the rest of the class.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_super_landing_v2, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        goalId = arguments?.getString("goal_id").orEmpty()
        // Scoped to the activity, so this fragment shares page data with the activity's other
        // fragments that use the same view model.
        landingViewModel = ViewModelProvider(requireActivity())[SyriLinSharedViewModel::class.java]
        // Observed with viewLifecycleOwner, so callbacks stop once the view is destroyed and never
        // touch a stale binding.
        landingViewModel?.getComponentsResult()?.observe(viewLifecycleOwner) { onPageLoaded(it) }
        // A promotional lesson of the pitch carousel plays its video.
        landingViewModel?.getPromotionalVideoEvent()?.observe(viewLifecycleOwner, ConsumingEventObserver { (videoId, lessonId) ->
            CourseVideoActivity.startFromLesson(
                requireContext(), lessonId, videoId, lessonId, goalTitle, goalId = goalId, goalTitle = goalTitle
            )
        })
        // Requested after the observers are registered, so the result reaches onPageLoaded through
        // the observer above.
        landingViewModel?.fetchV3MiniSequence(goalId)
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen view on every resume, not only the first.
        AnalyticsTracker.trackScreen(ScreenViewEvent(SCREEN), activity)
    }

    /**
     * Returns null until onViewCreated has run.
     */
    fun getSharedViewModel(): SyriLinSharedViewModel? = landingViewModel

    /** The titles of the default tabs, shown when the goal has no page tab sequence. */
    fun getTabTitles(): List<String> = DEFAULT_TABS

    private fun onPageLoaded(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> {
                // The success result only signals completion; the page data itself is read from
                // the view model.
                val pageData = landingViewModel?.getGoalPageDataWithTabSequence()
                // The title is empty if any link in the chain is null. It is then pushed to the
                // shared view model so other screens can read the title and id.
                goalTitle = pageData?.goalPageData?.data?.goal?.goalProperties?.title.orEmpty()
                landingViewModel?.setGoalTitleAndId(goalTitle, goalId)
                // Tabs with isHidden true are dropped, and null counts as visible. The rest are
                // sorted by order, with a missing order treated as 0. For example, orders 2, null
                // and 1 give null, 1, 2.
                pageTabs = pageData?.sequence
                    ?.filter { it.isHidden != true }
                    ?.sortedBy { it.order ?: 0f }
                // The carousel appears only when there is at least one banner. Otherwise
                // composeView keeps the visibility the layout gave it.
                pageData?.goalPitchBanners?.takeIf { it.isNotEmpty() }?.let { banners ->
                    binding.composeView.visibility = View.VISIBLE
                    binding.composeView.setContent { PitchCarouselBannerComposable(banners, this) }
                }
                // Success and Error both end here. Loading and other results leave the pager
                // untouched.
                setupPager()
            }
            // Without the tab sequence the page opens with the default tabs.
            is RequestResult.Error<*> -> setupPager()
            else -> {}
        }
    }

    private fun setupPager() {
        // Once an adapter is set, later results leave the pager as it is. Tabs from a second load
        // therefore never reach the pager.
        if (binding.viewPager.adapter != null) return
        val tabs = pageTabs
        // The local copy keeps the tab labels in step with the list the adapter got, even if
        // pageTabs is reassigned later.
        binding.viewPager.adapter = PageTabAdapter(tabs, this, childFragmentManager, lifecycle)
        // Swiping is off: pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        // With no server tabs, a label is DEFAULT_TABS at that position. Otherwise it is the
        // server tab's title, so sorted tabs [Overview, Courses] label position 1 "Courses".
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = if (tabs.isNullOrEmpty()) DEFAULT_TABS[position] else tabs[position].title
        }.attach()
    }

    /** The page of the default tab at [position]. */
    fun getTabFragmentAt(position: Int): Fragment = createTabFragment(DEFAULT_TABS[position])

    /**
     * The page of the server's tab at [position]: legacy tabs are the goal's list pages (courses,
     * test series, ...), the others show the tab's components on the overview page.
     */
    fun getLegacyTabFragment(position: Int, pageTabs: List<PageTabItem>): Fragment {
        // position must be a valid index into pageTabs.
        val tab = pageTabs[position]
        // isLegacy set to null or false gives an overview page. A legacy tab whose title
        // createTabFragment does not know also ends up on the overview page.
        return if (tab.isLegacy == true) createTabFragment(tab.title) else createOverviewFragment()
    }

    /**
     * Titles must match exactly, and "Live Class" is accepted alongside "Live Classes". Any other
     * title, "Overview" included, gives the overview page. goalId and goalTitle are read when the
     * page is created.
     */
    private fun createTabFragment(title: String): Fragment = when (title) {
        "Courses" -> AllCoursesFragment.create(goalId, goalTitle, "", "", "", SCREEN, isInLandingViewPager = true)
        "Test Series" -> SelbeBexListFragment.createFragment(goalId, goalTitle, "", "", true, SCREEN, isV3Goal = true)
        "Live Classes", "Live Class" -> GoalAllCaltaZaListFragment.newInstance(goalId, goalTitle, "", "", "", true, isV3Goal = true)
        "Study Notes" -> GalriTraListFragment.newInstance(goalId, goalTitle, "", "", "", "", true, isV3Goal = true)
        "Practice" -> ObneLiaListFragment.newInstance(goalId, goalTitle, "", "", "", "", true, isV3Goal = true)
        "Super Teachers" -> AllEducatorsFragment.create(goalId, goalTitle, SCREEN, true, isV3Goal = true)
        "Reviews" -> LorlaLixFragment.newInstance(goalId, goalTitle)
        else -> createOverviewFragment()
    }

    /**
     * Each call builds a new overview page for the current goal id, marked as opened from the
     * dashboard.
     */
    private fun createOverviewFragment(): Fragment = ObreDexLandingOverviewFragment.newInstance(
        Bundle().apply {
            putString("goal_id", goalId)
            putString("instance_from", "from_dashboard")
        }
    )

    /** What the goal is about: the heading and description of its page. */
    @Composable
    fun AboutGoalUI(goalId: String, goalTitle: String) {
        // With no view model or no page data, the heading falls back to the goalTitle parameter
        // and no description is shown.
        val pageData = landingViewModel?.getGoalPageDataWithTabSequence()
        appTheme {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                // A null or empty heading falls back to the goalTitle parameter.
                Text(
                    text = pageData?.heading?.takeIf { it.isNotEmpty() } ?: goalTitle,
                    style = MaterialTheme.typography.h6
                )
                // The description line is shown only when it is non-empty.
                pageData?.description?.takeIf { it.isNotEmpty() }?.let {
                    Text(text = it, modifier = Modifier.padding(top = 8.dp))
                }
            }
        }
    }

    /** Reports a click on a banner of the goal's pitch carousel that leads to [deeplink] or [url]. */
    fun trackDeeplinkClicked(courseID: String, courseName: String, deeplink: String, referrer: String, url: String?) {
        // A null url is sent as an empty key. context is null if the fragment is detached.
        AnalyticsTracker.trackEvent(
            GoalPitchBannerClickedEvent(
                GoalPitchCarouselEventAttrs(
                    goalID = courseID,
                    goalName = courseName,
                    screen = referrer,
                    deepLink = deeplink,
                    key = url.orEmpty()
                )
            ),
            context
        )
    }

    /** Explains how to turn on auto-pay for the EMIs of [status]. */
    fun onEmiHowToEnable(status: EmiStatus) {
        // A status without a goal id falls back to this page's goal. Null product id and name
        // become empty strings.
        EMIHowToEnableAutoValbeMexActivity.start(
            requireContext(),
            EmiHowToEnableActivityBundle(
                emiId = status.id,
                goalId = status.goalId ?: goalId,
                goalName = goalTitle,
                productId = status.productId.orEmpty(),
                productName = status.productName.orEmpty(),
                payableAmount = status.totalAmountToPay,
                from = SCREEN
            )
        )
    }

    /** Reports that the student chose to set up auto-pay for the EMIs of [status]. */
    fun onEmiStatusTracked(status: EmiStatus) {
        // The plan price is the first payment's amount as text, or empty when there are no
        // payments.
        AnalyticsTracker.trackEvent(
            AutoEmiPaymentClickedEvent(
                EnableAutoEmiPaymentClickedEventAttributes(
                    goalID = status.goalId ?: goalId,
                    goalName = goalTitle,
                    productId = status.productId.orEmpty(),
                    productName = status.productName.orEmpty(),
                    screen = SCREEN,
                    emiPlanPrice = status.payments?.firstOrNull()?.amount?.toString().orEmpty(),
                    payableAmount = status.totalAmountToPay,
                    userType = AppUtils.Instance.getUserType()
                )
            ),
            context
        )
    }

    /** Opens the mandate page of [status]'s EMIs, where auto-pay is set up. */
    fun onMandateLink(status: EmiStatus) {
        // Nothing happens when the mandate link is null or empty.
        status.mandateLink?.takeIf { it.isNotEmpty() }?.let { BrowserOpener.openUrl(requireContext(), it) }
    }
}
