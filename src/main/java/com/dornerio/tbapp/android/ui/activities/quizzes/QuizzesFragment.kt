/*
 * Shows a paged list of quizzes that QuizzesViewModel loads, and sends item clicks on to the
 * test-launch, promotion or analysis screens. onViewCreated runs init, which reads the arguments,
 * builds the RecyclerView and adapter, observes the view model's LiveData and then starts the
 * first load. Results come back through handleState, which switches between the loading, error,
 * empty and list views and submits the list to the adapter. Applying a filter through the
 * activity-scoped FilterSharedViewModel rebuilds the adapter and reloads, and the next successful
 * load closes the dialog. A pause records the scroll position and a resume reloads and scrolls
 * back, except inside ExamScreenActivity or ActivityHost, where resume does not reload and the
 * options menu is off.
 */
package com.dornerio.tbapp.android.ui.activities.quizzes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import events.LivePanelAnalyticsEvent
import app.channel.LegacyModule
import databinding.QuizzesFragmentBinding
import app.extensions.EndlessScrollListener
import app.share.CommonUtils

import com.example.filter_dialog.FilterDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsModule
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.IntercomUserHelper
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2 as AnimationUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.mivivo.testSeries.fragments.PreventStartTestDialogFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.R as AppR

import de.greenrobot.event.EventBus

import io.intercom.android.sdk.UserAttributes

import java.util.Date

import filter.FilterSharedViewModel

import quizzes.QuizzesAdapter
import quizzes.QuizzesViewModel
import quizzes.ItemDividerDecoration

import viewmodel.factory.TypedViewModelFactory

import galralin.RevampedTestBundle

import host.ActivityHost

/**
 * Holds the list state across reloads in the fields below; every fresh load rebuilds the adapter
 * instead of clearing it.
 */
class QuizzesFragment : Fragment() {
    private lateinit var binding: QuizzesFragmentBinding
    /**
     * Comes from the "isCurrentAffairs" argument, is passed to the adapter and to every load, and
     * suppresses the filter button and the no-quiz layout in hideLoading.
     */
    private var isCurrentAffairs: Boolean = false
    /**
     * When true, init opens the filter dialog straight after the first load has been requested.
     */
    private var shouldShowFilter: Boolean = false
    /**
     * Set on every pause and read by the next onResume; on the very first resume it is still
     * false, so the load from init is not repeated.
     */
    private var pausedForRefresh: Boolean = false
    private var adapter: QuizzesAdapter? = null
    /**
     * Read once when the fragment is constructed, so a later change to the analytics setting does
     * not affect this instance.
     */
    private val analyticsEnabled = AnalyticsModule.isEnabled()
    /**
     * Filled from the "parentType" argument, which the two-argument newInstance writes; passed
     * through to every loadQuizzes call.
     */
    private var parentType: String = ""

    private val quizzesViewModel: QuizzesViewModel by viewModels()

    /**
     * Activity-scoped, so it outlives this fragment's view and keeps the selected filters;
     * assigned in initViewModel before observeViewModel reads it.
     */
    private lateinit var sharedViewModel: FilterSharedViewModel

    private var categoryName: String = ""
    private var categoryId: String = ""
    /**
     * Forwarded to the filter dialog as "filter_pos"; stays empty when the argument key is absent.
     */
    private var filterPos: String = ""
    /**
     * One instance per view creation, shown by the filter button, by showFilterIfNeeded and by
     * filterDialogLiveData, and dismissed by handleSuccess.
     */
    private lateinit var filterDialogFragment: FilterDialogFragment
    /**
     * -1 means nothing to restore; onPause sets it and handleSuccess consumes it once.
     */
    private var scrollPosition: Int = -1
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Kept so initAdapter can remove the previous endless-scroll listener; otherwise each reload
     * would stack another listener and onLoadMore would fire once per listener.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Set when filters are applied, so handleSuccess closes the dialog only after that reload
     * succeeds, not on an unrelated success.
     */
    private var filterDismissPending: Boolean = false

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment returns to the foreground, so the check avoids
        // registering twice; unregistering happens only in onDestroy, so refresh events also
        // arrive while stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        pausedForRefresh = true
        // The first visible row is stored so handleSuccess can scroll back to it once the resume
        // reload delivers the list.
        scrollPosition = layoutManager!!.findFirstVisibleItemPosition()
    }

    override fun onResume() {
        super.onResume()
        // A fresh adapter comes first so paging restarts with a new endless-scroll listener before
        // the reload is issued.
        if (pausedForRefresh && (requireActivity() !is ExamScreenActivity) && (requireActivity() !is ActivityHost)) {
            initAdapter()
            if (categoryId != "null_c_id" && categoryName != "null_c_name") {
                // Unlike the first load, this passes false for the first two flags and
                // pausedForRefresh, which is true here, as the fourth.
                quizzesViewModel.loadQuizzes(buildRequestParams(), false, false, pausedForRefresh, isCurrentAffairs, getExamName(), parentType)
            } else {
                // Without a category the resume reload uses the filters currently held by the
                // shared view model, whereas fetchQuizzes passes null.
                quizzesViewModel.loadQuizzes(sharedViewModel.getSelectedFilters(), false, false, pausedForRefresh, isCurrentAffairs, getExamName(), parentType)
            }
            pausedForRefresh = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds the category request, for example exam_id "E1" and category_id "C7" give {subjects:
     * [], targets: ["E1"], targetsSGs: ["C7"]}; with no exam_id, targets is empty, and subjects is
     * always empty.
     */
    private fun buildRequestParams(): MutableMap<String, MutableList<String>> {
        //Filters
        val requestParams: MutableMap<String, MutableList<String>> = mutableMapOf()
        val subjects = mutableListOf<String>()
        val targets = mutableListOf<String>()
        if (getExamId().isNotEmpty()) targets.add(getExamId())
        requestParams["subjects"] = subjects
        requestParams["targets"] = targets
        requestParams["targetsSGs"] = mutableListOf(categoryId)
        return requestParams
    }

    /**
     * Only called when onCreateView enabled the options menu, which happens outside
     * ExamScreenActivity and ActivityHost.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(UiR.menu.menu_quizzes, menu)
        val searchItem = menu.findItem(UiR.id.action_search)
        searchItem?.apply {
            setOnMenuItemClickListener {
                // When offline the click is still consumed, so tapping search does nothing.
                if (NetworkUtils.isConnected(requireContext())) {
                    context?.let {
                        // Search opens through a LegacyModule navigation event tagged
                        // "quizzes_page"; the transition override then applies the fade
                        // animations.
                        LegacyModule.sendEvent(
                            Triple(
                                it,
                                "quizzes_page",
                                LegacyModule.NavigationEvent.START_SEARCH_ACTIVITY
                            )
                        )
                    }
                    requireActivity().overridePendingTransition(
                        R.anim.fade_in,
                        R.anim.fade_out
                    )
                }
                // Returning true marks the click as handled in both the online and offline case.
                true
            }
        }
        hideMenuItemInExam(searchItem)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    private fun hideMenuItemInExam(item: MenuItem) {
        if (requireActivity() is ExamScreenActivity || requireActivity() is ActivityHost) item.isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so every method that touches it must run after this point, which
        // init does from onViewCreated.
        binding = DataBindingUtil.inflate(
            inflater, AppR.layout.quizzes_fragment, container,
            false
        )
        // Embedded in the exam screen or ActivityHost the fragment contributes no menu.
        if (requireActivity() is ExamScreenActivity || requireActivity() is ActivityHost) setHasOptionsMenu(false) else setHasOptionsMenu(
            true
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here, not in onCreateView, because it needs view for findViewById lookups and
        // viewLifecycleOwner for the observers.
        init()
    }

    /**
     * Missing keys leave the defaults in place: false for the booleans and an empty string for the
     * text fields.
     */
    private fun readArguments() {
        arguments?.apply {
            isCurrentAffairs = getBoolean("isCurrentAffairs")
        }
        (arguments as? Bundle)?.getString("category_name")?.apply {
            categoryName = this
        }
        (arguments as? Bundle)?.getString("category_id")?.apply {
            categoryId = this
        }

        arguments?.apply {
            shouldShowFilter = getBoolean("should_show_filter")
        }

        (arguments as? Bundle)?.let {
            if (it.containsKey(QuizzesActivity.FILTER_POS)) {
                // The "0" default only applies when the key is present but mapped to null, since
                // containsKey was checked first.
                filterPos = it.getString(QuizzesActivity.FILTER_POS, "0")
            }
        }
        (arguments as? Bundle)?.getString("parentType")?.apply {
            parentType = this
        }
    }

    private fun showFilterIfNeeded() {
        if (shouldShowFilter) {
            filterDialogFragment.show(requireFragmentManager(), "")
        }
    }

    /**
     * The order matters: arguments feed every later step, initRV creates the layoutManager that
     * initAdapter's scroll listener needs, and the observers are attached before fetchQuizzes so
     * its Loading state is seen. Observers on viewLifecycleOwner receive values only once it is
     * started, which is after init returns, so filterDialogFragment exists before handleSuccess
     * reads it.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initAdapter()
        observeViewModel()
        initNetworkContainer()
        createFilterDialog()
        initClickListeners()
        fetchQuizzes()
        setIntercomAttributes()
        showFilterIfNeeded()
    }

    private fun fetchQuizzes() {
        // "null_c_id" / "null_c_name" mark that no category was passed in
        if (categoryId != "null_c_id" && categoryName != "null_c_name") {
            // The first load passes true as the second flag; with no category it sends null
            // instead of request parameters.
            quizzesViewModel.loadQuizzes(buildRequestParams(), true, false, false, isCurrentAffairs, getExamName(), parentType)
        } else {
            quizzesViewModel.loadQuizzes(null, true, false, false, isCurrentAffairs, getExamName(), parentType)
        }

    }

    private fun initViewModel() {
        // The factory only runs when the activity holds no FilterSharedViewModel yet; later
        // fragments in the same activity reuse that instance with its existing selections.
        sharedViewModel = activityViewModels<FilterSharedViewModel> {
            TypedViewModelFactory(FilterSharedViewModel::class) {
                FilterSharedViewModel(
                    "quizzes"
                )
            }
        }.value
    }

    private fun setIntercomAttributes() {
        // Tags the Intercom user with the "All Quizzes" screen each time the view is created, and
        // only when analytics was enabled at construction.
        if (analyticsEnabled) {
            val userAttributes = UserAttributes.Builder()
                .withCustomAttribute(
                    "currentScreenName",
                    "All Quizzes"
                )
                .build()
            IntercomUserHelper.updateUser(userAttributes)
        }
    }

    private fun initNetworkContainer() {
        // Both empty-state containers hold a retry button with the same id, and either one repeats
        // the first-load path.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(
            AppR.id.retry
        )?.setOnClickListener {
            retry()
        }

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(
            AppR.id.retry
        )?.setOnClickListener {
            retry()
        }
    }

    private fun initClickListeners() {
        // This button is made visible only by hideLoading, for a list that is not current affairs
        // and has no category.
        binding.filterClearAll.setOnClickListener {
            filterDialogFragment.show(requireFragmentManager(), "")
        }
    }

    private fun createFilterDialog() {
        // The dialog learns its filter type and position only through these arguments.
        filterDialogFragment = FilterDialogFragment.newInstance(Bundle().apply {
            putString("filterType", "quizzes")
            putString("filter_pos", filterPos)
        })
    }

    private fun observeViewModel() {
        // listLiveData drives the list through handleState, while stateLiveData goes to
        // handleResult, which only tracks analytics or shows an error message.
        quizzesViewModel.listLiveData.observe(viewLifecycleOwner, ::handleState)
        quizzesViewModel.quizClickLiveData.observe(viewLifecycleOwner, ::handleQuizClick)
        quizzesViewModel.liveTestLiveData.observe(viewLifecycleOwner, ::handleLiveTest)
        quizzesViewModel.livePanelLiveData.observe(viewLifecycleOwner, ::handleLivePanelClick)
        quizzesViewModel.stateLiveData.observe(viewLifecycleOwner, ::handleResult)

        // The adapter is rebuilt and the dismiss flag set whatever the apply result is, but a
        // reload with the selected filters starts only on Success.
        sharedViewModel.getApplyResultLiveData().observe(viewLifecycleOwner) {
            initAdapter()
            filterDismissPending = true
            if (it is RequestResult.Success<*>) {
                quizzesViewModel.loadQuizzes(
                    sharedViewModel.getSelectedFilters(),
                    true,
                    false,
                    false,
                    isCurrentAffairs(),
                    getExamName(),
                    parentType
                )
            }
        }

        // Any emission from the view model reopens the same dialog instance.
        quizzesViewModel.filterDialogLiveData.observe(viewLifecycleOwner) {
            filterDialogFragment.show(requireFragmentManager(), "")
        }
    }

    private fun handleResult(result: RequestResult<Any>?) {
        // Loading and null results are ignored here; list loading states are handled by
        // handleState instead.
        when (result) {
            is RequestResult.Success -> trackSuccess(result)
            is RequestResult.Error -> showErrorMessage(result.throwable)
            else -> {}
        }
    }

    private fun trackSuccess(result: RequestResult.Success<Any>) {
        // Only live-panel data is tracked, tagged with the screen name current at the time of the
        // success.
        if (result.data != null && result.data is LivePanelDataWrapper) {
            val screenName = AnalyticsTracker.currentScreenName()
            val wrapper = result.data as LivePanelDataWrapper
            AnalyticsTracker.track(
                LivePanelAnalyticsEvent(wrapper, screenName),
                context
            )
        }
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        // The empty state is chosen by connectivity at the moment of the error, not by the kind of
        // exception.
        val isNetworkAvailable = NetworkUtils.isConnected(requireContext())
        if (isNetworkAvailable) {
            onServerError(result.throwable)
        } else {
            onNetworkError(result.throwable)
        }
    }

    private fun handleState(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<Any>) {
        hideLoading()
        // Expects the success data to be the full list to show; submitList replaces whatever the
        // adapter held.
        adapter?.submitList(result.data as MutableList<Any>)
        // The dialog is closed only when it is on screen and a filter apply is waiting, and the
        // flag is then cleared.
        if (filterDialogFragment.isVisible && filterDismissPending) {
            filterDialogFragment.dismiss()
            filterDismissPending = false
        }
        // Restores the position saved in onPause once, then resets it so later pages do not jump
        // back.
        if (scrollPosition > -1) {
            binding.rv.scrollToPosition(scrollPosition)
            scrollPosition = -1
        }
    }

    private fun handleLiveTest(wrapper: LivePanelDataWrapper?) {
        if (wrapper != null) {
            // The end time is parsed twice, once for the analysis flag and once as the end date;
            // entityDuration is fixed at -1.
            val testPromoStartParams = TestPromoStartParams(
                testId = wrapper.id,
                entityDuration = -1,
                isAnalysisGenerated = isTestExpired(AppUtils.parseServerTime(wrapper.endTime)),
                testEndDate = AppUtils.parseServerTime(wrapper.endTime),
                type = wrapper.type,
                courseId = wrapper.courseID,
                testTitle = wrapper.title
            )
            // A start-blocking popup wins over a reattempt popup, and either one stops the
            // promotion screen from opening; for example, a wrapper with only reattempt popup data
            // shows that popup and launches nothing.
            when {
                ToolbarUtils.hasPopupData(wrapper.preventStartTestPopupData) -> {
                    wrapper.preventStartTestPopupData?.let { showPreventStartPopup(requireContext(), it) }
                }

                ToolbarUtils.hasPopupData(wrapper.preventStartTestPopupDataForReattempt) -> {
                    wrapper.preventStartTestPopupDataForReattempt?.let {
                        showPreventStartPopup(
                            requireContext(),
                            it
                        )
                    }
                }

                else -> TestPromotionActivity.launch(requireContext(), testPromoStartParams)
            }
        }
    }

    private fun handleQuizClick(wrapper: LivePanelDataWrapper?) {
        if (wrapper != null) {
            // "QUIZ" items launch with isQuiz set, the wrapper's exam name and the list state "All
            // Quizzes"; any other type uses the localized quiz label and the bundle's defaults for
            // the rest.
            when (wrapper.type) {
                "QUIZ" -> {
                    RevampedTestLauncher.navigate(
                        context,
                        RevampedTestBundle(
                            testId = wrapper.id,
                            isQuiz = true,
                            examName = wrapper.examName,
                            listState = "All Quizzes",
                            preventStartTestPopupData = wrapper.preventStartTestPopupData,
                            preventStartTestPopupDataForReattempt = wrapper.preventStartTestPopupDataForReattempt
                        )
                    )
                }

                else -> RevampedTestLauncher.navigate(
                    context,
                    RevampedTestBundle(
                        testId = wrapper.id,
                        listState = getString(AppR.string.quiz),
                        preventStartTestPopupData = wrapper.preventStartTestPopupData,
                        preventStartTestPopupDataForReattempt = wrapper.preventStartTestPopupDataForReattempt
                    )
                )
            }
        }
    }

    private fun handleLivePanelClick(wrapper: LivePanelDataWrapper?) {
        if (wrapper != null) {
            // "QUIZ" items open the promotion screen with the type fixed to "QUIZ", and other
            // types open test analysis by id; in both branches either popup takes precedence in
            // the same order as handleLiveTest.
            if (wrapper.type == "QUIZ") {
                val testPromoStartParams = TestPromoStartParams(
                    testId = wrapper.id,
                    entityDuration = -1,
                    isAnalysisGenerated = isTestExpired(AppUtils.parseServerTime(wrapper.endTime)),
                    testEndDate = AppUtils.parseServerTime(wrapper.endTime),
                    type = "QUIZ",
                    courseId = wrapper.courseID,
                    testTitle = wrapper.title
                )
                if (ToolbarUtils.hasPopupData(wrapper.preventStartTestPopupData)) {
                    wrapper.preventStartTestPopupData?.let { showPreventStartPopup(requireContext(), it) }
                } else if (ToolbarUtils.hasPopupData(wrapper.preventStartTestPopupDataForReattempt)) {
                    wrapper.preventStartTestPopupDataForReattempt?.let { showPreventStartPopup(requireContext(), it) }
                } else {
                    TestPromotionActivity.launch(requireContext(), testPromoStartParams)
                }
            } else {
                if (ToolbarUtils.hasPopupData(wrapper.preventStartTestPopupData)) {
                    wrapper.preventStartTestPopupData?.let { showPreventStartPopup(requireContext(), it) }
                } else if (ToolbarUtils.hasPopupData(wrapper.preventStartTestPopupDataForReattempt)) {
                    wrapper.preventStartTestPopupDataForReattempt?.let {
                        showPreventStartPopup(
                            requireContext(),
                            it
                        )
                    }
                } else {
                    TestAnalysis2Activity.start(requireContext(), wrapper.id)
                }
            }
        }
    }

    /**
     * True when the end time has passed and more than 30 minutes separate it from now. For example,
     * an end time 45 minutes ago gives true, while one 10 minutes ago or any future one gives false.
     * The result feeds isNewTest.
     */
    private fun isTestExpired(testEndTime: Date): Boolean {
        val curTime = Date()
        val timeDifference = AppUtils.minutesBetween(curTime, testEndTime)
        return timeDifference > 30
    }

    private fun showPreventStartPopup(context: Context, data: PreventStartTestPopupData) {
        // The dialog is shown only when the passed context is a BaseActivity; otherwise nothing
        // appears.
        val dialog = PreventStartTestDialogFragment.newInstance(data)
        (context as? BaseActivity)?.let {
            dialog.show(it.supportFragmentManager, "PreventStartTestDialogFragment")
        }
    }
    private fun initRV() {
        // Must run before initAdapter, whose endless-scroll listener is built around this
        // layoutManager.
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rv.layoutManager = layoutManager
        binding.rv.addItemDecoration(
            ItemDividerDecoration(
                requireActivity()
            )
        )
        (binding.rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Called on every fresh load: first init, resume refresh and filter apply. Each call replaces
     * the previous endless-scroll listener on the RecyclerView with a new one.
     */
    private fun initAdapter() {
        // A new adapter starts empty, so the previous rows disappear until the next success
        // submits a list.
        adapter = QuizzesAdapter(
            context = requireContext(),
            viewModel = quizzesViewModel,
            examId = getExamId(),
            examName = getExamName(),
            isCurrentAffairs = isCurrentAffairs,
            listState = "All Quizzes"
        )
        binding.rv.adapter = adapter
        binding.rv.itemAnimator = null
        // Removing the old listener first keeps exactly one endless-scroll listener attached
        // across repeated reloads.
        scrollListener?.let { binding.rv.removeOnScrollListener(it) }
        binding.rv.addOnScrollListener(object :
            EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The footer loader shown here is hidden again by hideLoading on the next success.
                binding.loaderMore.root.visibility = View.VISIBLE
                // Uses the same category test as fetchQuizzes through the public getters, passing
                // true as the third flag to mark a next-page load.
                if (categoryIdToBeUsedInAllFilter != "null_c_id" && categoryNameToBeUsedInAllFilter != "null_c_name") {
                    quizzesViewModel.loadQuizzes(buildRequestParams(), false, true, false, isCurrentAffairs(), getExamName(), parentType)
                } else {
                    quizzesViewModel.loadQuizzes(null, false, true, false, isCurrentAffairs(), getExamName(), parentType)
                }
            }
        }.also { scrollListener = it })
    }

    /**
     * Absent exam arguments give an empty string, which buildRequestParams treats as no target.
     */
    private fun getExamId(): String = (arguments as? Bundle)?.getString("exam_id") ?: ""

    private fun getExamName(): String = (arguments as? Bundle)?.getString("exam_name") ?: ""

    /**
     * Shows only the no-network empty state; binding.loader is left visible behind it.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        binding.loader.visibility = View.VISIBLE
    }

    /**
     * Like onNetworkError but with the generic error container; the message computed on the last
     * line is not shown.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_error_container))
        binding.loader.visibility = View.VISIBLE
        NetworkUtils.getErrorMessage(requireContext(), throwable)
    }

    private fun showErrorMessage(e: Throwable) {
        val errorMsg = NetworkUtils.getErrorMessage(requireContext(), e)
        CommonUtils.showErrorMessage(requireContext(), errorMsg)
    }

    /**
     * Hides the list, filter button and no-quiz layout in both this binding and the ids looked up
     * on view, so only loaders remain visible.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(UiR.id.exam_categories_quizzes_rv)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.exam_fragment_loader)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.include_no_quiz)?.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
        binding.rv.visibility = View.GONE
        binding.filterClearAll.visibility = View.GONE
        binding.lytNoQuiz.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.loader.visibility = View.GONE
        binding.loaderMore.root.visibility = View.GONE
        binding.rv.visibility = View.VISIBLE
        // The filter button appears only for a general list, for example not current affairs with
        // both category markers "null_c_id" and "null_c_name".
        if (!isCurrentAffairs && categoryName == "null_c_name" && categoryId == "null_c_id") {
            binding.filterClearAll.visibility = View.VISIBLE
        }

        // The no-quiz layout needs an empty result, no category, not current affairs and a host
        // other than ExamScreenActivity; any one failing hides it.
        if (quizzesViewModel.hasNoQuizzes() && categoryName == "null_c_name" && !isCurrentAffairs && requireActivity() !is ExamScreenActivity) {
            binding.lytNoQuiz.visibility = View.VISIBLE
        } else {
            binding.lytNoQuiz.visibility = View.GONE
        }

        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(UiR.id.exam_categories_quizzes_rv)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.exam_fragment_loader)?.visibility = View.GONE
    }

    /**
     * Repeats the first-load path without rebuilding the adapter or resetting the scroll listener.
     */
    private fun retry() {
        fetchQuizzes()
    }

    /**
     * Read by the scroll listener and the filter-apply observer, which sit inside lambdas where
     * the field name is shadowed by this method.
     */
    fun isCurrentAffairs(): Boolean = isCurrentAffairs

    companion object {
        fun newInstance(bundle: Bundle): QuizzesFragment {
            val quizzesFragment = QuizzesFragment()
            quizzesFragment.arguments = bundle
            return quizzesFragment
        }

        /**
         * Writes "parentType" into the caller's bundle itself before attaching it, so the caller's
         * bundle is changed too.
         */
        fun newInstance(bundle: Bundle, parentType: String): QuizzesFragment {
            val quizzesFragment = QuizzesFragment()
            bundle.putString("parentType", parentType)
            quizzesFragment.arguments = bundle
            return quizzesFragment
        }
    }

    /**
     * greenrobot EventBus delivers events to methods named onEventMainThread on the main thread;
     * only the QUIZZES_FRAGMENT target triggers a reload.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.getEnum() === ClassToReload.QUIZZES_FRAGMENT) {
            retry()
        }
    }

    /**
     * Exposes the category fields read by onLoadMore inside the endless-scroll listener.
     */
    val categoryIdToBeUsedInAllFilter: String
        get() = categoryId

    val categoryNameToBeUsedInAllFilter: String
        get() = categoryName

}
