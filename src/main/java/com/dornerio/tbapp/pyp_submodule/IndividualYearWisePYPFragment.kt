/*
 * Shows one target's previous-year papers as a vertical list, with filter chips above it, a sticky
 * upgrade strip below it, and loading, empty, no-network and server-error states. Arguments are
 * read into fields first, then LiveData observers on the view model drive the screen. The list
 * result switches the state containers and feeds the adapter, the filters result builds the chips,
 * and two more streams open a link or a reattempt flow. Chip toggles and onResume call back into
 * the view model, whose new results come back through the same observers. loadData resets and
 * refetches, and the retry buttons and the return from the pass sheet all go through it.
 */
package com.dornerio.tbapp.pyp_submodule

import app.analytics.ItemDetailState
import android.content.ActivityNotFoundException
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import pyp.target.IndividualTargetAdapter
import app.unenrolled.ItemSpacingDecoration
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.mivivo.TestAttemptNavigator
import com.dornerio.tbapp.models.bundles.TalneVikBottomSheetBundle
import com.dornerio.tbapp.models.common.pyp.PypFiltersViewType
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.base_question.R as BaseQuestionR
import com.dornerio.tbapp.doubt.R as DoubtR
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.reviews.TalneVikBottomStickyStrip
import databinding.FragmentIndividualYearwisePypBinding
import events.AnalyticsEventBuilder
import app.extensions.capitalizeWords
import viewmodel.factory.TypedViewModelFactory
import app.goal.state.AppPrefs
import retrofit2.HttpException
import com.dornerio.tbapp.base.utils.ToastUtils
import app.ui.shared.PreviousYearPaperViewModel

class IndividualYearWisePYPFragment : BaseFragment() {

    /**
     * Holds the last non-empty list given to the adapter. It is null until the first successful
     * non-empty load, and onResume uses that to tell a first start from a return to the screen.
     */
    private var items: MutableList<Any>? = null
    /**
     * Takes each value pushed by filterDataLiveData. It stays empty until the view model emits
     * one, and while it is empty sendStageAnalytics sends nothing.
     */
    private var selectedTargetId: String = ""
    /**
     * The factory builds the view model over a repository made from this fragment's resources.
     * viewModels keeps that one instance for the fragment's lifetime, so it outlives a recreated
     * view.
     */
    private val viewModel: PreviousYearPaperViewModel by viewModels {
        TypedViewModelFactory(PreviousYearPaperViewModel::class) {
            PreviousYearPaperViewModel(PreviousYearPaperRepo(resources))
        }
    }
    /**
     * Assigned in onCreateView. Any access before that throws, because the property is lateinit.
     */
    lateinit var binding: FragmentIndividualYearwisePypBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: IndividualTargetAdapter
    /**
     * Filled from the TARGET_ID_KEY argument and passed unchanged to every fetch, filter and
     * adapter call. It keeps its empty default when the argument is missing.
     */
    private var targetId: String = ""
    private var targetName: String? = null
    private var isSuper = false
    private var goalTitle: String? = null
    private var goalId: String? = null
    /**
     * When set, the next onResume runs a full loadData instead of the lighter loadMoreTests call
     * and then clears the flag.
     */
    private var refreshOnResume = false
    /**
     * Set by showTalneVikBottomSheet. onResume treats it the same way as refreshOnResume and
     * clears both flags.
     */
    private var showingPassSheet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_individual_yearwise_pyp,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //initialize views and data
        init()
    }

    override fun onResume() {
        super.onResume()
        // There are three cases. If a list is loaded and neither flag is set, page 0 is requested
        // again with the selected filter. If either flag is set, everything is reloaded. If there
        // is no list yet and no flag, nothing runs. On the first resume after onViewCreated, items
        // is null and both flags are false, so neither branch runs and the loadData started by
        // init stands alone.
        if (items != null && !refreshOnResume && !showingPassSheet) {
            // List already loaded: ask for it again with the selected filter
            viewModel.loadMoreTests(targetId, selectedTargetId, 0, true)
        } else if (refreshOnResume || showingPassSheet) {
            // Coming back after a refresh request or the pass sheet reloads everything
            refreshOnResume = false
            showingPassSheet = false
            loadData()
        }
    }

    /**
     * The order matters. readArguments must run before initRV, because the adapter is built with
     * targetId, isSuper, goalId and goalTitle. Observers are registered before loadData starts the
     * fetch. initNetworkContainer needs the fragment's view, which already exists once
     * onViewCreated calls this.
     */
    fun init() {
        readArguments()
        initViewModelObservers()
        initViews()
        initRV()
        loadData()
        initNetworkContainer()
        setupTalneVikStrip()
    }

    private fun setupTalneVikStrip() {
        // A global pass hides the strip completely. Otherwise a valid pass labels the button with
        // the upgrade string and no pass labels it with get_pro, and tapping the strip opens the
        // pass bottom sheet.
        if (AppPrefs.isGlobalPassActive()) {
            binding.composeView.visibility = View.GONE
        } else {
            val btnText = if (AppPrefs.hasValidPass()) {
                getString(R.string.upgrade)
            } else {
                getString(R.string.get_pro)
            }
            binding.composeView.setContent {
                TalneVikBottomStickyStrip(
                    "Access All Prev. Year Papers & much more",
                    btnText
                ) {
                    showTalneVikBottomSheet()
                }
            }
        }
    }

    private fun readArguments() {
        arguments?.let {
            // Each key is read only if it is present, so any missing argument leaves its field at
            // the default declared above.
            if (it.containsKey("TargetName"))
                targetName = it.getString("TargetName")

            if (it.containsKey(TARGET_ID_KEY))
                targetId = "${it.getString(TARGET_ID_KEY)}"

            if (it.containsKey("IsSuper"))
                isSuper = it.getBoolean("IsSuper")

            if (it.containsKey("GoalTitle"))
                goalTitle = "${it.getString("GoalTitle")}"

            if (it.containsKey("GoalId"))
                goalId = "${it.getString("GoalId")}"
        }
    }

    private fun initViews() {

    }

    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Turning off change animations lets rows that a change update rebinds redraw in place
        // without a cross-fade. The safe cast skips this when the animator is null or of another
        // type.
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        initAdapter()
    }

    private fun initAdapter() {
        // The adapter receives the view model and the parent fragment manager, so rows can call
        // back into the same view model. The screen name is captured once, at the moment the
        // adapter is built.
        adapter = IndividualTargetAdapter(
            viewModel, parentFragmentManager, targetId, lifecycle,
            isSuper, goalId, goalTitle,
            AnalyticsTracker.getCurrentScreenName()
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModelObservers() {
        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again on the next init.
        viewModel.individualYearsData.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }

        viewModel.getFiltersLiveData().observe(viewLifecycleOwner) { result ->
            onLoadingState(result)
        }

        viewModel.filterDataLiveData.observe(viewLifecycleOwner) { id ->
            selectedTargetId = id
        }

        viewModel.previousYearPaperUploadGoogleFormLink.observe(viewLifecycleOwner) { url ->
            openInChrome(url)
        }

        // A null emission is skipped by let. For real data, the source fields are stamped before
        // navigating, and openReattemptTest then clears the value in the view model.
        viewModel.reattemptData.observe(viewLifecycleOwner) { data ->
            data?.let {
                it.fromScreen = "PYP - Exam Page"
                it.referrer = "PYP Exam - Reattempt Test"
                openReattemptTest(it)
            }
        }
    }

    fun retry() {
        loadData()
    }

    fun loadData() {
        // The old list is reset before the fetch, so the screen starts again from the first page
        // of five items.
        viewModel.resetTests(targetId)
        viewModel.fetchTests(targetId, limit = 5, status = true)
    }

    private fun handleResult(result: RequestResult<*>) {
        // Loading shows the spinner. Success shows the list, or the empty state when the list has
        // size 0. The kind of error screen depends on whether the device is online at that moment,
        // not on the type of exception.
        when (result) {
            is RequestResult.Loading<*> -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                hideLoading()
                val successRes = result.data as MutableList<Any>
                // A non-empty list is submitted and reported as stage true. An empty list shows
                // the empty state and is reported as stage false.
                if (successRes.size > 0) {
                    submitItems(successRes)
                    sendStageAnalytics(true)
                } else {
                    showEmptyState()
                    sendStageAnalytics(false)
                }
            }
            is RequestResult.Error<*> -> {
                val error = result.throwable
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    onServerError(error)
                } else {
                    onNetworkError(error)
                }
            }
        }
    }

    /**
     * A loading filters result is ignored, so fetching filters never shows the spinner. Filter
     * errors share the same error containers as list errors.
     */
    private fun onLoadingState(result: RequestResult<*>) = when (result) {
        is RequestResult.Loading<*> -> {
        }
        is RequestResult.Success<*> -> {
            handleFiltersSuccess(result)
        }
        is RequestResult.Error<*> -> {
            val error = result.throwable
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                onServerError(error)
            } else {
                onNetworkError(error)
            }
        }
    }

    private fun handleFiltersSuccess(result: RequestResult.Success<*>) {
        val filters = result.data as ArrayList<PypFiltersViewType>
        // An empty filter list hides the whole chip area.
        if (filters.size > 0) {
            binding.filtersContainer.visibility = View.VISIBLE
            showFilterChips(filters)
        } else {
            binding.filtersContainer.visibility = View.GONE
        }
    }

    /**
     * Each of these state helpers makes exactly one of the list, progress, no-network, error and
     * empty containers visible. The shared containers are looked up by id through view and are
     * skipped when they cannot be found.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyStateContainer.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyStateContainer.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding.emptyStateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE

        // Filters stay visible in the empty state, so the user can change the filter away from a
        // result with no items.
        binding.filtersContainer.visibility = View.VISIBLE
    }

    private fun initNetworkContainer() {
        // Both retry buttons, the one in the no-network container and the one in the error
        // container, call retry, which runs a full loadData.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(BaseQuestionR.id.retry)
            ?.apply { setOnClickListener { retry() } }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(BaseQuestionR.id.retry)
            ?.apply { setOnClickListener { retry() } }
    }

    private fun showFilterChips(data: ArrayList<PypFiltersViewType>) {
        // Clearing first keeps chips from piling up when the filters LiveData emits again.
        binding.chipGroup.removeAllViews()

        data.forEach { filter ->
            val child: Chip = createFilterChip(filter)
            // The listener is attached after createFilterChip has set isChecked, so restoring a
            // chip's saved selection does not call applyFilters. The view model receives the
            // chip's label text, not its tag.
            child.setOnCheckedChangeListener {
                _, isChecked ->
                    viewModel.applyFilters(targetId, isChecked, child.text.toString())
            }
            binding.chipGroup.addView(child)
        }
    }

    private fun createFilterChip(filter: PypFiltersViewType): Chip {
        // Inflated with no parent. The chip takes its layout params from the chip group when
        // addView is called.
        val chip: Chip = layoutInflater.inflate(
            DoubtR.layout.doubt_filter_chip,
            null
        ) as Chip

        chip.text = filter.filters?.capitalizeWords()
        chip.tag = filter

        // A selected filter shows a close icon and an unselected one shows an add icon. Tapping
        // the icon performs a click, which toggles the check state and so fires the applyFilters
        // listener.
        val drawable: Drawable? = if (filter.isSelected) {
            ContextCompat.getDrawable(
                requireContext(),
                ResourceR.drawable.ic_close_svg
            )
        } else {
            ContextCompat.getDrawable(
                requireContext(),
                ResourceR.drawable.ic_add
            )
        }
        chip.closeIcon = drawable
        chip.setOnCloseIconClickListener { chip.performClick() }
        chip.isChecked = filter.isSelected
        if (chip.isChecked) {
            chip.isEnabled
        }

        return chip
    }

    /**
     * Unlike a server error, a network error leaves emptyStateContainer untouched and posts no
     * error analytics event.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)
            ?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById(UiR.id.empty_state_no_network_container)
        )
        ToastUtils.showToast(
            requireContext(),
            getString(ResourceR.string.network_not_found)
        )
    }

    /**
     * The same message text is built twice: once here for the toast and once again inside
     * postServerError for the event.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.emptyStateContainer.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_error_container))
        val errMsg = NetworkUtils.getErrorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), errMsg)
        postServerError(error)
    }

    private fun postServerError(error: Throwable) {
        val errorEventAttributes = ErrorStateEventAttributes()
        errorEventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, error)
        errorEventAttributes.fileLineNo = getFileLineNo()
        errorEventAttributes.setConstantAttributes(requireContext())
        // Only HTTP errors add a code and an API. When the utilities return null, these fall back
        // to -1 and an empty string. Other errors keep the class's own defaults for these fields.
        if (error is HttpException) {
            errorEventAttributes.errorCode = RetrofitErrorUtils.getErrorCode(error) ?: -1
            errorEventAttributes.api = RetrofitErrorUtils.getApi(error) ?: ""
        }
        postErrorEvent(errorEventAttributes, error)
    }

    private fun getFileLineNo(): String {
        // Frames 0 and 1 are the runtime's stack-trace methods and 2 is this method, so index 3 is
        // the caller (postServerError), giving e.g.
        // "IndividualYearWisePYPFragment.postServerError():384". Calling this from a different
        // depth changes which frame is reported.
        val className: String = Thread.currentThread().stackTrace[3].className
        // Keeps only the text after the last dot. For example,
        // "com.dornerio.tbapp.pyp_submodule.IndividualYearWisePYPFragment" becomes
        // "IndividualYearWisePYPFragment".
        val currentClass: String = className.substring(className.lastIndexOf(".") + 1)
        return "$currentClass.${Thread.currentThread().stackTrace[3].methodName}" +
                "():${Thread.currentThread()
                .stackTrace[3].lineNumber}"
    }

    /**
     * The custom tab is pinned to one browser package. If no activity can handle it,
     * ActivityNotFoundException is caught and a toast is shown instead of crashing.
     */
    private fun openInChrome(url: String) {
        val tabsIntent = CustomTabsIntent.Builder().build()
        tabsIntent.intent.setPackage("com.android.chrome")
        try {
            tabsIntent.launchUrl(requireContext(), Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireContext(),
                "Please install Chrome to continue.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun openReattemptTest(data: DataForReattemptingTest) {
        TestAttemptNavigator.TestNavigationHelper
            .onReattemptRequested(
                data, activity,
                context, childFragmentManager
            )
        // Clearing after navigating means that the data emitted again when observers are
        // re-registered does not open the reattempt flow a second time.
        viewModel.clearReattemptData()
    }

    private fun showTalneVikBottomSheet() {
        // The flag is set before the activity check. So even when there is no activity and no
        // event is sent, the next onResume still reloads everything.
        showingPassSheet = true
        activity?.let {
            val bundle = TalneVikBottomSheetBundle(
                null,
                "PYP - Exam Page",
                "PYP Exam - Bottom Sticky",
                null
            )

            val navigationEvent = Triple(
                it,
                bundle,
                BaseTestSeriesModule.ActivityStartType.START_PASS_PRO_BOTTOM_SHEET
            )

            BaseTestSeriesModule.sendEvent(navigationEvent)
        }
    }

    private fun sendStageAnalytics(response: Boolean) {
        // Nothing is sent until a filter value has arrived. Position records the outcome: 1 for a
        // non-empty list and 0 for an empty one.
        if (selectedTargetId.isNotEmpty()) {
            val itemDetailState = ItemDetailState().apply {
                title = selectedTargetId
                url = "Target Screen"
                targetName?.let {
                    subtitle = it
                }
                tag = targetId
                id = "Stage"

                if (response)
                    position = 1
                else
                    position = 0
            }

            AnalyticsTracker.trackEvent(
                AnalyticsEventBuilder(itemDetailState),
                context
            )
        }
    }

    companion object {
        /**
         * readArguments looks up this same key, so callers should build the bundle with
         * getTargetIdKey rather than a literal string.
         */
        private const val TARGET_ID_KEY: String = "target_id"
        private const val TARGET_ID_ARG_KEY: String = "target_id"
        private const val IS_FROM_EXAM_SCREEN_KEY: String = "is_from_exam_screen"
        fun getTargetIdKey(): String {
            return TARGET_ID_KEY
        }

        fun getFromExamScreenKey(): String {
            return IS_FROM_EXAM_SCREEN_KEY
        }

        /**
         * The bundle's keys should match readArguments: "TargetName", the target id key,
         * "IsSuper", "GoalTitle" and "GoalId". Any key that is missing leaves its field at its
         * default.
         */
        fun newInstance(bundle: Bundle): IndividualYearWisePYPFragment {
            val fragment = IndividualYearWisePYPFragment()
            fragment.arguments = bundle

            return fragment
        }

    }

    /**
     * Storing the list is what lets onResume treat the screen as loaded. notifyDataSetChanged
     * after submitList rebinds every row, even when the same list instance is submitted again.
     */
    private fun submitItems(itment: MutableList<Any>) {
        items = itment
        adapter.submitList(itment)
        adapter.notifyDataSetChanged()
    }
}
