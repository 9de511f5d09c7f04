/*
 * Shows a purchased goal's screen: a ViewPager2 of child tab fragments with a tab strip, a toolbar
 * title that opens goal selection, and a menu that shows notification and announcement counts.
 * After the view is created, init reads the goal id and title from the arguments, starts loads on
 * the activity-scoped ZalteTiaViewModel and SuperHelpViewModel, and then observes their results.
 * The tab sequence result drives setupViewPager, which fills the adapter and tabTitles together.
 * Counts are stored in fields, and invalidateOptionsMenu makes the menu callbacks run again so
 * they can draw those counts. onResume reloads the notification count, the announcement count and
 * the tab sequence each time the screen returns.
 */
package com.dornerio.tbapp.tb_super.postPurchase

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import analyticsevents.ExamEnrolledEvent
import analyticsevents.GoalChangedEvent
import analyticsevents.GoalPageEvent
import analyticsevents.ThreeDotsOptionClickedEvent
import eventattributes.ExamEnrolledEventAttributes
import eventattributes.GoalChangedEventAttributes
import eventattributes.GoalPageEventAttributes
import eventattributes.ThreeDotsOptionAttributes
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.skydoves.balloon.Balloon
import com.dornerio.tbapp.analytics.AnalyticsTracker as Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager as FirebaseHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes
import com.dornerio.tbapp.announcement_module.announcements.AnnouncementActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.customviews.BadgeDrawable
import com.dornerio.tbapp.feedback.generic.LetsProceedBottomFragment
import com.dornerio.tbapp.models.brisaZo.generic.GenericFeedbackFormRequest
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.params.NotificationActivityParams
import com.dornerio.tbapp.models.params.SuperSearchActivityParams
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.models.tb_super.goalpage.TabSequence
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.preferences.GoalPreferences
import com.dornerio.tbapp.network.NetworkUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.NotificationRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.resource_module.R as RM
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.tb_super.postPurchase.course.GalraVelCourseFragment
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.GalraVelCourseV2Fragment
import com.dornerio.tbapp.tb_super.postPurchase.dashboard.GalraVelDashboardFragment
import com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.superHelp.SuperHelpActivity
import com.dornerio.tbapp.tb_super.postPurchase.practice.GalraVelPracticeFragment
import com.dornerio.tbapp.tb_super.postPurchase.drariRo.GalraVelDrariRoFragment
import com.dornerio.tbapp.tb_super.postPurchase.testseries.presentation.TestSeriesFragment
import com.dornerio.tbapp.tb_super.preLandingScreen.v2.GoalSelectionActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.AllEducatorsFragment
import zaltetia.peltedor.SuperHelpViewModel
import zaltetia.peltedor.SuperHelpViewModelFactory
import brisazo.BrisaZoViewModel as GenericFeedbackViewModel
import brisazo.BrisaZoViewModelFactory as GenericFeedbackViewModelFactory
import app.extensions.asLiveData
import app.databinding2.GalraVelBinding
import app.module.fragments.MutableFragmentListAdapter as SuperPurchasedPagerAdapter
import app.obredex.landing.GalraVelDashboardRepo
import app.obredex.landing.GalraVelRepo
import app.analytics.events.ScreenViewEvent as ScreenVisitedEvent
import app.analytics.events.ZaltetiaSubjectNotesVisitedEvent as SubjectNotesVisitedEvent
import galravel.GalraVelSharedViewModel as ZalteTiaViewModel
import alnolia.AlnoLiaCallback
import goaldetails.GoalDetailsProvider
import app.goal.state.AppPrefs
import navigation.ActivityLauncher
import app.common.ConsumingEventObserver as EventObserver
import viewmodel.factory.TypedViewModelFactory as ViewModelFactory
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom
import java.util.ArrayList
import java.util.Locale

/**
 * Hosts the tab pager for a purchased goal and its toolbar menu. It also gives the goal id and
 * title to other code through GoalDetailsProvider, and dismisses the subscription sheet through
 * AlnoLiaCallback.
 */
class GalraVelFragment : BaseFragment(), GoalDetailsProvider, AlnoLiaCallback {
    /**
     * Assigned in onCreateView. Every observer, pager and menu method reads it, so none of them
     * may run before the view exists.
     */
    lateinit var binding: GalraVelBinding
    /**
     * Obtained in initViewModels from the activity's ViewModelProvider. refreshGoalData and
     * observeViewModels use it right after that, which is why init calls initViewModels first.
     */
    lateinit var superHelpViewModel: SuperHelpViewModel
    private lateinit var genericFeedbackViewModel: GenericFeedbackViewModel
    /**
     * Source of the switches that pick which toolbar items show, and of the course visit
     * threshold. Only this class can replace it.
     */
    var firebase: FirebaseHelper = FirebaseHelper.getInstance()
        private set
    /**
     * Unseen notification count from the last successful notification response.
     * onCreateOptionsMenu and onPrepareOptionsMenu turn it into the badge and the count text.
     */
    private var unseenCount: Int = 0
    /**
     * Scoped to the host activity through activityViewModels. The factory runs only when no
     * instance exists yet for that activity, and later requests made the same way get the existing
     * instance.
     */
    private val zalteTiaViewModel: ZalteTiaViewModel by activityViewModels {
        ViewModelFactory(ZalteTiaViewModel::class) {
            ZalteTiaViewModel(GalraVelRepo(resources), NotificationRepo())
        }
    }
    /**
     * Total announcement count from announcementCountLiveData. onPrepareOptionsMenu subtracts
     * viewedCount from it to get the number shown.
     */
    var announcementCount: Int = 0
    /**
     * Announcements already seen, taken from announcementCountEvent.
     */
    var viewedCount: Int = 0
    /**
     * Set by the showNewCourseUi observer. addTabs reads whatever value is held when the tab
     * sequence result arrives to choose the V2 course fragment.
     */
    private var showV2: Boolean = false
    /**
     * Passed to the V2 course fragment as showForYou. It is read the same way as showV2.
     */
    private var showForYou: Boolean = false
    /**
     * Created on the first expiry or renewal event and reused for later shows. onGoalSelected
     * dismisses it.
     */
    private var alnoLiaBottomSheet: AlnoLiaBottomSheet? = null
    /**
     * Updated on every page selection. onOptionsItemSelected hands it to search as tabNo.
     */
    var currentTabPosition: Int = 0
    /**
     * Replaced by a new adapter each time setupViewPager runs.
     */
    private lateinit var adapter: SuperPurchasedPagerAdapter
    /**
     * Set only on the default path of addTabs, when the tab sequence is empty.
     */
    private var drariRoFragment: Fragment? = null
    private var practiceFragment: Fragment? = null
    /**
     * Requested tab name from the arguments. selectInitialTab matches it case-insensitively as a
     * substring of the tab titles.
     */
    private var selectedTab: String? = null
    /**
     * Forwarded to the child tabs only when it is non-empty.
     */
    private var courseTagId: String? = null
    /**
     * Built by showGoalChangeTooltip and dismissed by its Got it button.
     */
    private var balloon: Balloon? = null
    /**
     * Id of the first group from a successful groups result. It stays empty when the list is empty
     * or the request fails.
     */
    var selectedSubjectId = ""
    /**
     * Kept parallel to the adapter: entry i is the title of the i-th fragment added. The
     * TabLayoutMediator and onPageSelected look titles up by position.
     */
    val tabTitles = ArrayList<String>()
    /**
     * Analytics event and screen names chosen by the last page selection.
     */
    var eventName = ""
    var screenName = ""
    /**
     * Read from the arguments and exposed through getCurrentGoalId. Only this class can change it.
     */
    var goalId = ""
        private set
    private var goalTitle = ""
    /**
     * Origin label read from the arguments and passed on to every child tab.
     */
    private var fromScreen = ""

    companion object {
        /**
         * The bundle becomes the arguments, so it should carry the keys readArguments looks for:
         * goal_id, goal_title, selected_tab, from and courseTagId.
         */
        fun newInstance(bundle: Bundle): GalraVelFragment {
            val fragment = GalraVelFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Called from onViewCreated. The order matters: the view models must exist before
     * refreshGoalData and the observers use them, and goalId and goalTitle must be read before any
     * request or the toolbar uses them.
     */
    private fun init() {
        initViewModels()
        readArguments()
        refreshGoalData()
        observeViewModels()
        setupToolbar()
        logExamEnrolledEvent()
        // The tooltip shows only when the flag check returns true and the stored goal page visit
        // count is exactly 1.
        if (FirebaseHelper.getInstance().isGoalChangeTooltipEnabled() == true && AppPrefs.getGoalPageVisitCount() == 1) {
            // Any exception while building or anchoring the tooltip is printed and swallowed, so
            // the rest of init still runs.
            try {
                showGoalChangeTooltip()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs last. It only needs goalId and the feedback view model.
        requestGenericFeedback()
    }

    /**
     * Both view models are scoped to the host activity, so they outlive this fragment's view.
     */
    fun initViewModels() {
        activity?.let {
            superHelpViewModel = ViewModelProvider(
                it,
                SuperHelpViewModelFactory(GalraVelDashboardRepo(resources))
            ).get(SuperHelpViewModel::class.java)

            genericFeedbackViewModel = ViewModelProvider(
                it,
                GenericFeedbackViewModelFactory()
            ).get(GenericFeedbackViewModel::class.java)
        }
    }

    /**
     * Absent goal_id, goal_title and courseTagId become empty strings, and an absent from becomes
     * "Super Purchased Fragment". selected_tab stays null when absent.
     */
    private fun readArguments() {
        arguments?.let {
            goalId = it.getString("goal_id") ?: ""
            goalTitle = it.getString("goal_title") ?: ""
            selectedTab = it.getString("selected_tab")
            fromScreen = it.getString("from") ?: "Super Purchased Fragment"
            courseTagId = it.getString("courseTagId") ?: ""
        }
    }

    /**
     * Starts every goal-dependent load, and the results come back through observeViewModels. It
     * runs in init and again whenever enrollmentTrigger turns true.
     */
    private fun refreshGoalData() {
        zalteTiaViewModel.getGroups(
            SuperRequestBundle(goalId)
        )
        zalteTiaViewModel.loadTabSequence(goalId)
        // Its result feeds courseVisitCountEvent, which can move the pager to the second tab.
        zalteTiaViewModel.getCoursePageVisitCount(goalId)
        superHelpViewModel.fetchAnnouncementListCount(
            SuperRequestBundle(goalId)
        )
        // Reads the count from the database. fetchAnnouncementListCount above asks for the list
        // count separately.
        superHelpViewModel.fetchAnnouncementCountFromDb(goalId)
    }

    /**
     * The title is the goal title followed by a drop-down glyph string, and the whole toolbar text
     * block opens goal selection. The views are looked up in the activity layout, so either may be
     * missing.
     */
    private fun setupToolbar() {
        val goalTitleString = "$goalTitle ${getString(RM.string.unicode_drop_down)}"
        (activity as BaseActivity).setToolBarTitle(goalTitleString, "")
        val toolbarSubheading = (activity as BaseActivity).findViewById<TextView>(R.id.toolbar_sub_title)
        val toolbarTitleContainer = (activity as BaseActivity).findViewById<LinearLayout>(R.id.toolbar_texts)
        toolbarSubheading?.setTextColor(Color.WHITE)
        toolbarTitleContainer?.setOnClickListener { onToolbarTitleClicked(it) }
    }

    /**
     * Logs the click against the goal stored in AppPrefs, which is not necessarily this fragment's
     * goalId, and then starts GoalSelectionActivity.
     */
    private fun onToolbarTitleClicked(view: View) {
        val bnfEvent = GoalChangedEventAttributes().apply {
            setEventCategory(AppPrefs.getSelectedGoalId())
            setItemClicked("ZalteTiaGoalChanged")
            setScreenName(Analytics.getCurrentScreenName())
            setEntityId(DependencyRepository.getGoalName(AppPrefs.getSelectedGoalId()))
        }
        Analytics.trackEvent(GoalChangedEvent(bnfEvent), binding.root.context)
        context?.let {
            GoalSelectionActivity.start(it)
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again when a new view is created. Results read through getContentIfNotHandled or
     * EventObserver act only once, so a recreated view does not replay them.
     */
    private fun observeViewModels() {
        zalteTiaViewModel.groupsLiveData.asLiveData().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { result ->
                if (result is RequestResult.Success) {
                    // Only the first group is kept. For groups [a, b], selectedSubjectId becomes
                    // a's id.
                    if ((result.data as List<SimpleRadio>).size > 0) {
                        selectedSubjectId = (result.data as List<SimpleRadio>)[0].id
                    }
                }
            }
        }

        // Every non-null preferences value goes to showLetsProceedSheet, which decides whether a
        // sheet is shown.
        zalteTiaViewModel.goalPreferences.asLiveData().observe(viewLifecycleOwner) {
            it?.let { goalPreferences ->
                showLetsProceedSheet(goalPreferences)
            }
        }

        zalteTiaViewModel.tabPositionEvent.asLiveData().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                // Setting currentItem this way scrolls with animation. That still works while user
                // swiping is disabled.
                binding.purchasedPager.currentItem = it
            }
        }

        zalteTiaViewModel.navigationEvent.asLiveData().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                binding.purchasedPager.currentItem = it
            }
        }

        // The sheet title is the value of the first goalTitle entry, or an empty string when that
        // list is null or empty.
        zalteTiaViewModel.goalSubExpiryData.asLiveData().observe(viewLifecycleOwner, EventObserver {
            val title = if (!it.goalSubData?.goalTitle.isNullOrEmpty()) {
                it.goalSubData?.goalTitle?.get(0)?.value ?: ""
            } else {
                ""
            }
            // The sheet is created at most once per fragment and shared with the renewal observer
            // below.
            alnoLiaBottomSheet ?: AlnoLiaBottomSheet.newInstance(goalId, title).also { alnoLiaBottomSheet = it }
            alnoLiaBottomSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
        })
        zalteTiaViewModel.goalSubRenewalData.asLiveData().observe(viewLifecycleOwner, EventObserver {
            val title = if (!it.goalSubData?.goalTitle.isNullOrEmpty()) {
                it.goalSubData?.goalTitle?.get(0)?.value ?: ""
            } else {
                ""
            }
            alnoLiaBottomSheet ?: AlnoLiaBottomSheet.newInstance(goalId, title).also { alnoLiaBottomSheet = it }
            alnoLiaBottomSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
        })
        // Payment starts only when the host is a BasePaymentActivity. Otherwise the event is
        // ignored.
        zalteTiaViewModel.installmentPaymentData.asLiveData().observe(viewLifecycleOwner, EventObserver {
            (activity as? BasePaymentActivity)?.startPayment(it)
        })

        // Each count change invalidates the menu, which reruns onPrepareOptionsMenu to redraw the
        // announcement count.
        superHelpViewModel.announcementCountLiveData.asLiveData().observe(viewLifecycleOwner) {
            announcementCount = it
            activity?.invalidateOptionsMenu()
        }

        superHelpViewModel.announcementCountEvent.asLiveData().observe(viewLifecycleOwner) {
            viewedCount = it
            activity?.invalidateOptionsMenu()
        }

        // Moves to the second tab while the visit count is at or below the remote threshold. With
        // a threshold of 3, a count of 2 selects index 1 and a count of 4 leaves the pager alone.
        zalteTiaViewModel.courseVisitCountEvent.asLiveData().observe(viewLifecycleOwner) {
            val visitCount = it!!.toLong()
            if (visitCount <= firebase.dalteViaPageVisitCounter()) {
                selectSecondTab()
            }
        }

        // A non-success result still builds the pager, using an empty list that makes addTabs fall
        // back to the default six tabs.
        zalteTiaViewModel.tabSequenceResult.asLiveData().observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                setupViewPager(result.data.orEmpty().filterNotNull())
            } else {
                setupViewPager(ArrayList())
            }
        }

        zalteTiaViewModel.showNewCourseUi.asLiveData().observe(viewLifecycleOwner) { showV2 ->
            this.showV2 = showV2
        }

        zalteTiaViewModel.courseForYouAvailable.asLiveData().observe(viewLifecycleOwner) {
            showForYou = it
        }

        // The result is handled in handleNotificationResult, which updates unseenCount and the
        // menu.
        zalteTiaViewModel.notificationCountResult.asLiveData().observe(viewLifecycleOwner) {
            handleNotificationResult(it)
        }

        superHelpViewModel.helpEvent.asLiveData().observe(viewLifecycleOwner) {
            it == true
        }

        // When enrollmentTrigger turns true, all goal data is reloaded. setupViewPager later jumps
        // to Courses and clears the flag.
        zalteTiaViewModel.enrollmentTrigger.asLiveData().observe(viewLifecycleOwner) {
            if (it) {
                refreshGoalData()
            }
        }
    }

    /**
     * Runs on every tab sequence result, including those loaded in onResume. A page limit of 2
     * keeps two pages alive on each side of the current one. isSaveEnabled false stops the pager
     * from restoring its own saved state. With user input off, pages change only through the tabs
     * or code.
     */
    private fun setupViewPager(list: List<TabSequence>) {
        adapter = SuperPurchasedPagerAdapter(childFragmentManager, lifecycle)
        binding.purchasedPager.offscreenPageLimit = 2
        binding.purchasedPager.adapter = adapter
        binding.purchasedPager.isSaveEnabled = false
        binding.purchasedPager.isUserInputEnabled = false
        // addTabs must fill the adapter and tabTitles before the mediator attaches, because the
        // mediator reads tabTitles by position.
        addTabs(adapter, list)
        setupTabLayout(binding.purchasedTabs, binding.purchasedPager)
        binding.purchasedPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentTabPosition = position
                // The selected title is compared with localized strings to pick analytics names.
                // The Teachers tab and unknown positions fall to the last branch and are still
                // logged with empty names.
                val title = tabTitles.getOrNull(position) ?: ""
                if (title == context?.getString(RM.string.dashboard_title)) {
                    eventName = "zaltetia_dashboard_clicked"
                    screenName = "GalraVelDashboard"
                } else if (title == context?.getString(RM.string.courses)) {
                    eventName = "global_zaltetia_course_page_visited"
                    screenName = "GalraVelCourses"
                } else if (title == context?.getString(RM.string.study_notes_title)) {
                    eventName = "global_zaltetia_notes_page_visited"
                    screenName = "GalraVelDrariRo"
                } else if (title == context?.getString(RM.string.practice)) {
                    eventName = "global_zaltetia_practice_page_visited"
                    screenName = "GalraVelPractice"
                } else if (title == context?.getString(RM.string.test_series)) {
                    eventName = "global_zaltetia_testseries_page_visited"
                    screenName = "GalraVelTestSeries"
                } else {
                    eventName = ""
                    screenName = ""
                }
                logSubjectNotesVisited(screenName, eventName)
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        // selectInitialTab runs first. The enrollment jump below, when it happens, overrides its
        // choice.
        selectInitialTab()
        // When enrollment caused the reload, the pager jumps to Courses without animation and the
        // flag is cleared, so later rebuilds keep the user's tab.
        if (zalteTiaViewModel.enrollmentTrigger.value == true) {
            binding.purchasedPager.setCurrentItem(tabTitles.indexOf(getString(RM.string.courses)), false)
            zalteTiaViewModel.enrollmentTrigger.value = false
        }
    }

    /**
     * Hands the current total to setAnnouncementCounter, logs the click with the goal title,
     * redraws the menu and opens this goal's announcements.
     */
    private fun onAnnouncementClick(view: View) {
        superHelpViewModel.setAnnouncementCounter(announcementCount)
        val eventAttributes = GoalPageEventAttributes()
        eventAttributes.setGoalTitle(goalTitle)
        Analytics.trackEvent(GoalPageEvent(eventAttributes, "goal_page_announcements_clicked"), context)

        activity?.invalidateOptionsMenu()

        context?.let {
            AnnouncementActivity.start(it, goalId, "goals")
        }
    }

    /**
     * Opens notifications with default params through ActivityLauncher, and only while a context
     * is attached.
     */
    private fun onNotificationClick(view: View) {
        if (context != null) {
            val context = requireContext()
            val params = NotificationActivityParams()
            ActivityLauncher.launch(Pair(context, params))
        }
    }

    private fun onTooltipGotItClicked(view: View) {
        balloon?.dismiss()
    }

    /**
     * Only a success updates the count. Any other result leaves the old badge in place.
     */
    private fun handleNotificationResult(result: RequestResult<out Any>?) {
        when (result) {
            is RequestResult.Success -> {
                val response = result.data as NotificationCountResponse
                updateUnseenCount(response)
            }
            else -> {
            }
        }
    }

    /**
     * Builds a balloon 150 high and 70% of the screen wide, with its arrow on top at 10% of its
     * width, and anchors it below the toolbar title. Outside touches do not close it, so it stays
     * until Got it is tapped, and it is bound to the view lifecycle.
     */
    private fun showGoalChangeTooltip() {
        context?.let {
            balloon = Balloon.Builder(it)
                .setLayout(R.layout.tooltip_for_super_goal_change)
                .setHeight(150)
                .setArrowSize(10)
                .setArrowOrientation(ArrowOrientation.TOP)
                .setArrowPosition(0.1f)
                .setWidthRatio(0.7f)
                .setArrowAlignAnchorPadding(5)
                .setArrowElevation(6)
                .setCornerRadius(6f)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        RM.color.indigo
                    )
                )
                .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                .setDismissWhenTouchOutside(false)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()
        }
        // The tooltip text comes from the config manager, not from the layout.
        balloon?.getContentView()?.findViewById<TextView>(R.id.textView)?.text = FirebaseHelper.getInstance().getGoalChangeTooltipText()
        val activity1 = activity as? BaseActivity
        val toolbarTitleContainer = activity1?.findViewById<LinearLayout>(R.id.toolbar_texts)
        // Nothing is shown if either the balloon or the toolbar container is missing.
        balloon?.let { balloon ->
            toolbarTitleContainer?.let {
                it.showAlignBottom(balloon)
            }
        }
        balloon?.getContentView()?.findViewById<MaterialButton>(R.id.gotItBtn)?.setOnClickListener { onTooltipGotItClicked(it) }
    }

    /**
     * Listeners registered here exist once per fragment instance, not once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerFragmentResultListeners()
    }

    private fun registerFragmentResultListeners() {
        // Clears the shared mentorshipData when the HIDE_MENTORING_FEEDBACK_ZALTETIA result
        // arrives.
        setFragmentResultListener("HIDE_MENTORING_FEEDBACK_ZALTETIA") { _, _ ->
            zalteTiaViewModel.mentorshipData.value = null
        }

        // Reloads the tab sequence, and with it the pager, unless the closing sheet set the
        // journey flow flag.
        setFragmentResultListener("onCloseBottomSheet") { _, bundle ->
            val isWebEngageFlow = bundle.getBoolean("isWebEngageJourneyFlow", false)
            if (isWebEngageFlow.not()) {
                zalteTiaViewModel.loadTabSequence(goalId)
            }
        }
    }

    // Selects the first tab whose title contains the requested tab name
    private fun selectInitialTab() {
        // For example, a selected_tab of "practice" matches a "Practice" title, because both sides
        // are lowercased.
        val tab = tabTitles.firstOrNull {
            it.lowercase(Locale.getDefault()).contains(selectedTab?.lowercase(Locale.getDefault()) ?: "NA")
        }
        if (tab != null) {
            val index = tabTitles.indexOf(tab)
            // Posted so the change runs after the pager has taken its new adapter.
            binding.purchasedPager.post { binding.purchasedPager.setCurrentItem(index, false) }
        }
    }

    /**
     * Tab labels come from tabTitles at the same position, so the list must match the adapter's
     * order.
     */
    private fun setupTabLayout(tabLayout: TabLayout, viewPager: ViewPager2) {
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    /**
     * Writes the shared keys into this fragment's own arguments bundle, or a new one if there are
     * none, and passes that same bundle to every newInstance call. A non-empty sequence is
     * followed in its order, skipping hidden entries and ids outside the six handled. Each added
     * fragment appends its title, which keeps the indices aligned.
     */
    private fun addTabs(adapter: SuperPurchasedPagerAdapter, list: List<TabSequence>?) {
        val args = arguments ?: Bundle()
        args.putString("goal_id", goalId)
        args.putString("goal_title", goalTitle)
        args.putString("from", fromScreen)
        if (!courseTagId.isNullOrEmpty()) {
            args.putString("courseTagId", courseTagId)
        }
        if (!list.isNullOrEmpty()) {
            list.forEachIndexed { _, sequence ->
                when (sequence.id) {
                    "Courses" -> if (!sequence.isHidden) {
                        if (showV2) {
                            // Written into the bundle before the V2 fragment is created, so the
                            // later fragments receive the same key too.
                            args.putBoolean("showForYou", showForYou)
                            adapter.addFragment(GalraVelCourseV2Fragment.newInstance(args))
                        } else {
                            adapter.addFragment(GalraVelCourseFragment.newInstance(args))
                        }
                        tabTitles.add(getString(RM.string.courses))
                    }
                    "Teachers" -> if (!sequence.isHidden) {
                        // The educators tab is built from fields rather than from the shared
                        // bundle.
                        adapter.addFragment(AllEducatorsFragment.create(goalId, goalTitle, fromScreen, true, false))
                        tabTitles.add(getString(RM.string.super_post_teachers))
                    }
                    "Practice" -> if (!sequence.isHidden) {
                        adapter.addFragment(GalraVelPracticeFragment.newInstance(args))
                        tabTitles.add(getString(RM.string.practice))
                    }
                    "TestSeries" -> if (!sequence.isHidden) {
                        adapter.addFragment(TestSeriesFragment.newInstance(args))
                        tabTitles.add(getString(RM.string.test_series))
                    }
                    "Dashboard" -> if (!sequence.isHidden) {
                        adapter.addFragment(GalraVelDashboardFragment.newInstance(args))
                        tabTitles.add(getString(RM.string.dashboard_title))
                    }
                    "DrariRo" -> if (!sequence.isHidden) {
                        adapter.addFragment(GalraVelDrariRoFragment.newInstance(args))
                        tabTitles.add(getString(RM.string.study_notes_title))
                    }
                }
            }
        } else {
            // Default tab order when no tab sequence is available
            adapter.addFragment(GalraVelDashboardFragment.newInstance(args))
            // The dashboard comes first in the default order. The remaining tabs follow: Courses,
            // notes, Practice, Test Series and Teachers.
            tabTitles.add(getString(RM.string.dashboard_title))
            if (showV2) {
                args.putBoolean("showForYou", showForYou)
                adapter.addFragment(GalraVelCourseV2Fragment.newInstance(args))
            } else {
                adapter.addFragment(GalraVelCourseFragment.newInstance(args))
            }
            tabTitles.add(getString(RM.string.courses))
            // The notes and practice fragments are kept in fields on this path only.
            drariRoFragment = GalraVelDrariRoFragment.newInstance(args)
            adapter.addFragment(drariRoFragment!!)
            tabTitles.add(getString(RM.string.study_notes_title))
            practiceFragment = GalraVelPracticeFragment.newInstance(args)
            adapter.addFragment(practiceFragment!!)
            tabTitles.add(getString(RM.string.practice))
            adapter.addFragment(TestSeriesFragment.newInstance(args))
            tabTitles.add(getString(RM.string.test_series))
            adapter.addFragment(AllEducatorsFragment.create(goalId, goalTitle, fromScreen, true, false))
            tabTitles.add(getString(RM.string.super_post_teachers))
        }
    }

    /**
     * Asks for the postSuper feedback form for this goal. Nothing in this class observes the
     * result.
     */
    private fun requestGenericFeedback() {
        genericFeedbackViewModel.fetchGenericForm(GenericFeedbackFormRequest("postSuper", goalId, ""))
    }

    /**
     * Index 1 is whichever tab was added second, for example Courses in the default order.
     */
    fun selectSecondTab() {
        binding.purchasedPager.setCurrentItem(1, false)
    }

    /**
     * Runs again after each invalidateOptionsMenu. The remote switches decide whether the alert
     * action or the announcement and help overflow items appear. Without a network connection the
     * alert gets no click listener and a toast is shown instead, on every menu rebuild.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_super_purchased_activity, menu)

        if (firebase.showAnnouncementAtToolbar()) {
            val alertItem = menu.findItem(R.id.alert)
            alertItem.isVisible = true
            val view = alertItem.actionView as ConstraintLayout
            if (NetworkUtil.isNetworkAvailable(context)) {
                view.setOnClickListener { onAnnouncementClick(it) }
            } else {
                Toast.makeText(context, RM.string.no_internet_connection, Toast.LENGTH_SHORT).show()
            }
        } else if (firebase.shouldShowDashboardAnnouncement()) {
            val item = menu.findItem(R.id.announcement_menu)
            item.isVisible = true
            val item1 = menu.findItem(R.id.help_tv)
            item1.isVisible = true
        }

        // The notifications icon gets a badge only when it is a LayerDrawable. Badge errors are
        // printed and ignored.
        val searchItem: MenuItem? = menu.findItem(UiR.id.action_notifications)
        if (searchItem != null) {
            if (activity != null) {
                val drawable = searchItem.icon
                var layerDrawable: LayerDrawable? = null
                if (drawable is LayerDrawable) {
                    layerDrawable = drawable
                }
                try {
                    updateNotificationBadge(
                        requireActivity(),
                        layerDrawable,
                        unseenCount,
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Tapping the notifications action view opens the notification screen.
        val actionView = searchItem!!.actionView as ConstraintLayout?
        actionView!!.setOnClickListener { onNotificationClick(it) }
    }

    /**
     * Reuses an existing BadgeDrawable layer, or makes a new one that is red or grey depending on
     * isRed, sets the count and puts it in the ic_badge layer. Without a LayerDrawable or an
     * ic_badge layer nothing changes. mutate keeps the change from reaching other users of the
     * same drawable.
     */
    private fun updateNotificationBadge(context: Context, drawable: LayerDrawable?, count: Int, isRed: Boolean) {
        val badge: Drawable? = drawable?.findDrawableByLayerId(RM.id.ic_badge)
        if (drawable != null && badge != null) {
            val badgeDrawable = if (badge is BadgeDrawable) {
                badge
            } else if (isRed) {
                BadgeDrawable(context, ContextCompat.getColor(context, RM.color.red))
            } else {
                BadgeDrawable(context, ContextCompat.getColor(context, RM.color.button_grey))
            }
            badgeDrawable.setCount(count)
            drawable.mutate()
            drawable.setDrawableByLayerId(RM.id.ic_badge, badgeDrawable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching it to the container, because the fragment
        // manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_super_purchased,
            container,
            false
        )
        // Makes onCreateOptionsMenu and onPrepareOptionsMenu run for this fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Each matching item acts on its own, and every path falls through to the super call, whose
     * result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search_menu_item) {
            val searchActivityParams = SuperSearchActivityParams().apply {
                goalId = this@GalraVelFragment.goalId
                goalTitle = this@GalraVelFragment.goalTitle
                // Passes the current tab so search can open in context.
                tabNo = currentTabPosition
            }
            val context = requireContext()
            val params = searchActivityParams
            ActivityLauncher.launch(Pair(context, params))
        }

        if (item.itemId == R.id.announcement_menu) {
            val bnfEvent = ThreeDotsOptionAttributes().apply {
                setEventCategory("Announcement")
                setItemClicked("ThreeDotsOptionClicked")
                setEntityId(goalId)
                setEntityName(goalTitle)
                setScreenName("GalraVelExplore")
            }
            Analytics.trackEvent(ThreeDotsOptionClickedEvent(bnfEvent), context)
            context?.let { AnnouncementActivity.start(it, goalId, "goals") }
        }

        if (item.itemId == R.id.help_tv) {
            val bnfEvent = ThreeDotsOptionAttributes().apply {
                setEventCategory("All About ZalteTia")
                setItemClicked("ThreeDotsOptionClicked")
                setEntityId(goalId)
                setEntityName(goalTitle)
                setScreenName("GalraVelExplore")
            }
            Analytics.trackEvent(ThreeDotsOptionClickedEvent(bnfEvent), context)
            context?.let { SuperHelpActivity.start(it, goalId, goalTitle) }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides the common loading view first. The count is stored and the menu redrawn only when the
     * response has data.
     */
    private fun updateUnseenCount(response: com.dornerio.tbapp.models.notification.NotificationCountResponse) {
        hideCommonLoading()
        response.getData()?.apply {
            unseenCount = getUnseen()
            try {
                requireActivity().invalidateOptionsMenu()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs before each menu display. The notification count shows only when above zero. The alert
     * shows announcementCount minus viewedCount only when both the total and the difference are
     * positive: 5 and 3 shows 2, while 5 and 5 leaves the text as it was.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val searchItem = menu.findItem(UiR.id.action_notifications)
        val view1 = searchItem.actionView
        var tvCount = view1?.findViewById<TextView>(R.id.count_tv)

        if (unseenCount > 0) {
            tvCount?.visibility = View.VISIBLE
            tvCount?.text = unseenCount.toString()
        } else
            tvCount?.visibility = View.GONE

        val item = menu.findItem(R.id.alert)
        item.icon
        val view = item.actionView
        tvCount = view?.findViewById(R.id.count_tv)
        val image = item.actionView?.findViewById<ImageView>(R.id.icon_iv)

        if (tvCount != null) {
            if (announcementCount > 0) {
                val newCount = announcementCount - viewedCount
                if (newCount > 0) {
                    tvCount.visibility = View.VISIBLE
                    tvCount.text = newCount.toString()
                }
            }
            image?.visibility = View.VISIBLE
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Each return reloads the counts and the tab sequence, and the tabSequenceResult observer then
     * rebuilds the pager.
     */
    override fun onResume() {
        zalteTiaViewModel.loadNotificationCount()
        superHelpViewModel.fetchAnnouncementCountFromDb(goalId)
        zalteTiaViewModel.loadTabSequence(goalId)
        activity?.invalidateOptionsMenu()
        super.onResume()

        Analytics.trackScreenView(ScreenVisitedEvent("GalraVelExplore"), activity)
    }

    /**
     * Shows the preferences sheet only when course for you is unavailable, hasPreferences is true,
     * and both post-purchase form ids are non-empty.
     */
    private fun showLetsProceedSheet(goalPreferences: GoalPreferences) {
        val isCourseForYouAvailable = goalPreferences.isCourseForYouAvailable
        if (isCourseForYouAvailable) return

        if (goalPreferences.goalProperties?.hasPreferences == false || goalPreferences.goalProperties?.hasPreferences == null || goalPreferences.goalProperties?.preferences?.formGroupIdPostPurchase.isNullOrEmpty() || goalPreferences.goalProperties?.preferences?.formIdPostPurchase.isNullOrEmpty()) return

        goalPreferences.goalProperties?.preferences?.let { preferences ->
            val groupId = preferences.formGroupIdPostPurchase ?: ""
            val formId = preferences.formIdPostPurchase ?: ""
            val bottomSheet = LetsProceedBottomFragment.create(groupId, formId, goalId, "goalPreference", false)
            bottomSheet.show(parentFragmentManager, "LetsProceedBottomFragment")
        }
    }

    /**
     * Runs on every init, so once per view creation, and tells the shared model which goal is
     * selected.
     */
    private fun logExamEnrolledEvent() {
        val enrolledEvent = ExamEnrolledEventAttributes().apply {
            setItemClicked("ZalteTiaExamEnrolled")
            setTextValue("ZalteTiaExamEnrolled~$goalTitle")
        }
        Analytics.trackEvent(ExamEnrolledEvent(enrolledEvent), context)
        zalteTiaViewModel.postSelectedGoal(goalId)
    }

    /**
     * Every page selection is logged as paid, with this goal and the screen name chosen in
     * onPageSelected.
     */
    private fun logSubjectNotesVisited(screen: String, visitEventName: String) {
        val attributes = ZaltetiaSubjectNotesVisitedEventAttributes()
        attributes.setProductId(goalId)
        attributes.setProductName(goalTitle)
        attributes.setScreen(screen)
        attributes.setPaid(true)
        Analytics.trackEvent(SubjectNotesVisitedEvent(attributes, visitEventName), context)
    }

    /**
     * init runs here because the observers need viewLifecycleOwner, which exists only once the
     * view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Gives the title read from the arguments to GoalDetailsProvider callers.
     */
    override val goalTitle2 get() = goalTitle

    override fun getCurrentGoalId() = goalId

    /**
     * Dismisses the sheet only while it is added. Allowing state loss lets this work even after
     * the activity has saved its state.
     */
    override fun onGoalSelected() {
        val sheet = alnoLiaBottomSheet
        if (sheet != null && sheet.isAdded) {
            sheet.dismissAllowingStateLoss()
        }
    }
}
