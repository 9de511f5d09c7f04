/*
 * Shows a goal's post-purchase dashboard as one RecyclerView list with live-class and masterclass
 * sticky bars, and turns clicks into screen launches and analytics events. init must read the
 * arguments and create superHelpViewModel before the adapter and observers are built. Each
 * onResume then requests the dashboard sequence, and its Loading, Error and Success results drive
 * the shimmer, the error panels or the list. A Success also fetches lessons for the goal, and that
 * lessons state is spliced into the list. The fragment keeps its own copy of the list in items for
 * index lookups and mirrors each edit to the view model.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zaltetia.mainsanswer.ItemSpacingDecoration
import app.zaltetia.mainsanswer.SuperDashboardAdapter
import app.analytics.events.AddCourseEvent
import app.analytics.events.GkPageViewEvent
import app.analytics.events.MasterclassRemindMeClickedEvent
import app.analytics.events.MentorshipEvent
import app.analytics.events.SelectScreenClickEvent
import app.analytics.events.TeachersPageVisitedEvent
import app.analytics.BannerTexts
import app.analytics.DialogContentAttributes
import app.analytics.EventPropertiesBuilder
import app.analytics.AnalyticsEventBuilder
import app.analytics.ZalteTiaMentorshipEventAttributes
import app.analytics.TeachersPageEventAttributes
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.IntercomManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.announcement_module.announcements.superAnnouncements.bottomsheet.AnnouncementBottomSheet
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.ViewUtils as ViewHelpers
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.feedback.nps.NPSBottomSheet
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.events.EventSelvoLia
import com.dornerio.tbapp.models.ixbeVex.model.DashboardStickyLiveClassData
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.DashboardStickyComponentData
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.DoubtsActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.AssignmentModuleViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.GoalRenewalUIState
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavEnum
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.analytics.JalvoZaAnalyticsAndLeaderBoardActivity
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import com.dornerio.tbapp.tb_super.postPurchase.caltaza.AllPostCaltaZaActivity
import com.dornerio.tbapp.tb_super.postPurchase.mentorship.GenericComposeBottomSheetFragment
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import zaltetia.peltedor.SuperHelpViewModel
import zaltetia.peltedor.SuperHelpViewModelFactory
import de.greenrobot.event.EventBus
import app.common.ConsumingEventObserver as EventObserver
import l60.CourseScreenNavigator as ScreenNavigator
import app.extensions.asLiveData
import app.masterclass.landing2.MasterclassDashboardViewModel
import app.masterclass.landing2.ChatViewModelFactory
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.UserAttributes
import masterclass.LessonsBundle
import masterclass.MasterclassModule
import jt.StickyComponentEventAttributes
import app.databinding2.PurchasedDashboardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.events2.StickyComponentEvent
import l40.DashboardListener
import l60.CourseScreenNavigator
import ui.toast.ToastHelper
import app.masterclass.adapter.ViewMoreFlag
import app.obredex.landing.GalraVelDashboardRepo
import galravel.GalraVelSharedViewModel
import app.goal.state.AppPrefs
import app.goal.state.StickyPrefs
import retrofit2.HttpException
import app.postpurchase.dashboard.GalraVelDashboardViewModel
import viewmodel.factory.TypedViewModelFactory
import com.dornerio.tbapp.masterclass.v2.ui.dashboard.MasterclassDashboardLessonsUiState
import com.dornerio.tbapp.masterclass.v2.ui.dashboard.MasterclassSuperDashboardLessonsUiState as LessonsUiState
import masterclass.dashboard.LessonsUiState as MasterclassLessonsData
import app.obredex.landing.GalraVelRepo
import com.dornerio.tbapp.resource_module.R as RM
import com.dornerio.tbapp.ui.R as UiR

/**
 * Registered with the greenrobot EventBus in init, so the public onEventMainThread overloads below
 * are called on the main thread for ViewMoreFlag, Pair, SyriLinScreenHeading and
 * EventSelvoLia.OnRefreshList posts. Most of its work is driven by LiveData events from the view
 * models.
 */
class GalraVelDashboardFragment : BaseFragment(), DashboardListener {

    /**
     * Activity-scoped, so every fragment in GalraVelActivity sees the same goal state.
     */
    private val goalViewModel: GalraVelSharedViewModel by activityViewModels {
        // With activityViewModels the factory is only asked for an instance when the activity's
        // store has none. Later fragments get the existing GalraVelSharedViewModel, and the repo
        // built here from this fragment's resources is then not used.
        TypedViewModelFactory(GalraVelSharedViewModel::class) {
            GalraVelSharedViewModel(GalraVelRepo(resources))
        }
    }

    /**
     * Also activity-scoped, so it outlives this fragment's view. onDestroy tells it that the
     * fragment is gone through onFragmentDestroyed.
     */
    private val selvoLiaViewModel: GalraVelDashboardViewModel by activityViewModels {
        TypedViewModelFactory(GalraVelDashboardViewModel::class) {
            DashboardResourcesFactory(this).invoke()
        }
    }
    /**
     * Fragment-scoped, unlike the two above. It supplies the lessons UI state, the WhatsApp pop-up
     * event and the banner analytics events for this fragment instance only.
     */
    private val optInViewModel: MasterclassDashboardViewModel by viewModels {
        ChatViewModelFactory()
    }

    /**
     * Assigned in initViewModels only when the fragment has an activity. refreshDashboard and
     * setupRecyclerView read it, so both throw if it has not been assigned yet.
     */
    lateinit var superHelpViewModel: SuperHelpViewModel

    /**
     * Created in setupRecyclerView. scrollToAnalytics uses it for its offset scroll, which
     * RecyclerView's own scroll methods do not offer.
     */
    var linearLayoutManager: LinearLayoutManager? = null
        private set
    /**
     * Null until setupRecyclerView stores the adapter it creates. submitItems creates it on demand
     * when a result arrives before that.
     */
    private var adapter: SuperDashboardAdapter? = null
    /**
     * Built in setupTooltip. It stays null when the context was missing or building failed, and in
     * that case showLiveClassQabTooltip shows nothing.
     */
    var tooltipBalloon: Balloon? = null
        private set
    /**
     * Set in onCreateView. Every method that touches views through binding must run after that.
     */
    lateinit var binding: PurchasedDashboardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_super_purchased_dashboard,
            container,
            false
        )
        return binding.root
    }

    /**
     * Unregisters here rather than in onDestroyView, so events can still arrive while the view is
     * gone. The handlers that act on them check isResumed first.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        selvoLiaViewModel.onFragmentDestroyed()
        super.onDestroy()
    }

    /**
     * Filled once by readArguments and passed by value into the adapter, analytics and navigation
     * bundles. An empty goalId makes openMasterclassLanding show an error toast instead of
     * navigating.
     */
    private var goalId: String = ""
    private var goalTitle: String = ""
    /**
     * Compared with "ZalteTia Pitch" in the SyriLinScreenHeading handler to choose between
     * launching a new activity and switching tabs.
     */
    private var from: String = ""
    /**
     * Empty until the first Mentorship quick-nav click reads it from AppPrefs. It is then reused
     * for every later mentorship sheet.
     */
    private var userName: String = ""
    /**
     * Local copy of the dashboard list, used for index lookups and scroll targets. submitItems
     * replaces it only with a non-empty list, and the lessons splice methods replace it with their
     * edited copy.
     */
    var items: List<Any> = emptyList()
        private set

    /**
     * Cancels the delayed Intercom update scheduled by the intercomPriority observer, so it cannot
     * fire after the user leaves this screen.
     */
    override fun onPause() {
        super.onPause()
        IntercomManager.cancelScheduledUpdate()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first one. Coming back from any opened screen
        // therefore reloads the whole dashboard and shows the shimmer again.
        refreshDashboard()
        goalViewModel.postSuperPageVisit(
            "GalraVelExplore",
            goalId,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The result does not come back here. It arrives through the dashboardResult observer and
     * handleDashboardResult, which is also the path taken by retry.
     */
    private fun refreshDashboard() {
        superHelpViewModel.setPeltedorVisitCount(
            goalId
        )
        selvoLiaViewModel.getDashboardSequence(
            SuperRequestBundle(
                goalId,
                goalTitle
            )
        )
    }

    private fun readArguments() {
        // With no arguments the three fields keep their empty defaults. A missing goal_title or
        // from also becomes an empty string.
        arguments?.run {
            goalId = getString("goal_id").toString()
            goalTitle = getString("goal_title").orEmpty()
            from = getString("from").orEmpty()
        }
    }

    private fun init() {
        // init runs on every onViewCreated, so it can run again when the view is re-created from
        // the back stack. Unregistering happens only in onDestroy, and greenrobot EventBus throws
        // when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The order matters. setupRecyclerView copies goalId, goalTitle and from into the adapter
        // and needs superHelpViewModel, and observeViewModels also reads superHelpViewModel.
        readArguments()
        initViewModels()
        setupRecyclerView()
        observeViewModels()
        initNetworkContainer()

        // A failure while building the balloon is caught, so the rest of the screen still
        // initializes. tooltipBalloon then stays null and the live-class tooltip is never shown.
        try {
            setupTooltip()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both empty-state panels have a retry button with the same id. Each button calls retry, which
     * requests the dashboard again, and a panel that is missing from the layout is skipped.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.let { noNetworkView ->
            val btnRetry = noNetworkView.findViewById<TextView?>(R.id.retry)
            btnRetry?.setOnClickListener {
                onRetryNoNetworkClick(it)
            }
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.let { noNetworkView ->
            val btnRetry = noNetworkView.findViewById<TextView?>(R.id.retry)
            btnRetry?.setOnClickListener {
                onRetryErrorClick(it)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.parentRecyclerView.apply {
            // A new layout manager each time, kept in the field so that scrollToAnalytics can call
            // scrollToPositionWithOffset on it.
            linearLayoutManager = LinearLayoutManager(requireContext())
            layoutManager = linearLayoutManager
            addItemDecoration(ItemSpacingDecoration(requireContext()))
            // With no item animator, replacing one row in place, as the lessons splice methods do,
            // redraws without a change animation.
            itemAnimator = null
            adapter = SuperDashboardAdapter(
                selvoLiaViewModel,
                lifecycle,
                goalViewModel,
                true,
                goalId,
                goalTitle,
                from,
                superHelpViewModel,
                optInViewModel,
            ).also {
                // Inside apply, a bare adapter means the RecyclerView's property. The fragment's
                // own field therefore has to be set through the qualified this.
                this@GalraVelDashboardFragment.adapter = it
            }
        }
    }

    private fun setupTooltip() {
        // With no context, tooltipBalloon stays null, and the dismiss listener below is skipped
        // through the safe call.
        context?.let { context ->
            tooltipBalloon = Balloon.Builder(context)
                .setWidth(Int.MIN_VALUE)
                .setHeight(Int.MIN_VALUE)
                .setText(getString(RM.string.super_live_class_qab_info_tooltip_text))
                .setTextColorResource(RM.color.white)
                .setTextSize(12f)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                .setArrowSize(10)
                .setArrowPosition(0.5f)
                .setPaddingVertical(8)
                .setPaddingHorizontal(10)
                .setCornerRadius(8f)
                .setBackgroundColor(ContextCompat.getColor(context, RM.color.indigo))
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setDismissWhenTouchOutside(true)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()
        }
        // Every dismissal is counted, including a touch outside the balloon. The shared view model
        // can use that count when it decides on tooltipShownEvent.
        tooltipBalloon?.setOnBalloonDismissListener {
            goalViewModel.incrementLiveClassTooltipShown()
        }
    }

    /**
     * Returns the position of the last LessonsModel.Data entry, or -1 when there is none. For
     * items [A, Data1, B, Data2] it returns 3. indexOf compares with equals, so an earlier equal
     * element would give that element's position instead.
     */
    private fun findLastLessonIndex(): Int {
        val lastDataItem = items.lastOrNull { it is LessonsModel.Data }
        val index = if (lastDataItem != null) items.indexOf(lastDataItem) else -1
        return index
    }

    /**
     * Same search for the last LessonsUiState entry, the item that updateAnnouncementItem itself
     * inserts. A result of -1 means no lessons state has been spliced in yet.
     */
    private fun findLastBannerIndex(): Int {
        val lastDataItem = items.lastOrNull { it is LessonsUiState }
        val index = if (lastDataItem != null) items.indexOf(lastDataItem) else -1
        return index
    }

    /**
     * Puts the latest lessons state into the list. When a LessonsUiState already exists it is
     * swapped in place. Otherwise the new state replaces the raw LessonsModel.Data row. If neither
     * is present, or the input is null, nothing changes.
     */
    private fun updateAnnouncementItem(f: MasterclassLessonsData?) {
        f?.let {
            // A non-empty error drops the lessons item instead of updating it
            if (!it.error.isNullOrEmpty()) {
                dropAnnouncementBelowLesson()
                return
            }
            // The error passed on here is null or empty, because of the check above. Loading and
            // the lessons list are carried over unchanged.
            val h = LessonsUiState(goalId, MasterclassDashboardLessonsUiState(it.lessons, it.error, it.loading))
            val bannerIndex = findLastBannerIndex()
            // Swap example: items [H, Old, X] gives bannerIndex 1. Inserting gives [H, New, Old,
            // X], and removing index 2 leaves [H, New, X].
            if (bannerIndex > -1) {
                val updatedList = ArrayList<Any>()
                updatedList.addAll(items)
                updatedList.add(bannerIndex, h)
                updatedList.removeAt(bannerIndex + 1)
                items = updatedList
                // The view model gets the same edited list, so its copy and items stay in step.
                // The adapter gets a fresh ArrayList, so its list is never the same object as
                // items.
                selvoLiaViewModel.updateDashboardItems(updatedList)
                adapter?.submitList(ArrayList(updatedList))

            } else {
                val updatedList = ArrayList<Any>()
                val lessonIndex = findLastLessonIndex()
                // First insert example: items [H, Data, X] gives lessonIndex 1. Inserting gives
                // [H, New, Data, X], and the removal then drops Data to leave [H, New, X].
                if (lessonIndex != -1 && items.size > lessonIndex) {
                    updatedList.addAll(items)
                    updatedList.add(lessonIndex, h)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        updatedList.removeIf { item -> item is LessonsModel.Data }
                    } else {
                        updatedList.removeAt(lessonIndex + 1)
                    }
                    items = updatedList
                    selvoLiaViewModel.updateDashboardItems(updatedList)
                    adapter?.submitList(ArrayList(updatedList))
                }
            }
        }
    }

    private fun observeViewModels() {
        // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // added again when init runs for a new view.
        optInViewModel.getLessonsUiState2().observe(viewLifecycleOwner) {
            updateAnnouncementItem(it)
        }
        selvoLiaViewModel.dashboardResult.observe(viewLifecycleOwner) {
            handleDashboardResult(it)
        }
        // Null parameters are ignored. Otherwise the NPS sheet opens in the child fragment
        // manager.
        selvoLiaViewModel.npsStartParamsEvent.asLiveData()
            .observe(viewLifecycleOwner) { npsStartParams ->
                npsStartParams?.let {
                    NPSBottomSheet.newInstance(it).show(childFragmentManager, "NPSBottomSheet")
                }
            }
        selvoLiaViewModel.clickTagEvent.observe(viewLifecycleOwner) {
            onModuleClicked(it)
        }
        selvoLiaViewModel.quickNavEvent.observe(viewLifecycleOwner) {
            handleQuickNavClick(it)
        }
        selvoLiaViewModel.scrollToAnalyticsEvent.observe(viewLifecycleOwner) {
            scrollToAnalytics()
        }
        selvoLiaViewModel.dashboardRefreshEvent.observe(viewLifecycleOwner) {
            scrollToBottom()
        }

        selvoLiaViewModel.ratingEvent.observe(viewLifecycleOwner) {
            scrollToLeaderboardTop(it)
        }
        selvoLiaViewModel.reminderResult.observe(viewLifecycleOwner) {
            // The handler runs only when getContentIfNotHandled yields a value.
            it.getContentIfNotHandled()?.let(::handleLessonRequest)
        }
        selvoLiaViewModel.intercomPriority.asLiveData().observe(viewLifecycleOwner) {
            // "none" cancels any pending update and returns early, without scheduling. "high" maps
            // to HighGalraVelExplore, and every other value maps to LowGalraVelExplore.
            val screenName = when (it) {
                "none" -> {
                    IntercomManager.cancelScheduledUpdate()
                    return@observe
                }
                "high" -> {
                    "HighGalraVelExplore"
                }
                else -> "LowGalraVelExplore"
            }

            // Each new priority value schedules a fresh update with the chosen screen name and the
            // goal id. onPause cancels whatever is still pending.
            IntercomManager.scheduleUpdate(
                ToolbarUtils.toMillis(120),
                buildUserAttributes(userScreenName = screenName)
            )
        }
        selvoLiaViewModel.announcementOnReadMoreClicked.asLiveData()
            .observe(viewLifecycleOwner, EventObserver { announcement: AnnouncementItem ->
                showAnnouncementBottomSheet(announcement)
            })

        // Each emitted renewal state opens a new renewal sheet.
        selvoLiaViewModel.goalRenewalUIState.observe(viewLifecycleOwner) {
            showAlnoLiaSheet(it)
        }
        selvoLiaViewModel.showPopUp.observe(viewLifecycleOwner) {
            showWeldeZoPopUp(it)
        }

        // Only Success results reach the sticky binders, as the two handlers below show.
        selvoLiaViewModel.dashboardStickyLiveClassResult.observe(
            viewLifecycleOwner,
            this::handleLiveClassResult
        )

        selvoLiaViewModel.dashboardStickyComponentResult.observe(
            viewLifecycleOwner,
            this::handleStickyComponentResult
        )
        selvoLiaViewModel.continueModuleLiveData.observe(viewLifecycleOwner, Observer {
            bindMasterclassSticky(it)
        })

        // showWeldeZoPopUpV2 sets this LiveData back to null after acting. The observer then
        // receives that null and ignores it through event?.let.
        optInViewModel.getWhatsappPopUp().observe(viewLifecycleOwner) { event ->
            event?.let {
                it.getContentIfNotHandled()?.let {
                    showWeldeZoPopUpV2(it)
                }
            }
        }

        optInViewModel.getEvents().observe(viewLifecycleOwner, Observer {
            trackBannerEvent(it)
        })

        selvoLiaViewModel.analyticsScrollEvent.observe(viewLifecycleOwner) {
            openAllCaltaZa()
        }

        // A true value scrolls to the end of the list, and false is ignored.
        superHelpViewModel.helpEvent.observe(viewLifecycleOwner) { containsBannerUpdateItem ->
            if (containsBannerUpdateItem) {
                scrollToBottom()
            }
        }

        // A null schedulingLink is passed to the sheet as an empty string.
        goalViewModel.mentorshipData.asLiveData().observe(viewLifecycleOwner) { data ->
            data?.let {
                val sessionsDone = it.sessionsDone
                val maxAllowedSessions = it.maxAllowedSessions
                val schedulingLink = it.schedulingLink ?: ""
                showMentorshipBottomSheet(sessionsDone, maxAllowedSessions, schedulingLink)
            }
        }

        // Fed after each successful dashboard load, when handleDashboardResult calls
        // getLiveClassTooltipShowStatus. Only a true value shows the tooltip.
        goalViewModel.tooltipShownEvent.asLiveData().observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { shouldShow ->
                if (shouldShow) {
                    showLiveClassQabTooltip()
                }
            }
        }

        // A true value removes the lessons-state rows from the adapter's list, and false is
        // ignored.
        goalViewModel.hideStickyEvent.asLiveData().observe(viewLifecycleOwner) { shouldHide ->
            if (shouldHide) {
                clearStickyItems()
            }
        }
    }

    /**
     * Waits 2500 ms so that the list can lay out, then looks for the live-classes row. The row is
     * found by a tag equal to the localized live_classes_title text, so the adapter must set that
     * same tag. The coroutine runs in the fragment's lifecycleScope and is cancelled with it.
     */
    private fun showLiveClassQabTooltip() {
        lifecycleScope.launch {
            try {
                delay(2500)
                val targetView = binding.root.findViewWithTag<TextView?>(getString(RM.string.live_classes_title))
                // It is shown only if the fragment is still resumed after the delay, so a user who
                // has left the screen does not see it. The balloon appears below the row with
                // offsets 0 and 2.
                if (targetView != null && this@GalraVelDashboardFragment.isResumed) {
                    tooltipBalloon?.showAlignBottom(targetView, 0, 2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the module the view model last recorded in selvoLiaLiveData. A null courseId throws
     * here, and every branch that sets moduleId with !! throws when it is null.
     */
    private fun onModuleClicked(requestData: Any?) {
        val courseId: String = selvoLiaViewModel.selvoLiaLiveData.courseId!!
        secondCourseId = selvoLiaViewModel.selvoLiaLiveData.secondCourseId
        val moduleName: String? = selvoLiaViewModel.selvoLiaLiveData.moduleName
        val moduleId: String? = selvoLiaViewModel.selvoLiaLiveData.moduleId
        val sectionId: String? = selvoLiaViewModel.selvoLiaLiveData.sectionId

        // The course screen opens first when the click came from a course card. The method does
        // not return there, so the matching requestData branch below also runs.
        when (selvoLiaViewModel.selvoLiaLiveData.isFromCourseCards) {
            true -> {
                val selvoLiaBundle = SelvoLiaBundle(
                    courseId,
                    selvoLiaViewModel.selvoLiaLiveData.courseName
                )
                CourseScreenNavigator.open(Pair(requireContext(), selvoLiaBundle))
            }
            else -> {}
        }
        // Matched by equality against the ClickTagConstants values. An unmatched tag opens
        // nothing, but the SelectCourseInternal event below is still sent.
        when (requestData) {
            ClickTagConstants.video -> {
                val params = CourseVideoActivityParams()
                params.courseId = courseId
                params.moduleId = moduleId!!
                params.sectionId = sectionId
                params.skillCourse = skillCourse
                params.dalteVia = true
                CourseScreenNavigator.open(Pair(requireContext(), params))
            }
            ClickTagConstants.doubtClass -> {
                val params = CourseVideoActivityParams()
                params.courseId = courseId
                params.moduleId = moduleId!!
                params.sectionId = sectionId
                params.skillCourse = skillCourse
                params.dalteVia = true
                CourseScreenNavigator.open(Pair(requireContext(), params))
            }
            ClickTagConstants.liveClass -> {
                val params = CourseVideoActivityParams()
                params.courseId = courseId
                params.moduleId = moduleId!!
                params.sectionId = selvoLiaViewModel.selvoLiaLiveData.sectionId
                params.skillCourse = skillCourse
                params.dalteVia = true
                CourseScreenNavigator.open(Pair(requireContext(), params))
            }
            ClickTagConstants.recordedClass -> {
                val params = CourseVideoActivityParams()
                params.courseId = courseId
                params.moduleId = moduleId!!
                params.sectionId = selvoLiaViewModel.selvoLiaLiveData.sectionId
                params.skillCourse = skillCourse
                params.dalteVia = true
                CourseScreenNavigator.open(Pair(requireContext(), params))
            }
            // moduleName, moduleId and courseName are required here, and each throws when null.
            ClickTagConstants.notes -> {
                val params = IxbeVexNotesActivityParams()
                params.moduleName = selvoLiaViewModel.selvoLiaLiveData.moduleName!!
                params.moduleId = selvoLiaViewModel.selvoLiaLiveData.moduleId!!
                params.courseName = selvoLiaViewModel.selvoLiaLiveData.courseName!!
                params.moduleAvailable = selvoLiaViewModel.selvoLiaLiveData.isActive
                params.courseId = courseId
                params.setSuper(true)
                CourseScreenNavigator.open(Pair(requireContext(), params))
            }
            ClickTagConstants.testAnalysis -> {
                val params = TestAnalysisActivityParams()
                params.moduleId = moduleId!!
                CourseScreenNavigator.open(Pair(requireContext(), params))
            }
            ClickTagConstants.test -> {
                val params = TestQuestionsActivityParams()
                params.courseId = courseId
                params.moduleId = moduleId!!
                params.screenName = "Live Courses Notes"
                params.moduleAvailable = selvoLiaViewModel.selvoLiaLiveData.isActive
                params.fromPremiumCourse = true
                CourseScreenNavigator.open(Pair(requireContext(), params))
            }
            ClickTagConstants.mockTest -> {
                val params = TestQuestionsActivityParams()
                params.courseId = courseId
                params.moduleId = moduleId!!
                params.screenName = "Live Courses Notes"
                params.moduleAvailable = selvoLiaViewModel.selvoLiaLiveData.isActive
                params.fromPremiumCourse = true
                CourseScreenNavigator.open(Pair(requireContext(), params))
            }
            ClickTagConstants.quizAnalysis -> {
                val params = DailyQuizAnalysisActivityParams()
                params.courseId = courseId
                params.moduleId = moduleId!!
                params.screenName = "Live Courses"
                params.fromPremiumCourse = true
                params.instanceFrom = "from_select_landing"
                params.moduleName = moduleName.orEmpty()
                CourseScreenNavigator.open(Pair(requireContext(), params))
            }
            ClickTagConstants.quiz -> {
                val params = DailyQuizAttemptActivityParams()
                params.moduleId = moduleId!!
                params.courseId = courseId
                params.courseName = selvoLiaViewModel.selvoLiaLiveData.courseName!!
                params.screenName = "Quiz Analysis"
                params.moduleAvailable = selvoLiaViewModel.selvoLiaLiveData.isActive
                params.fromPremiumCourse = true
                params.instanceFrom = "from_select_landing"
                CourseScreenNavigator.open(Pair(requireContext(), params))
            }
            // Same attempt screen as quiz, but it also passes the second course id and no course
            // name.
            ClickTagConstants.secondCourseQuiz -> {
                val params = DailyQuizAttemptActivityParams()
                params.moduleId = moduleId!!
                params.courseId = courseId
                params.screenName = "Quiz Analysis"
                params.moduleAvailable = selvoLiaViewModel.selvoLiaLiveData.isActive
                params.secondCourseId = selvoLiaViewModel.selvoLiaLiveData.secondCourseId
                params.fromPremiumCourse = true
                CourseScreenNavigator.open(Pair(requireContext(), params))
            }
            // Both practice tags hand the whole recorded module bundle to onCytaNoModuleClicked,
            // which checks the ids itself.
            ClickTagConstants.practice -> {
                onCytaNoModuleClicked(selvoLiaViewModel.selvoLiaLiveData)
            }
            ClickTagConstants.practiceQuestions -> {
                onCytaNoModuleClicked(selvoLiaViewModel.selvoLiaLiveData)
            }
            ClickTagConstants.testSeries -> {
            }
            ClickTagConstants.lesson -> {
                val params = LessonExploreActivityParams()
                params.moduleId = moduleId!!
                params.courseId = courseId
                params.skillCourse = skillCourse
                CourseScreenNavigator.open(Pair(requireContext(), params))
            }
        }
        // Sent for every click, whichever branch ran. The module name is used as the event
        // location.
        val selectCourseEvent: AnalyticsEventBuilder = buildSelectCourseEvent(
            courseId = courseId,
            courseName = selvoLiaViewModel.selvoLiaLiveData.courseName.toString(),
            eventName = "SelectCourseInternal",
            location = selvoLiaViewModel.selvoLiaLiveData.moduleName.toString()
        )
        AnalyticsTracker.track(SelectScreenClickEvent(selectCourseEvent), context)
    }

    /**
     * Opens the mentorship sheet and logs the button click. The event carries the sessions left:
     * with 4 allowed and 1 done it sends 3, and the value goes negative if more sessions are done
     * than allowed.
     */
    private fun showMentorshipBottomSheet(sessionsDone: Int, allowedSessions: Int, schedulingLink: String) {
        GenericComposeBottomSheetFragment.newInstance(
            "ZalteTia Landing Page - Purchased",
            goalId,
            goalTitle,
            false,
            true,
            userName,
            sessionsDone,
            allowedSessions,
            schedulingLink
        ).show(childFragmentManager, "GenericComposeBottomSheetFragment")

        val mentorshipEventAttrs = ZalteTiaMentorshipEventAttributes(
            "ZalteTia Landing Page - Purchased",
            goalId,
            goalTitle,
            allowedSessions - sessionsDone,
            "",
            "mentorshipButton"
        )
        AnalyticsTracker.track(
            MentorshipEvent(
                mentorshipEventAttrs,
                MentorshipEvent.Companion.MentorshipEventType.MENTORSHIP_BUTTON_CLICKED
            ),
            context
        )
    }

    private var skillCourse: Boolean = false
    private var secondCourseId: String? = ""

    /**
     * Opens the practice screen only when both the module id and the course id are present. An
     * inactive module is opened with moduleAvailable set to false. The analytics event is sent
     * either way.
     */
    private fun onCytaNoModuleClicked(selvoLiaModuleBundle: SelvoLiaModuleBundle) {
        val purchasedModuleId: String? = selvoLiaModuleBundle.moduleId
        val selvoLiaId: String? = selvoLiaModuleBundle.courseId
        if (purchasedModuleId != null && selvoLiaId != null) {
            val bundle = CytaNoBundle(
                selvoLiaId,
                purchasedModuleId,
                isSuper = true,
                goalId = goalId,
                goalTitle = goalTitle,
                courseName = selvoLiaViewModel.selvoLiaLiveData.courseName!!
            )

            if (!selvoLiaModuleBundle.isActive)
                bundle.moduleAvailable = false

            CourseScreenNavigator.open(Pair(requireContext(), bundle))

        }

        AnalyticsEventBuilder().run {
            category = "SelectCourseEntity"
            // For course "c1" and module "m1" the label is
            // "SelectCourseEntity~c1~practice~notDemo~m1".
            label =
                "SelectCourseEntity~" + selvoLiaViewModel.selvoLiaLiveData.courseId + "~" + "practice" + "~" + "notDemo" + "~" + selvoLiaViewModel.selvoLiaLiveData.moduleId
            AnalyticsTracker.track(SelectScreenClickEvent(this), context)
        }
    }

    /**
     * Waits 200 ms, then asks the view model for the analysis row's position. It scrolls that row
     * to 120 px below the top and logs the study-streak event.
     */
    private fun scrollToAnalytics() {
        lifecycleScope.launch {
            delay(200)
            val lastBannerIndex = selvoLiaViewModel.getTopAnalysisRankIndex()
            linearLayoutManager?.scrollToPositionWithOffset(lastBannerIndex, 120)
            sendStudyStreakDetailsEvent()
        }
    }
    private fun sendStudyStreakDetailsEvent() {
        DialogContentAttributes().run {
            title = goalId
            footer = "studyStreakViewDetailsClicked"
            body = "GalraVelExplore"
            subtitle = goalTitle
            AnalyticsTracker.track(AddCourseEvent(this), context)
        }
    }
    /**
     * Waits 200 ms, then smoothly scrolls towards the end, using the size of items as the target
     * position.
     */
    private fun scrollToBottom() {
        lifecycleScope.launch {
            delay(200)
            binding.parentRecyclerView.smoothScrollToPosition(items.size)
        }
    }

    /**
     * The leaderboard position comes from the view model after a 200 ms wait. A true isTick
     * animates the scroll, and false jumps straight there.
     */
    private fun scrollToLeaderboardTop(isTick: Boolean) {
        lifecycleScope.launch {
            delay(200)
            val lastLessonIndex = selvoLiaViewModel.getWeeklyLeaderboardIndex()
            if (isTick) {
                binding.parentRecyclerView.smoothScrollToPosition(lastLessonIndex)
            } else {
                binding.parentRecyclerView.scrollToPosition(lastLessonIndex)
            }
        }
    }

    private fun buildSelectCourseEvent(
        courseId: String,
        courseName: String,
        eventName: String,
        location: String
    ): AnalyticsEventBuilder {
        // For courseId "c1" and eventName "SelectCourseInternal", this gives eventName
        // "SelectCourseGlobal~c1" and eventLabel "SelectCourseInternal~c1".
        val selectCourseEvent = AnalyticsEventBuilder()
        selectCourseEvent.category = "SelectCourseGlobal"
        selectCourseEvent.eventName = "SelectCourseGlobal~$courseId"
        // The label carries the location passed in by the caller. onModuleClicked passes the
        // module name.
        selectCourseEvent.label = location
        selectCourseEvent.action = eventName
        selectCourseEvent.eventLabel = "$eventName~$courseId"
        return selectCourseEvent
    }

    private fun openAllCaltaZa() {
        AllPostCaltaZaActivity.start(
            requireContext(),
            goalId,
            goalTitle,
            "",
            "",
            ""
        )
    }

    /**
     * Acts only while this dashboard is both resumed and visible, so a paused or hidden instance
     * in the same activity ignores the post.
     */
    fun onEventMainThread(viewMoreFlag: ViewMoreFlag) {
        if (viewMoreFlag.loadMore && isResumed && isVisible) {
            openMasterclassLanding()
        }
    }

    /** An enrolled course card posts its course as a pair of context and bundle; it opens here. */
    fun onEventMainThread(courseClick: Pair<*, *>) {
        // Only the second element is checked. The first element of the pair is ignored, and the
        // fragment's own context is used to open the course.
        val bundle = courseClick.second
        if (bundle is SelvoLiaBundle && isResumed && isVisible) {
            CourseScreenNavigator.open(Pair(requireContext(), bundle))
        }
    }

    /**
     * Opens the doubts screen for this goal with the given category. Quick nav passes "goal".
     */
    private fun openDoubtsActivity(category: String) {
        val doubtsBundle = DoubtsBundle(
            goalId,
            category
        )
        val analysisResultInformation = DoubtsOnAnalysisResultInformation(
            DorlaVia(),
            ""
        )
        val doubtGoalBundle = DoubtGoalBundle(goalId, goalTitle)

        ScreenNavigator.open(
            Pair(
                binding.root.context,
                DoubtsActivityParams(
                    doubtsBundle,
                    analysisResultInformation,
                    doubtGoalBundle,
                    true
                )
            )
        )
    }

    /**
     * Loading and Error results leave the live-class sticky as it is. showLoading has already
     * hidden it at the start of each reload.
     */
    private fun handleLiveClassResult(result: RequestResult<DashboardStickyLiveClassData>) {
        if (result is RequestResult.Success) {
            onLiveClassStickyData(result.data)
        }
    }
    private fun handleStickyComponentResult(result: RequestResult<DashboardStickyComponentData>) {
        if (result is RequestResult.Success) {
            bindMasterclassStickyComponent(result.data)
        }
    }

    private fun onLiveClassStickyData(data: DashboardStickyLiveClassData?) {
        // The sticky is shown only when the class is live now and StickyPrefs allows it for this
        // goal. Closing it records a flag in StickyPrefs, so the next result for the goal can stay
        // hidden.
        val shouldAddSticky = if (data != null) (data.isLiveNow && StickyPrefs.shouldShowLiveClassSticky(goalId)) else false
        if (shouldAddSticky && data != null) {
            binding.liveClassBinding.root.visibility = View.VISIBLE
            binding.liveClassBinding.notesNameView.text = data.title
            binding.liveClassBinding.notesSubtitleView.text = data.sectionName
            // The teacher image is a themed drawable resolved from a theme attribute, not an image
            // from the data.
            val imageResId = ThemeUtils.getThemeResourceId(
                binding.root.context, RM.attr.vault_repo_lesson
            )
            binding.liveClassBinding.teacherImage.setImageResource(imageResId)
            binding.liveClassBinding.crossImage.setOnClickListener {
                onLiveClassStickyClose(it)
            }
            binding.liveClassBinding.root.setOnClickListener {
                onLiveClassStickyRootClick(it)
            }
            binding.liveClassBinding.buttonLayout.setOnClickListener {
                onLiveClassStickyDetailsClick(data, it)
            }
        }
    }

    private fun showAlnoLiaSheet(goalRenewal: GoalRenewalUIState) {
        AlnoLiaBottomSheet
            .newInstance(
                goalRenewal.goalId,
                goalRenewal.goalName,
                "GalraVelExplore",
                goalRenewal.couponCode
            ).show(childFragmentManager, TAG)
    }

    /**
     * Fills the continue-module header from whichever item type arrives. Each known type picks its
     * icon and shows its title and section. An unknown type keeps the previous icon and text. Null
     * data changes nothing.
     */
    private fun bindMasterclassSticky(data: Any?) {
        if (data != null) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.masterclassSticky.root.visibility = View.GONE
            val nextActivityImage = binding.masterclassSticky.entityLogo
            val nextActivityTitle = binding.masterclassSticky.moduleNameTv
            val nextActivitySection = binding.masterclassSticky.moduleDetails

            when (data) {
                is VideoLessonItemViewType -> {
                    nextActivityImage.setImageResource(RM.drawable.ic_video_outline)
                    nextActivityTitle.text = data.title
                    nextActivitySection.text = data.sectionName
                }
                is DoubtClassItemViewType -> {
                    nextActivityImage.setImageResource(RM.drawable.ic_video_outline)
                    nextActivityTitle.text = data.title
                    nextActivitySection.text = data.sectionName
                }
                is LiveClassItemViewType -> {
                    nextActivityImage.setImageResource(RM.drawable.ic_video_outline)
                    nextActivityTitle.text = data.title
                    nextActivitySection.text = data.sectionName
                }
                is PracticeModuleItemViewType -> {
                    nextActivityImage.setImageResource(RM.drawable.ic_practice_outline)
                    nextActivityTitle.text = data.title
                    nextActivitySection.text = data.sectionName
                }
                is LessonItemViewType -> {
                    nextActivityImage.setImageResource(RM.drawable.ic_lesson_item)
                    nextActivityTitle.text = data.title
                    nextActivitySection.text = data.sectionName
                }
                is NotesItemViewType -> {
                    nextActivityImage.setImageResource(RM.drawable.ic_notes_outline)
                    nextActivityTitle.text = data.title
                    nextActivitySection.text = data.sectionName
                }
                is CodingDataItemViewType -> {
                    nextActivityImage.setImageResource(RM.drawable.ic_coding_icon)
                    nextActivityTitle.text = data.title
                    nextActivitySection.text = data.sectionName
                }
                is QuizItemViewType -> {
                    nextActivityImage.setImageResource(RM.drawable.ic_quiz_outline)
                    nextActivityTitle.text = data.title
                    nextActivitySection.text = data.sectionName
                }
                is TestItemViewType -> {
                    nextActivityImage.setImageResource(RM.drawable.ic_test_outline)
                    nextActivityTitle.text = data.title
                    nextActivitySection.text = data.sectionName
                }
                is AssignmentModuleViewType -> {
                    nextActivityImage.setImageResource(RM.drawable.assignment_module_icon)
                    nextActivityTitle.text = data.title
                    nextActivitySection.text = data.sectionName
                }
            }
            // The click listeners are bound for any non-null data. Both click handlers ignore data
            // that is not a ModuleItemViewType.
            binding.masterclassSticky.root.setOnClickListener {
                onStickyModuleRootClick(data, it)
            }
            binding.masterclassSticky.actionButton.setOnClickListener {
                onStickyModuleDetailsClick(data, it)
            }
        }
    }

    private fun bindMasterclassStickyComponent(data: DashboardStickyComponentData?) {
        // Same rule as the live-class sticky, but it uses the masterclass flag in StickyPrefs.
        val shouldAddSticky = if(data != null) (data.isLiveNow && StickyPrefs.shouldShowMasterclassSticky(goalId)) else false
        if (data != null && shouldAddSticky) {
            binding.bottomStickyBinding.root.visibility = View.VISIBLE
            binding.bottomStickyBinding.notesNameText.text = data?.title
            binding.bottomStickyBinding.crossImage.setOnClickListener {
                onMasterclassStickyCloseClick(data, it)
            }
            binding.bottomStickyBinding.root.setOnClickListener {
                onMasterclassStickyComponentRootClick(it)
            }

            // The instructor image is loaded only when a URL is present. Otherwise the image view
            // keeps whatever it showed before.
            data?.instructorImageUrl?.let {
                ImageLoader.loadImage(requireContext(), binding.bottomStickyBinding.teacherImage, it, null)
            }

            binding.bottomStickyBinding.buttonLayout.setOnClickListener {
                onMasterclassStickyComponentClick(data, it)
            }
        }
    }

    private fun onStickyModuleRootClick(
        data: Any?,
        view: View
    ) {
        // Data that is not a ModuleItemViewType, or that has no module bundle, is ignored.
        val module = data as? ModuleItemViewType
        module?.selvoLiaModuleBundle?.let {
            openModuleBundle(it)
        }
    }

    /**
     * Marks the course bundle with dalteVia and the current goal, logs an AddCourseEvent with the
     * ZalteTiaAllCourses footer, then opens the course.
     */
    private fun openModuleBundle(module: SelvoLiaModuleBundle) {
        val bundle = SelvoLiaBundle(module.courseId, module.courseName)
        bundle.dalteVia = true
        bundle.goalId = goalId
        bundle.goalTitle = goalTitle
        DialogContentAttributes().run {
            title = goalId
            footer = "ZalteTiaAllCourses"
            body = "GalraVelExplore"
            subtitle = goalTitle
            AnalyticsTracker.track(AddCourseEvent(this), context)
        }
        ScreenNavigator.open(Pair(binding.root.context, bundle))
    }

    /**
     * Sends a remind-me style event for a module click. Every null bundle field, and a null module
     * type, becomes an empty string.
     */
    private fun logModuleClick(
        moduleBundle: SelvoLiaModuleBundle,
        moduleType: String?
    ) {
        EventPropertiesBuilder().run {
            goalID = goalId
            target = goalTitle
            entityID = moduleBundle.moduleId ?: ""
            entityName = moduleBundle.moduleName ?: ""
            category = moduleType ?: ""
            productID = moduleBundle.courseId ?: ""
            productName = moduleBundle.courseName ?: ""

            AnalyticsTracker.track(MasterclassRemindMeClickedEvent(this), context)
        }
    }

    private fun onStickyModuleDetailsClick(
        data: Any?,
        view: View
    ) {
        val module = data as? ModuleItemViewType
        // The click goes to the view model rather than opening a screen directly, and the click is
        // then logged with the module's type.
        module?.selvoLiaModuleBundle?.let { moduleBundle ->
            selvoLiaViewModel.onModuleClicked(moduleBundle)
            logModuleClick(moduleBundle, (data as ModuleItemViewType).type)
        }
    }

    private fun onLiveClassStickyDetailsClick(data: DashboardStickyLiveClassData, it: View?) {
        // A "Lesson" type opens the lesson explorer, with the class id used as the course id. Any
        // other type opens the video screen with the class's section.
        if (data.type == "Lesson") {
            val params = LessonExploreActivityParams()
            params.moduleId = data.moduleId
            params.courseId = data.classId
            params.skillCourse = skillCourse
            CourseScreenNavigator.open(Pair(requireContext(), params))
        } else {
            val params = CourseVideoActivityParams()
            params.courseId = data.classId
            params.moduleId = data.moduleId
            params.skillCourse = false
            params.dalteVia = true
            params.sectionId = data.sectionId
            CourseScreenNavigator.open(Pair(requireContext(), params))
        }
    }

    private fun onLiveClassStickyClose(view: View) {
        // Closing the live-class sticky hides the masterclass sticky as well. It records the close
        // only for the live-class sticky.
        binding.liveClassBinding.root.visibility = View.GONE
        binding.bottomStickyBinding.root.visibility = View.GONE
        StickyPrefs.onLiveClassStickyClosed(goalId)
    }

    private fun onLiveClassStickyRootClick(view: View) {
    }

    private fun onMasterclassStickyCloseClick(data: DashboardStickyComponentData?, view: View) {
        // Hides the masterclass sticky, logs a "closed" sticky event, then records the close for
        // this goal in StickyPrefs.
        binding.bottomStickyBinding.root.visibility = View.GONE
        trackStickyClick(data = data, category = "closed")
        StickyPrefs.onMasterclassStickyClosed(goalId)
    }

    private fun onMasterclassStickyComponentRootClick(it: View?) {

    }


    private fun onMasterclassStickyComponentClick(data: DashboardStickyComponentData?, view: View) {
        data?.let {
            // Builds the lesson bundle from the sticky's lesson, series, video, enrolment and
            // group tag fields, with the goal id, and hands it with the context to
            // MasterclassModule.sendPair. An "opened" event follows.
            val bundle = LessonsBundle(
                it.lessonId,
                it.masterClassSeriesId,
                it.masterClassSeriesName,
                "",
                it.videoId,
                it.isEnrolled,
                false,
                true,
                "",
                goalId,
                it.groupTagId,
                it.groupTag
            )
            MasterclassModule.sendPair(
                Pair(
                    requireContext(),
                    bundle
                )
            )
            trackStickyClick(data = data, category = "opened")
        }
    }

    /**
     * Sends one sticky-component event with the given category, such as "closed" or "opened". Each
     * field of null data becomes an empty string, and the screen and product type are fixed.
     */
    fun trackStickyClick(data: DashboardStickyComponentData?, category: String) {
        val event = StickyComponentEventAttributes()
        event.setGroupTagId(data?.groupTagId ?: "")
        event.setGroupTag(data?.groupTag ?: "")
        event.setVideoId(data?.videoId ?: "")
        event.setVideoName(data?.videoName ?: "")
        event.setLessonId(data?.lessonId ?: "")
        event.setLessonName(data?.lessonName ?: "")
        event.setScreen("GalraVelExplore")
        event.setGoalId(goalId)
        event.setGoalName(goalTitle)
        event.setSeriesId(data?.masterClassSeriesId ?: "")
        event.setSeriesName(data?.masterClassSeriesName ?: "")
        event.setCategory(category)
        event.setProductType("paid")
        AnalyticsTracker.track(StickyComponentEvent(event), context)
    }

    /**
     * Null components are ignored, and types not listed do nothing. Each branch except Mentorship,
     * Teachers and Analytics logs an AddCourseEvent whose footer names the target, before it
     * navigates.
     */
    private fun handleQuickNavClick(navUIComponent: QuickNavUIComponent?) {
        navUIComponent?.let {
            when (it.type) {
                QuickNavEnum.Mentorship -> {
                    // The user's name is read off the main thread and kept for the mentorship sheet
                    if (userName.isEmpty()) {
                        // The name is read on the IO dispatcher, and the fetch starts on the main
                        // thread once the name is set.
                        lifecycleScope.launch {
                            userName = withContext(Dispatchers.IO) { AppPrefs.getName() }
                            goalViewModel.getMentoringScheduleDetails(goalId)
                        }
                    } else {
                        goalViewModel.getMentoringScheduleDetails(goalId)
                    }
                }

                QuickNavEnum.LiveClasses -> {
                    DialogContentAttributes().run {
                        title = goalId
                        footer = "ZalteTiaCaltaZa"
                        body = AnalyticsTracker.getCurrentScreenName()
                        subtitle = goalTitle
                        AnalyticsTracker.track(AddCourseEvent(this), context)
                    }
                    openMasterclassLanding()
                }

                QuickNavEnum.Doubts -> {
                    DialogContentAttributes().run {
                        title = goalId
                        footer = "ZalteTiaDoubts"
                        body = AnalyticsTracker.getCurrentScreenName()
                        subtitle = goalTitle
                        AnalyticsTracker.track(AddCourseEvent(this), context)
                    }
                    openDoubtsActivity(category = "goal")
                }

                QuickNavEnum.Support -> {
                    DialogContentAttributes().run {
                        title = goalId
                        footer = "ZalteTiaSupport"
                        body = AnalyticsTracker.getCurrentScreenName()
                        subtitle = goalTitle
                        AnalyticsTracker.track(AddCourseEvent(this), context)
                    }
                    // Logs the chatbot event to Intercom, then opens the Intercom messages space.
                    Intercom.client().logEvent("showSuperChatBot")
                    Intercom.client()
                        .present(IntercomSpace.Messages)
                }

                QuickNavEnum.Teachers -> {
                    openEducators()
                }

                QuickNavEnum.Library -> {
                    DialogContentAttributes().run {
                        title = goalId
                        footer = "ZalteTiaLibrary"
                        body = AnalyticsTracker.getCurrentScreenName()
                        subtitle = goalTitle
                        AnalyticsTracker.track(AddCourseEvent(this), context)
                    }
                    // Opens the user library with an empty argument.
                    ScreenNavigator.open(Pair(binding.root.context, UserLibraryBundle("")))
                }

                QuickNavEnum.CaltaZa -> {
                    DialogContentAttributes().run {
                        title = goalId
                        footer = "ZalteTiaCaltaZa"
                        body = AnalyticsTracker.getCurrentScreenName()
                        subtitle = goalTitle
                        AnalyticsTracker.track(AddCourseEvent(this), context)
                    }
                    // A null value counts as false. Only an explicit true opens the masterclass
                    // landing; anything else opens the full list.
                    val isMasterclassEnable = selvoLiaViewModel.futureMasterClassAvailable.value
                    if (isMasterclassEnable == true) {
                        openMasterclassLanding()
                    } else {
                        openAllCaltaZa()
                    }
                }

                QuickNavEnum.Analytics -> {
                    JalvoZaAnalyticsAndLeaderBoardActivity.start(requireContext(), goalId, goalTitle)
                }

                else -> {}
            }
        }
    }

    /**
     * Logs two events, the generic AddCourseEvent and a teachers-page visit. It then starts
     * EducatorsActivity with the same goal_id, goal_title and from extra keys that this fragment
     * reads from its own arguments.
     */
    private fun openEducators() {
        DialogContentAttributes().run {
            title = goalId
            footer = "ZalteTiaTeachers"
            body = AnalyticsTracker.getCurrentScreenName()
            subtitle = goalTitle
            AnalyticsTracker.track(AddCourseEvent(this), context)
        }
        val teachersEventAttributes = TeachersPageEventAttributes()
        teachersEventAttributes.setGoalId(goalId)
        teachersEventAttributes.setGoalTitle(goalTitle)
        teachersEventAttributes.setFromZalteTia(true)
        teachersEventAttributes.setScreen("GalraVelExplore")
        AnalyticsTracker.track(
            TeachersPageVisitedEvent("zaltetia_all_teachers_page_visited", teachersEventAttributes),
            context
        )
        val intent = Intent(context, EducatorsActivity::class.java)
        intent.putExtra("goal_id", goalId)
        intent.putExtra("goal_title", goalTitle)
        intent.putExtra("from", "ZalteTia Landing Page")
        startActivity(intent)
    }

    /**
     * Shared by both retry buttons. It simply requests the dashboard again through the normal load
     * path.
     */
    private fun retry() {
        refreshDashboard()
    }

    private fun showAnnouncementBottomSheet(item: AnnouncementItem) {
        AnnouncementBottomSheet.show(childFragmentManager, item)
    }

    /**
     * Shows only the no-network panel and fades it in. The list's own visibility is left as it
     * was.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewHelpers.fadeIn(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
    }

    /**
     * Shows only the server-error panel, shows a toast with the error message, and reports the
     * error to analytics.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewHelpers.fadeIn(view?.findViewById<View>(UiR.id.empty_state_error_container))
        showErrorToast(error)
        postServerError(error)
    }

    /**
     * Builds the error event from the current screen name and the error message. For a Retrofit
     * HttpException it adds the HTTP code and the API path; a missing code becomes -1 and a
     * missing path an empty string.
     */
    private fun postServerError(error: Throwable) {
        val errorEventAttributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, error)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (error is HttpException) {
                errorCode = RetrofitErrorUtils.getErrorCode(error) ?: -1
                api = RetrofitErrorUtils.getApiPath(error).orEmpty()
            }
        }
        postErrorEvent(
            errorEventAttributes,
            error
        )
    }

    private fun getFileLineNo(): String {
        // Frames 0 and 1 are the runtime's stack-trace methods and 2 is this method, so frame 3 is
        // the caller. Called from the apply block in postServerError, that block is inlined, so the
        // result reads like "GalraVelDashboardFragment.postServerError():1202".
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    private fun showErrorToast(throwable: Throwable) {
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.show(requireContext(), errorMessage)
    }

    /**
     * Shows the list and hides the shimmer and every empty or error panel. The sticky views stay
     * hidden until their own results show them again.
     */
    private fun hideLoading() {
        setShimmerVisible(false)
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.VISIBLE
        binding.shimmerBinding.root.visibility = View.GONE
    }

    /**
     * Also hides both stickies, the continue-module header and the live-class bar. Every reload,
     * and so every onResume, therefore starts with them hidden.
     */
    private fun showLoading() {
        setShimmerVisible(true)
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.GONE
        binding.shimmerBinding.root.visibility = View.VISIBLE
        binding.bottomStickyBinding.root.visibility = View.GONE
        binding.masterclassSticky.root.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        binding.liveClassBinding.root.visibility = View.GONE
    }

    /**
     * Starts or stops the shimmer animation together with its visibility, so a hidden shimmer does
     * not keep animating.
     */
    private fun setShimmerVisible(boolean: Boolean) {
        if (boolean) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    /**
     * Acts when either flag is set. It opens the opt-in confirmation with the "master_class"
     * source. Setting showPopUp to null re-notifies the observer, which then ignores the null.
     */
    private fun showWeldeZoPopUp(textAssets: WhatsappTextTriple?) {
        textAssets?.let {
            if (textAssets.shouldShowPopUp || textAssets.directlySendText) {
                val bundle = OptInConfirmationFragmentBundle(
                    "GalraVelDashboardFragment",
                    "master_class",
                    it.assetName,
                    it.directlySendText
                )
                context?.let { MasterclassModule.sendPair(Pair(it, bundle)) }
                selvoLiaViewModel.showPopUp.value = null
            }
        }
    }

    /**
     * Hides the stickies and the shimmer. It then picks the panel by current connectivity: with a
     * network it is treated as a server error, without one as a network error.
     */
    private fun handleRequestError(requestError: RequestResult.Error<Any>) {
        val throwable = requestError.throwable
        binding.bottomStickyBinding.root.visibility = View.GONE
        binding.masterclassSticky.root.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        setShimmerVisible(false)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Loading shows the shimmer and Error shows a panel. Success shows the list, submits it and
     * asks for this goal's lessons, so the lessons splice always comes after the list is
     * submitted.
     */
    private fun handleDashboardResult(selvoLiaModuleResult: RequestResult<Any>) {
        when (selvoLiaModuleResult) {
            is RequestResult.Error -> handleRequestError(selvoLiaModuleResult)

            is RequestResult.Loading -> showLoading()

            is RequestResult.Success<Any> -> {
                hideLoading()
                selvoLiaModuleResult.data.let {
                    // Success data must be a List, because the cast is unchecked here.
                    submitItems(it as List<Any>)
                    optInViewModel.fetchLessonsByGoalId(goalId)
                }
                // Asks whether the live-class tooltip should show. The answer comes back through
                // tooltipShownEvent.
                goalViewModel.getLiveClassTooltipShowStatus()
            }
        }
    }

    private fun openMasterclassLanding() {
        if (goalId.isNotEmpty()) {
            val bundle = MasterclassLandingBundle(
                "",
                goalId = goalId,
                openedFrom = "ZalteTia"
            )
            // Opens the masterclass landing for this goal, marked as opened from ZalteTia.
            ScreenNavigator.open(Pair(binding.root.context, bundle))
        } else {
            ToastUtils.show(context, getString(RM.string.something_went_wrong))
        }
    }

    /**
     * Creates the adapter first if needed. An empty or null list leaves items unchanged, so the
     * earlier rows stay available for index lookups, while the adapter still receives the list.
     * PREVENT_WHEN_EMPTY keeps RecyclerView from restoring scroll state until the adapter has
     * items.
     */
    private fun submitItems(list: List<Any>?) {
        if (adapter == null) {
            setupRecyclerView()
        }
        list?.let {
            if (it.isNotEmpty()) {
                items = it
            }
        }
        adapter?.submitList(list)
        adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        // The empty view follows the adapter's item count, so a null list with no earlier items
        // also shows it.
        val isEmpty = adapter?.itemCount == 0
        updateEmptyState(isEmpty)
    }

    /**
     * Same as showWeldeZoPopUp, but for the optInViewModel event: it uses the "master_class_v2"
     * source and clears that view model's LiveData.
     */
    private fun showWeldeZoPopUpV2(textAssets: WhatsappTextTriple?) {
        textAssets?.let {
            if (textAssets.shouldShowPopUp || textAssets.directlySendText) {
                val bundle = OptInConfirmationFragmentBundle(
                    "GalraVelDashboardFragment",
                    "master_class_v2",
                    it.assetName,
                    it.directlySendText
                )
                context?.let { MasterclassModule.sendPair(Pair(it, bundle)) }
                optInViewModel.getWhatsappPopUp().value = null
            }
        }
    }

    /**
     * A value that is not a Lesson passes null to bindLesson and to the analytics call. The join
     * toast appears only when reminderFlag is true.
     */
    private fun handleLessonResult(lessonResult: Any?) {
        lessonResult?.let {
            adapter?.bindLesson(it as? Lesson)
            val lesson = it as? Lesson
            if (lesson?.reminderFlag == true) {
                ToastHelper().showToast(
                    requireContext(), requireContext().getString(RM.string.masterclass_join_toast_msg),
                    null
                )
            }
            selvoLiaViewModel.sendAnalyticsEvent(
                requireContext(),
                it as? Lesson
            )
        }
    }

    /**
     * Loading is ignored. Any error shows the generic server-error toast, whatever its cause.
     */
    fun handleLessonRequest(requestError: RequestResult<Lesson>) {
        when (requestError) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> handleLessonResult(requestError.data)
            is RequestResult.Error -> {
                ToastUtils.show(
                    requireContext(),
                    getString(RM.string.server_error)
                )
            }
        }
    }

    /**
     * Compares the title with localized strings, so the poster must use the same string resources.
     * Titles that match neither do nothing, and posts are ignored while the fragment is not
     * resumed.
     */
    fun onEventMainThread(tabSelect: SyriLinScreenHeading) {
        if (!isResumed) return
        when (tabSelect.title) {
            getString(RM.string.daily_live_class) -> {
                openMasterclassLanding()
            }
            getString(RM.string.my_enrolled_courses) -> {
                // Coming from "ZalteTia Pitch", the courses screen opens as a new activity.
                // Otherwise the shared view model switches to tab 1.
                if (from == "ZalteTia Pitch") {
                    context?.let {
                        GalraVelActivity.launch(
                            it,
                            goalId,
                            goalTitle,
                            getString(RM.string.courses)
                        )
                    }
                } else {
                    goalViewModel.selectTab(1)
                }
            }
        }
    }

    fun onEventMainThread(event: EventSelvoLia.OnRefreshList) {
    }

    /**
     * Called when the lessons state has an error. It removes the raw lessons row instead of
     * splicing a state in, and does nothing when there is no LessonsModel.Data. Example: [H, Data,
     * X] becomes [H, X].
     */
    private fun dropAnnouncementBelowLesson() {
        val updatedList = ArrayList<Any>()
        val lessonIndex = findLastLessonIndex()
        if (lessonIndex != -1 && items.size > lessonIndex) {

            updatedList.addAll(items)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // As in updateAnnouncementItem, API 24 and up removes every LessonsModel.Data,
                // while older versions remove the entry at lessonIndex.
                updatedList.removeIf { it is LessonsModel.Data }
            } else {
                updatedList.removeAt(lessonIndex)
            }

            items = updatedList
            selvoLiaViewModel.updateDashboardItems(updatedList)
            // Unlike updateAnnouncementItem, the adapter here receives the items list itself
            // rather than a copy.
            adapter?.submitList(items)

        }
    }


    /**
     * Edits a copy of the adapter's current list. items and the view model's list keep their
     * LessonsUiState rows. Nothing happens when there is no adapter.
     */
    private fun clearStickyItems() {
        val updatedList = adapter?.currentList?.toMutableList()

        when {
            updatedList != null -> {
                updatedList.removeAll { it is LessonsUiState }
                adapter?.submitList(updatedList)
            }
        }
    }

    /**
     * Builds the Intercom user attributes sent by the scheduled update: the chosen screen name and
     * the goal id.
     */
    private fun buildUserAttributes(
        userScreenName: String
    ): UserAttributes = UserAttributes.Builder()
        .withCustomAttribute("currentScreenName", userScreenName)
        .withCustomAttribute("goalId", goalId)
        .build()

    /**
     * Only EventPropertiesBuilder payloads are tracked, and other values are dropped. The activity
     * is passed as the context.
     */
    private fun trackBannerEvent(it: Any?) {
        if (it is EventPropertiesBuilder) {
            AnalyticsTracker.track(MasterclassRemindMeClickedEvent(it), activity)
        }
    }

    /**
     * Toggles between the empty view and the list. The error, no-network and progress panels are
     * always hidden.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.parentRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE
    }

    private fun onRetryErrorClick(it: View) {
        retry()
    }

    private fun onRetryNoNetworkClick(it: View) {
        retry()
    }

    /**
     * Fetches superHelpViewModel from the activity's store, so it is shared with the activity. The
     * factory and its new repo matter only when no instance exists yet. With no activity, the
     * lateinit field stays unassigned.
     */
    fun initViewModels(){
        activity?.let { activity ->
            val resourceModule: Resources = resources
            val repo: GalraVelDashboardRepo = GalraVelDashboardRepo(resourceModule)
            val factory = SuperHelpViewModelFactory(repo)
            superHelpViewModel = ViewModelProvider(activity, factory)[SuperHelpViewModel::class.java]
        }
    }



    companion object {

        /**
         * The bundle should carry the "goal_id", "goal_title" and "from" strings that
         * readArguments reads.
         */
        fun newInstance(bundle: Bundle) = GalraVelDashboardFragment().apply {
            arguments = bundle
        }
    }
}
