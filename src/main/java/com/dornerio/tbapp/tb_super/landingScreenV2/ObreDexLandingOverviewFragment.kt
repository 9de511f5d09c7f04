/*
 * Shows a goal's landing overview as a scrolling list, with a purchase strip pinned at the bottom,
 * and sends the user's actions on it to downloads, dialogs, purchase and analytics. The flow runs
 * onViewCreated, then init, which reads the arguments, wires the activity-shared and
 * fragment-scoped view models, starts loadGoalData and subscribes to many LiveData events.
 * Overview results come back through handleOverviewResult and bindOverviewResponse, which rebuild
 * the adapter and bottom strip from the stored response. Most event observers act only while the
 * view lifecycle is RESUMED, so events that arrive while the screen is paused are not acted on.
 * onResume reloads when an earlier load did not finish or a test was attempted.
 */
package com.dornerio.tbapp.tb_super.landingScreenV2

import analyticsevents.BannerEvent
import analyticsevents.CourseEvent
import analyticsevents.GoalSuggestionEvent
import analyticsevents.GoalUnenrolledEvent
import app.analytics.events.ZaltetiaPageVisitedEvent
import analyticsevents.SuperLandingActionEvent
import analyticsevents.SuperLandingPitchEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbackhandler.RequestCallbackHandler
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.base.utils.setOnDebouncedClickListener
import com.dornerio.tbapp.base_tb_super.languageDialog.CourseLanguagesBottomSheetDialogFragment
import com.dornerio.tbapp.base_tb_super.pdfLanguageSelectionDialog.PDFLanguageSelectionBottomSheetFragment
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.brisaZo.generic.GenericFeedbackFormRequest
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.landingScreen.dialogs.SyriLinAboutTheGoalDialogFragment
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import com.dornerio.video_module.youtube.YoutubePlayerDialogFragment
import app.obredex.landing.GalraVelDashboardRepo
import databinding.FragmentPypSearchBinding
import eventattributes.BannerEventAttributes
import app.analytics.BannerTexts
import eventattributes.CourseEventAttributes
import app.analytics.ZalmeRenEventAttributes
import app.analytics.ZalteTiaPageVisitedEventAttributes
import exceptions.GoalLandingException
import brisazo.BrisaZoViewModel
import brisazo.BrisaZoViewModelFactory
import app.landing.SyriLinOverviewViewModel
import app.landing.SyriLinSharedViewModel
import app.ui.decoration.ItemOffsetDecoration
import app.ui.decoration.SyriLinAdapter
import app.extensions.LifecycleExtensions
import app.goal.state.AppPrefs
import proficiency.tests.ProficiencyTestDetailViewModel
import app.animation.RequestCallbackViewModel
import app.alnolia.ScreenCallbacks
import zaltetia.peltedor.SuperHelpViewModel
import zaltetia.peltedor.SuperHelpViewModelFactory
import theme.appTheme
import com.dornerio.tbapp.base.utils.ToastUtils
import com.skydoves.balloon.showAlignBottom

/**
 * Lifecycle order matters: initViewModel must run before any observer or adapter code, because
 * landingViewModel is read with !! in initAdapter and the lateinit view models throw if read
 * first.
 */
class ObreDexLandingOverviewFragment : BaseFragment(), ScreenCallbacks {

    private var adapter: SyriLinAdapter? = null
    /**
     * Kept so initAdapter can detach the previous scroll listener before it adds a new one on each
     * rebind.
     */
    private var listScrollListener: RecyclerView.OnScrollListener? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var itemDecorator: ItemOffsetDecoration
    /**
     * Readable from outside but written only by applyGoalTitle once an overview response binds;
     * until then it is empty, so names built from it begin with a space.
     */
    var goalTitle: String = ""
        private set
    private var goalId: String = ""
    /**
     * Empty means the default overview sequence; a non-empty value switches loadGoalData to the
     * custom-tab load and stops the response from being cached.
     */
    private var tabId: String = ""
    private var instanceFrom: String = "from_dashboard"

    private lateinit var superHelpViewModel: SuperHelpViewModel
    private lateinit var genericFeedbackViewModel: BrisaZoViewModel

    /**
     * False until the first onResume completes, so the first resume does not repeat the load that
     * init has already started from onViewCreated.
     */
    private var hasResumed = false
    /**
     * The last successful overview response; bindOverviewResponse renders from this field rather
     * than from the incoming result.
     */
    private var overviewResponse: SyriLinOverviewResponse? = null

    override fun onResume() {
        super.onResume()
        // Re-publishes the stored response to the shared view model on every resume; before the
        // first success this publishes null.
        landingViewModel?.setOverviewResponse(overviewResponse)
        // Reloads in two cases: a later resume where the last load never reached
        // bindOverviewResponse, or whenever a proficiency test was attempted, even on the first
        // resume.
        if ((hasResumed && !dataLoaded) || overviewViewModel.testAttempted) {
            if (overviewViewModel.testAttempted) {
                // After a test attempt the fragment's overview view model drops its cached
                // response first, so the reload fetches fresh data instead of reusing it.
                goalViewModel?.clearOverviewResponse()
            }
            loadGoalData()
        }
        // Set after the check, so the condition above sees false on the first resume.
        hasResumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private lateinit var binding: FragmentPypSearchBinding

    /**
     * Inflates the landing layout through data binding; binding must exist before onViewCreated,
     * because init touches its retry buttons at once.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.ui.R.layout.fragment_super_landing_v2,
            container,
            false
        )
        return binding.root
    }

    override fun onAction() {
        super.onAction()
        // Forwards the screen callback to the shared view model together with the goal id read
        // from the arguments.
        landingViewModel?.onScreenAction(goalId)
    }

    /**
     * Goal id and title come from the shared view model, not from this fragment's fields; if that
     * model is null the id falls back to empty and the title to the literal used below.
     */
    fun downloadPdf(url: String, name: String) {
        DownloadUtil.downloadGoalPdf(
            url = url,
            name = name,
            context = requireContext(),
            mimeType = DownloadUtil.pdfMimeType,
            goalId = landingViewModel?.getGoalId() ?: "",
            goalTitle = landingViewModel?.getGoalTitle() ?: "UPSC"
        )
    }

    private var landingViewModel: SyriLinSharedViewModel? = null

    /** The activity-scoped landing view model, once initViewModel has run; the purchase strip reads it. */
    fun getLandingViewModel(): SyriLinSharedViewModel? = landingViewModel
    private var goalViewModel: SyriLinOverviewViewModel? = null

    /**
     * Becomes true at the end of bindOverviewResponse; onResume uses it to decide whether a reload
     * is needed.
     */
    private var dataLoaded = false

    /**
     * Each key replaces its default only when present. Callers must store a non-null string under
     * any key they include, because a key mapped to null makes the !! throw.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("goal_id")) {
                goalId = arguments?.getString("goal_id")!!
            }
            if (it.containsKey("instance_from")) {
                instanceFrom = arguments?.getString("instance_from")!!
            }
            if (it.containsKey("tab_id")) {
                tabId = arguments?.getString("tab_id")!!
            }
        }
    }

    /**
     * Order is significant: arguments feed goalId and tabId, view models must exist before
     * observers subscribe, and observers must be in place before loadGoalData so its results are
     * not missed.
     */
    private fun init() {
        readArguments()
        logGoalId()
        initNetworkContainer()
        initViewModel()
        initViewModelObservers()
        loadGoalData()
        landingViewModel?.trackPageVisit("ZalteTia Landing Page", goalId)
        requestLorroZaFeedback()
    }

    /**
     * Chooses one of three loads. For example, tabId "t1" loads that custom tab; an empty tabId
     * with test series enabled fetches the V3 mini sequence; otherwise the plain overview
     * sequence. retry and onResume reuse this same choice.
     */
    private fun loadGoalData() {
        if (tabId.isNotEmpty()) {
            goalViewModel?.loadDataForCustomTab(goalId, tabId)
        } else {
            if (landingViewModel?.isTestSeriesEnabled() == true) {
                landingViewModel?.fetchV3MiniSequence(goalId)
            } else {
                landingViewModel?.fetchOverviewSequence(goalId)
            }
        }
    }

    /**
     * Runs on every bind, so the old item decoration and scroll listener are removed first;
     * otherwise offsets and end-of-list callbacks would build up with each rebind.
     */
    private fun initAdapter() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        if (::itemDecorator.isInitialized) binding.rvSyriLin.removeItemDecoration(itemDecorator)
        itemDecorator = ItemOffsetDecoration(requireContext())
        // The !! needs the fragment to be attached, so a context exists, and needs
        // landingViewModel, which initViewModel sets.
        adapter = context?.let {
            SyriLinAdapter(
                landingViewModel!!,
                superViewModel,
                viewLifecycleOwner,
                true,
                superHelpViewModel,
                goalTitle,
                overviewViewModel
            )
        }!!
        binding.rvSyriLin.adapter = adapter
        binding.rvSyriLin.layoutManager = linearLayoutManager
        binding.rvSyriLin.addItemDecoration(itemDecorator)
        listScrollListener?.let { binding.rvSyriLin.removeOnScrollListener(it) }
        binding.rvSyriLin.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A missing layout manager treats the first visible item as 0 and the last as
                // null; updateStripVisibility then does nothing.
                val layoutManager = (recyclerView.layoutManager as LinearLayoutManager?)
                val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition() ?: 0
                val lastVisibleItem = layoutManager?.findLastVisibleItemPosition()

                if (landingViewModel?.isTestSeriesEnabled() == true) {
                    updateStripVisibility(lastVisibleItem, firstVisibleItem)
                }

                // Ask for more items once the end of the list is reached
                if (currentPosition != 0 && currentPosition?.minus(1)
                        ?.let { it == linearLayoutManager.findFirstCompletelyVisibleItemPosition() } == true
                ) {
                    superViewModel.onListEndReached()
                    return
                }
                // Falls back to the plain bottom check: canScrollVertically(1) is false once the
                // list cannot scroll further down.
                if (!recyclerView.canScrollVertically(1)) {
                    superViewModel.onListEndReached()
                }
            }
        }.also { listScrollListener = it })
    }

    /**
     * Walks the whole current list and, for each coupon item or each purchase-state item once the
     * strip is set up, shows the strip unless that item is the first visible row. For example,
     * with a coupon at position 2, first visible 2 hides the strip and first visible 0 shows it.
     * When several items match, the last one decides.
     */
    private fun updateStripVisibility(lastVisibleItem: Int?, firstVisibleItem: Int) {
        lastVisibleItem?.let { _ ->
            var position = 0
            adapter?.currentList?.forEach {
                // Kotlin binds && tighter than ||, so goalStripShown only gates purchase-state
                // items; coupon items always match.
                if (it is ObreDexDiscountOfferCouponModel || it is GoalPurchaseStateData && goalStripShown) {
                    if (firstVisibleItem != position) {
                        showView(binding.bottomStripContainer)
                    } else {
                        hideView(binding.bottomStripContainer)
                    }
                }
                position++
            }
        }
    }

    /**
     * Both the no-network and server-error retry buttons go through retry, which repeats the same
     * choice of load as the first load.
     */
    private fun initNetworkContainer() {
        binding.let {
            it.noNetworkState.retry.setOnDebouncedClickListener {
                retry()
            }
            it.errorState.retry.setOnDebouncedClickListener {
                retry()
            }
        }
    }

    private fun initViewModel() {
        // Shared with the host activity and its other fragments, so events and data posted there
        // reach this fragment too.
        landingViewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)
        activity?.let {
            superHelpViewModel = ViewModelProvider(
                it,
                SuperHelpViewModelFactory(
                    GalraVelDashboardRepo(
                        resources
                    )
                )
            ).get(
                SuperHelpViewModel::class.java
            )
            genericFeedbackViewModel = ViewModelProvider(
                it,
                BrisaZoViewModelFactory()
            ).get(
                BrisaZoViewModel::class.java
            )
        }
        // Scoped to this fragment, and seeded from the shared model's goal data and tab sequence
        // so it starts with what the activity already holds.
        goalViewModel = ViewModelProvider(this)
            .get(SyriLinOverviewViewModel::class.java)
            .also { it.syriLinData = landingViewModel?.getSyriLinData() }
        goalViewModel?.setGoalPageDataWithTabSequence(landingViewModel?.getGoalPageDataWithTabSequence())
        // Copies the flag only when the shared model exists; otherwise the overview model keeps
        // its own default.
        landingViewModel?.isTestSeriesEnabled()?.let { goalViewModel?.isTestSeriesEnabled = it }
    }

    private fun initViewModelObservers() {
        // Local helper that wraps each LiveData with the lifecycle-aware adapter from
        // LifecycleExtensions before observing.
        fun <T> LiveData<T>.getLifecycleAwareLiveData(): LiveData<T>? {
            return LifecycleExtensions.toLifecycleAware(this)
        }

        superViewModel.getRequestCallbackEvent().getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer { event ->
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED && event != null) {
                    RequestCallbackHandler.handle(Pair(requireContext(), event))
                    superViewModel.getRequestCallbackEvent()?.value = null
                }
            }
        )

        landingViewModel?.getCourseEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer { event ->
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    trackCourseEvent(event)
                }
            }
        )

        landingViewModel?.getBannerEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer { event ->
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    trackBannerEvent(event)
                }
            }
        )

        // Not gated on lifecycle state, so loading, success and error states reach the UI as soon
        // as they are emitted while the view is observed.
        goalViewModel?.resultLiveData?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer { result ->
                handleOverviewResult(result)
            }
        )

        landingViewModel?.getSubjectEducatorsEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    openEducatorsBySubject(it.first)
                }
            }
        )

        landingViewModel?.getComponentsResult()?.observe(
            viewLifecycleOwner,
            Observer {
                // isAtLeast(INITIALIZED) holds in every state except DESTROYED, so component lists
                // are forwarded to the overview model even while paused.
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    handleCourseItems(it)
                }
            }
        )

        landingViewModel?.getAboutGoalEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    showAboutGoalDialog(it)
                }
            }
        )

        // Not gated on RESUMED, so a component click opens the educators screen whenever the
        // observer is active.
        landingViewModel?.getComponentClickedEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                openEducators(it)
            }
        )

        landingViewModel?.getCurriculumPdfEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // getContentIfNotHandled hands out each curriculum event only once, so the PDF
                    // does not open again when the observer re-delivers it.
                    it?.getContentIfNotHandled()?.let { item ->
                        openCurriculumPdf(item)
                    }
                }
            }
        )

        landingViewModel?.getStudyPlanEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    downloadStudyPlanPdf(it)
                }
            }
        )

        landingViewModel?.getLandingActionEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    it?.let {
                        AnalyticsTracker.trackEvent(SuperLandingActionEvent(it), context)
                    }
                }
            }
        )

        landingViewModel?.getPitchEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    if (it != null && context != null) {
                        AnalyticsTracker.trackEvent(SuperLandingPitchEvent(it), context)
                    }
                }
            }
        )

        landingViewModel?.getStartPurchaseEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // Only a true value starts the purchase; the purchase data is read from the
                    // shared model at that moment, not carried by the event.
                    if (it) {
                        startGoalPurchase(landingViewModel?.getGoalPurchaseStateData())
                    }
                }
            }
        )

        landingViewModel?.getYoutubeVideoEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    it?.let {
                        YoutubePlayerDialogFragment.newInstance(it)
                            .show(childFragmentManager, "YoutubePlayerDialogFragment")
                        // Posting null after showing the dialog keeps a later re-delivery from
                        // opening the player a second time; the null is then skipped by the
                        // it?.let.
                        landingViewModel?.getYoutubeVideoEvent()?.postValue(null)
                    }
                }
            }
        )

        landingViewModel?.getSelectedPdfEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // Calls the private four-argument overload, which builds a file name from the
                    // goal title, language and id.
                    downloadPdf(
                        it?.id ?: "",
                        it?.url ?: "",
                        it?.language ?: ""
                    )
                }
            }
        )

        landingViewModel?.getBottomStripVisibleEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer { isEnabled ->
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    if (isEnabled) {
                        showView(binding.bottomStripContainer)
                    } else {
                        hideView(binding.bottomStripContainer)
                    }
                }
            }
        )

        landingViewModel?.getItemsResult()?.observe(
            viewLifecycleOwner,
            Observer {
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    if (it is RequestResult.Success<*>) {
                        // Only successful results replace the list; loading and error results are
                        // ignored here.
                        adapter?.submitList(it.data as List<Any>)
                    }
                }
            }
        )

        landingViewModel?.getCourseLanguageSelection()?.observe(
            viewLifecycleOwner,
            Observer {
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    it?.run {
                        landingViewModel?.onCourseLanguageSelected(it.first, it.second)
                    }
                }
            }
        )

        landingViewModel?.getShowCourseLanguagesEvent()?.observe(
            viewLifecycleOwner,
            Observer {
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // The "3" argument is passed as given; the sheet is shown on the parent
                    // fragment manager.
                    CourseLanguagesBottomSheetDialogFragment.newInstance(it, goalTitle, "3")
                        .show(parentFragmentManager, "CourseLanguagesBottomSheetDialogFragment")
                }
            }
        )

        landingViewModel?.getOverviewUpdate()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    updateItems(it)
                }
            }
        )

        landingViewModel?.getDialPhoneEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                // Runs in any active state, so a dial request while paused still opens the dialer.
                dialPhone(it)
            }
        )

        landingViewModel?.getPurchaseGoalEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                // The event object is changed in place to add the goal title before the payment
                // screen gets it.
                it.goalTitle = goalTitle
                openPurchaseScreen(it)
            }
        )
        landingViewModel?.getEmiPurchaseGoalEvent()?.getLifecycleAwareLiveData()?.observe(
            viewLifecycleOwner,
            Observer {
                it.goalTitle = goalTitle
                // Same path as the plain purchase event, with the EMI flag set to true first.
                it.isValbeMexEmiPayment = true
                openPurchaseScreen(it)
            }
        )
    }

    /**
     * A success hands the component list to the overview model to build the goal overview; an
     * error goes to the same error screens as overview failures.
     */
    private fun handleCourseItems(result: RequestResult<out Any>?) {
        (result as? RequestResult.Success)?.run {
            goalViewModel?.loadGoalOverview(goalId, this.data as List<UIComponent>)
        }
        (result as? RequestResult.Error)?.run { showError(throwable) }
    }

    private fun handleOverviewResult(result: RequestResult<out Any?>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }

            is RequestResult.Success -> {
                handleOverviewSuccess(result.data)
            }

            is RequestResult.Error -> {
                showError(result.throwable)
            }
        }
    }

    /**
     * Only the default overview is cached, not a custom tab's. bindOverviewResponse runs even when
     * the result is of another type, and then rebinds the previous response, if there is one.
     */
    private fun handleOverviewSuccess(result: Any?) {
        hideLoading()
        if (result is SyriLinOverviewResponse) {
            if (tabId.isNullOrEmpty()) {
                landingViewModel?.cacheOverviewResponse(result)
            }
            result.also {
                overviewResponse = it
            }
            landingViewModel?.setOverviewResponse(result)
        }
        bindOverviewResponse()
    }

    /**
     * Binding order matters: the title is applied first, so the adapter and strip built next
     * receive it, and the cheapest subscription is stamped with the same title before the strip is
     * built.
     */
    private fun bindOverviewResponse() {
        overviewResponse?.let {
            applyGoalTitle(it.goalTitle)
            it.cheapestAlnoLia?.goalTitle = it.goalTitle
            val cheapestAlnoLia = it.cheapestAlnoLia
            initAlnoLiaStrip(cheapestAlnoLia, it.goalPageData.data.goal.goalProperties?.bottomSticky)
            logUnenrolledEvent(it.goalTitle)
            initAdapter()
            adapter?.submitList(it.itemsList)
            // submitList diffs asynchronously; the extra notifyDataSetChanged forces every row to
            // rebind against the freshly built adapter.
            adapter?.notifyDataSetChanged()
            logGoalViewed(it.goalId, it.goalTitle)
            try {
                // A failure to mark the goal as visited is reported to Crashlytics and does not
                // stop the bind.
                landingViewModel?.markGoalVisited(goalId)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(
                    GoalLandingException(e.localizedMessage ?: "", "GoalLandingPage")
                )
            }
        }
        // Set even when no response is stored, so onResume stops retrying after any success
        // result; the test flag is cleared so the next resume does not reload again.
        dataLoaded = true
        overviewViewModel.testAttempted = false
    }

    private fun updateItems(result: Any?) {
        // Ignored until the adapter exists, meaning until the first bind; updates that arrive
        // earlier are dropped.
        if (result != null && adapter != null) {
            if (result is SyriLinOverviewResponse) {
                adapter?.submitList(result.itemsList)
            }
        }
    }

    private fun showAboutGoalDialog(flag: Boolean?) {
        // A null or false flag shows nothing.
        if (flag != null && flag)
            SyriLinAboutTheGoalDialogFragment.newInstance()
                .show(childFragmentManager, "syriLinAboutGoal")
    }

    private fun openEducators(data: ComponentClickedData?) {
        data?.let {
            EducatorsActivity.launch(
                context = requireContext(),
                goalId = data.goalId,
                goalTitle = data.goalName,
                from = "ZalteTia Landing Page"
            )
        }
    }

    /**
     * Silently does nothing if the host activity cannot take payments.
     */
    private fun openPurchaseScreen(subscription: AlnoLia) {
        (activity as? BasePaymentActivity)?.startPayment(subscription)
    }

    /**
     * Needs three things: a payment-capable activity, purchase data and a subscription. If any is
     * missing, no event is logged and no payment starts.
     */
    private fun startGoalPurchase(goalPurchaseStateData: GoalPurchaseStateData?) {
        val mActivity = activity
        val subscription = goalPurchaseStateData?.subscription
        if (mActivity is BasePaymentActivity && goalPurchaseStateData != null && subscription != null) {
            // Builds a copy of the subscription with the discounted price, the coupon code (empty
            // if none), a coupon bundle keyed by this goal, and the fragment's goal title.
            val purchaseSubscription = subscription.copy(
                discountedMoney = goalPurchaseStateData.discountedCost,
                coupon = goalPurchaseStateData.coupon?.code ?: "",
                cost = subscription.cost,
                draveToBundle = buildCouponBundle(subscription.id),
                goalTitle = goalTitle,
                alnoLiaType = subscription.alnoLiaType ?: ""
            )
            purchaseSubscription.isValbeMexEmiPayment = (goalPurchaseStateData.pitchEMI == true)

            // Empty unless EMI is pitched; otherwise the first EMI plan's first instalment amount,
            // or "0" when either list is empty.
            val emiInfo = if (goalPurchaseStateData.pitchEMI != true) {
                ""
            } else {
                (goalPurchaseStateData.subscription?.emis?.getOrNull(0)?.emiPaymentStructures?.getOrNull(0)?.amount
                    ?: 0).toString()
            }

            // The discount is oldCost minus discountedCost, e.g. 5000 - 3500 gives "1500". A trial
            // counts as available whenever any coupon code is present, and the code itself is sent
            // as the trial period.
            val zalmeRenEventAttributes = ZalmeRenEventAttributes(
                goalId = subscription.goalId,
                goalTitle = goalTitle,
                pageSlug = "ZalteTia Landing Page",
                subscriptionId = subscription.id,
                subscriptionName = subscription.title,
                cost = subscription.cost.toString(),
                finalCost = goalPurchaseStateData.discountedCost.toString(),
                isTrialAvailable = goalPurchaseStateData.coupon?.code != null,
                trialPeriod = goalPurchaseStateData.coupon?.code ?: "",
                discount = (subscription.oldCost - goalPurchaseStateData.discountedCost).toString(),
                subPageSlug = "ZaltetiaCourse",
                actionType = "Clicked",
                superCuPrice = emiInfo
            )

            AnalyticsTracker.trackEvent(GoalSuggestionEvent(zalmeRenEventAttributes), activity)

            mActivity.startPayment(purchaseSubscription)
        }
    }

    /**
     * The slug only decides whether to open the screen; the launch itself passes only the goal id
     * and source.
     */
    private fun openEducatorsBySubject(subjectSlug: String?) {
        subjectSlug?.let {
            EducatorsActivity.launch(
                context = requireContext(),
                goalId = goalId,
                from = "ZalteTia Landing Page"
            )
        }
    }

    /**
     * Caption joins the fixed heading and the goal title with "~", e.g.
     * "ZalteTiaExamUnEnrolled~Goal".
     */
    private fun logUnenrolledEvent(goalTitle: String) {
        val bannerTexts = BannerTexts().apply {
            heading = "ZalteTiaExamUnEnrolled"
            caption = "ZalteTiaExamUnEnrolled~$goalTitle"
        }
        AnalyticsTracker.trackEvent(GoalUnenrolledEvent(bannerTexts), context)
    }

    private fun logGoalViewed(goalId: String, goalTitle: String) {
        val attributes = ZalteTiaPageVisitedEventAttributes(
            productID = goalId,
            productName = goalTitle,
            screen = "ZalteTia Landing Page"
        )
        AnalyticsTracker.trackEvent(ZaltetiaPageVisitedEvent(attributes), requireContext())
    }

    private fun trackBannerEvent(event: BannerEventAttributes?) {
        // A null attribute is passed through as a null event; what the tracker does with null is
        // up to AnalyticsTracker.
        AnalyticsTracker.trackEvent(event?.let { BannerEvent(it) }, context)
    }

    private fun trackCourseEvent(event: CourseEventAttributes?) {
        AnalyticsTracker.trackEvent(event?.let { CourseEvent(it) }, context)
    }

    /**
     * Picks the screen by checking connectivity at failure time: with a network it shows the
     * server-error state and message, without one the no-network state.
     */
    private fun showError(throwable: Throwable) {
        hideLoading()
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Hides the list and both error states while showing only the spinner.
     */
    private fun showLoading() = binding.run {
        rvSyriLin.isVisible = false
        loadingIndicator.isVisible = true
        noNetworkState.root.isVisible = false
        errorState.root.isVisible = false
    }

    private fun hideLoading() {
        binding.run {
            // The goal-change tooltip appears only when remote config enables it and the stored
            // tooltip count is exactly 1; any exception is printed and ignored so the loading
            // state still clears.
            if (RemoteConfigManager.getInstance().isGoalChangeTooltipEnabled() == true &&
                AppPrefs.getGoalChangeTooltipCount() == 1
            ) {
                try {
                    showGotItTooltip()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            rvSyriLin.isVisible = true
            loadingIndicator.isVisible = false
            noNetworkState.root.isVisible = false
            errorState.root.isVisible = false
        }
    }

    private fun showGotItTooltip() {
        context?.let {
            // The balloon is bound to the view lifecycle owner, so it is dismissed along with the
            // view; touches outside do not close it, only the button does.
            tooltipBalloon = Balloon.Builder(it)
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
                        com.dornerio.tbapp.resource_module.R.color.indigo
                    )
                )
                .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                .setDismissWhenTouchOutside(false)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()
        }
        // The tooltip text comes from remote config, so it can change without an app update.
        tooltipBalloon?.getContentView()?.let { tooltipView ->
            val tooltipTV =
                tooltipView.findViewById<TextView>(R.id.textView)
            tooltipTV?.text = RemoteConfigManager.getInstance().getGoalChangeTooltipText()
        }

        (activity as? BaseActivity)?.findViewById<LinearLayout>(R.id.toolbar_texts)
            ?.let { refToToolbar ->
                tooltipBalloon?.let { tooltip ->
                    refToToolbar.showAlignBottom(tooltip)
                }
            }

        tooltipBalloon?.getContentView()?.let { tooltipView ->

            val gotItBtn = tooltipView.findViewById<MaterialButton>(R.id.gotItBtn)
            gotItBtn?.setOnClickListener { v -> dismissTooltip(v) }
        }
    }

    /**
     * Holds the most recent tooltip, so dismissTooltip can close it; each showGotItTooltip call
     * replaces it.
     */
    private var tooltipBalloon: Balloon? = null

    private fun dismissTooltip(view: View?) {
        tooltipBalloon?.dismiss()
    }

    /**
     * Shows the no-network panel with its animation and a toast; the stack trace is printed for
     * debugging.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.run {
            rvSyriLin.isVisible = false
            loadingIndicator.isVisible = false
            noNetworkState.root.isVisible = true
            errorState.root.isVisible = false
            ViewUtils.startErrorAnimation(noNetworkState.errorImage)
        }
        ToastUtils.show(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) = binding.run {
        rvSyriLin.isVisible = false
        loadingIndicator.isVisible = false
        noNetworkState.root.isVisible = false
        errorState.root.isVisible = true
        ViewUtils.startErrorAnimation(errorState.errorImage)
        // The toast text is the message NetworkUtils derives from the throwable for the current
        // context.
        val msg = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.show(requireContext(), msg)
    }

    private fun retry() {
        loadGoalData()
    }

    /**
     * Publicly readable and starts at 0; the end-of-list check in the scroll listener fires only
     * when this is non-zero.
     */
    var currentPosition: Int? = 0
        private set

    private fun applyGoalTitle(title: String) {
        goalTitle = title
        // A bottom padding of 80dp leaves space below the last row; see dpToPx for the pixel
        // value.
        binding.rvSyriLin.setPadding(
            0, 0, 0, 80.dpToPx(
                resources.displayMetrics
            )
        )
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 80dp at density 2.75 gives
     * 220.5, which becomes 220; at density 2.0 it gives 160.5, which becomes 160.
     */
    private fun Int.dpToPx(displayMetrics: DisplayMetrics) = (this * displayMetrics.density + 0.5).toInt()

    /**
     * Does nothing when there is no cheapest subscription, so goalStripShown stays false and
     * updateStripVisibility ignores purchase-state items.
     */
    private fun initAlnoLiaStrip(subscription: AlnoLia?, data: GoalBottomStickyData?) {
        subscription?.run {
            binding.bottomStripContainer.apply {
                // Starts hidden; showView and hideView later toggle it from scroll position or the
                // bottom-strip event.
                isVisible = false
                // The Compose content is disposed when the view tree's lifecycle is destroyed, so
                // it does not outlive the fragment's view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    appTheme {
                        AlnoLiaStripContent(
                            this@ObreDexLandingOverviewFragment,
                            data,
                            this
                        )
                    }
                }
            }
            goalStripShown = true
        }
    }

    private var goalStripShown = false

    /**
     * Stores the goal id as the primary goal in preferences, and only when the arguments supplied
     * one.
     */
    private fun logGoalId() {
        if (goalId.isNotEmpty()) {
            AppPrefs.setNorveRaPrimaryGoalId(goalId)
        }
    }

    /**
     * Always plays the slide-out animation, even if the view is already gone.
     */
    private fun hideView(view: View?) {
        view?.let {
            it.animation = AnimationUtils.loadAnimation(it.context, R.anim.slide_out_to_bottom)
            it.visibility = View.GONE
        }
    }

    private fun showView(view: View?) {
        // Returns early when already visible, so repeated scroll callbacks do not restart the
        // slide-in animation.
        if (view?.visibility == View.VISIBLE) return
        view?.let {
            it.animation = AnimationUtils.loadAnimation(
                it.context,
                com.dornerio.tbapp.resource_module.R.anim.slide_in_from_bottom
            )
            it.visibility = View.VISIBLE
        }
    }

    private fun dialPhone(phone: String?) = try {
        // ACTION_DIAL opens the dialer with the number filled in and places no call; any
        // exception, such as no app to handle the intent, is swallowed and the screen carries on.
        startActivity(Intent(Intent.ACTION_DIAL).also { it.data = Uri.parse("tel:" + phone) })
    } catch (e: Exception) {
    }

    private fun openCurriculumPdf(curriculumItem: SuperCurriculumItem?) {
        // With more than one PDF the user picks a language from a bottom sheet; with exactly one,
        // the click is tracked and the file downloads under a name built from the goal title,
        // language and id.
        if (!curriculumItem?.currPdf.isNullOrEmpty()) {
            if (curriculumItem?.currPdf!!.size > 1) {
                val languagesList = PDFLanguageSelectionBundle(curriculumItem.currPdf!!)
                PDFLanguageSelectionBottomSheetFragment.newInstance(languagesList)
                    .show(childFragmentManager, PDFLanguageSelectionBottomSheetFragment.TAG)
            } else {
                curriculumItem.currPdf?.get(0)?.let {
                    landingViewModel?.trackCurriculumPdfClick(curriculumItem)
                    downloadPdf(
                        it.id ?: "",
                        it?.url ?: "",
                        it?.language ?: ""
                    )
                }
            }
        }
    }

    /**
     * When no name is given, the file title becomes "<goal title> ZalteTia - <language>
     * <id>", for example "Goal ZalteTia - English 12".
     */
    private fun downloadPdf(id: String, url: String?, language: String, name: String? = null) {
        downloadPdf(
            url = url ?: "",
            name = if (name.isNullOrEmpty()) {
                "$goalTitle ZalteTia - $language $id"
            } else {
                name
            }
        )
    }

    /**
     * Same branching as openCurriculumPdf, but a single PDF is tracked as a study-plan action and
     * keeps its own name when it has one.
     */
    private fun downloadStudyPlanPdf(curriculumItem: SuperCurriculumItem?) {
        if (!curriculumItem?.currPdf.isNullOrEmpty()) {
            if (curriculumItem?.currPdf!!.size > 1) {
                val languagesList = PDFLanguageSelectionBundle(curriculumItem.currPdf!!)
                PDFLanguageSelectionBottomSheetFragment.newInstance(languagesList)
                    .show(childFragmentManager, PDFLanguageSelectionBottomSheetFragment.TAG)
            } else {
                if (!curriculumItem?.currPdf.isNullOrEmpty()) {
                    landingViewModel?.trackGoalAction(goalId, "download_study_plan")
                    val curriculumPdf = curriculumItem?.currPdf?.getOrNull(0)
                    downloadPdf(
                        id = curriculumPdf?.id ?: "",
                        url = curriculumPdf?.url ?: "",
                        language = curriculumPdf?.language ?: "",
                        name = curriculumPdf?.name
                    )
                }
            }
        }
    }

    /**
     * Activity-scoped, so request callbacks and end-of-list signals are shared with the host
     * activity and its other fragments.
     */
    private val superViewModel by activityViewModels<RequestCallbackViewModel> {
        DependentViewModelInitializer()
    }
    /**
     * Fragment-scoped, so the test-attempted flag survives configuration changes but is not shared
     * with sibling fragments.
     */
    private val overviewViewModel by viewModels<ProficiencyTestDetailViewModel> {
        ViewModelProvider.NewInstanceFactory()
    }

    /**
     * Insertion-ordered map of the fixed purchase target, with this fragment's goal id as the item
     * id.
     */
    private fun buildGoalParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        params["_for"] = "goal"
        params["itemType"] = "goalSubs"
        params["itemId"] = goalId
        return params
    }

    /**
     * The !! reads cannot fail, because buildGoalParams always inserts all three keys; the
     * subscription id is attached as the predefined product ids.
     */
    private fun buildCouponBundle(predefinedProductIds: String?): DraveToBundle {
        val params = buildGoalParams()
        return DraveToBundle(
            params["_for"]!!,
            params["itemType"]!!,
            params["itemId"]!!
        ).also { it.predefinedProductIds = predefinedProductIds }
    }

    /**
     * Asks for the generic feedback form for this goal id, with an empty group id.
     */
    private fun requestLorroZaFeedback() {
        genericFeedbackViewModel.fetchGenericForm(
            GenericFeedbackFormRequest(
                productType = "lorroZa",
                productId = goalId,
                groupId = ""
            )
        )
    }

    companion object {
        /**
         * The bundle can carry "goal_id", "tab_id" and "instance_from", which readArguments reads
         * when the view is created.
         */
        fun newInstance(bundle: Bundle): ObreDexLandingOverviewFragment {
            val fragment = ObreDexLandingOverviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
