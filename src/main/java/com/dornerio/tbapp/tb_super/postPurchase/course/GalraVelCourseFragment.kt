/*
 * Shows a goal's purchased-course screen as two vertical lists, enrolled courses and all courses,
 * under a horizontal strip of tag filters, all fed by an activity-scoped GalraVelCourseViewModel.
 * onViewCreated runs init, which reads the arguments, stores the filter choice in AppPrefs, builds
 * the lists and subscribes to the view model's LiveData before any request starts. onResume then
 * calls loadData, which asks the view model for tags, enrolled courses and course data, each keyed
 * by goalId. Every result arrives as a RequestResult whose Loading, Error and Success cases drive
 * one shared scheme of shimmer, error panel and list visibility. Retry buttons, a language change,
 * bottom-sheet and selection events lead back into loadData, while EventBus ViewMoreFlag posts
 * call the view model's paging methods.
 */
package com.dornerio.tbapp.tb_super.postPurchase.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.fadeInIfNotNull
import com.dornerio.tbapp.base_tb_super.languageDialog.CourseLanguagesBottomSheetDialogFragment
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import com.dornerio.tbapp.ui.R.id as UiIdResources
import app.extensions.mirror
import app.databinding2.CourseListBinding
import app.landing.SyriLinSharedViewModel
import app.goal.state.AppPrefs
import app.masterclass.adapter.ViewMoreFlag
import app.obredex.landing.GalraVelCourseRepo
import app.obredex.landing.GalraVelRepo
import app.ui.supercourses.SuperAllCoursesAdapter
import app.ui.supercourses.GalraVelCoursesAdapter
import app.ui.supercourses.TagFilterAdapter
import itemdecoration.ExtendedSpacingDecoration
import itemdecoration.SpacingDecoration
import itemdecoration.GalraVelCourseViewModel
import galravel.GalraVelSharedViewModel
import tagfilter.TagSpacingDecoration
import de.greenrobot.event.EventBus
import viewmodel.factory.TypedViewModelFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException

class GalraVelCourseFragment : BaseFragment() {
    /**
     * Reassigned in onCreateView for each new view, so any method that touches it must run after
     * onCreateView.
     */
    lateinit var binding: CourseListBinding

    /**
     * Adapter of courseRecyclerView. It is null until setupRecyclerViews runs, which is why every
     * use goes through ?.
     */
    private var coursesAdapter: SuperAllCoursesAdapter? = null
    /**
     * Adapter of enrollCourseRecyclerView, built in setupRecyclerViews and null before that.
     */
    private var itemsAdapter: GalraVelCoursesAdapter? = null
    /**
     * renderCourses and renderTagStats use this without an isInitialized check, so they depend on
     * setupRecyclerViews having run first.
     */
    lateinit var filtersAdapter: TagFilterAdapter
    /**
     * Horizontal manager of filterRv. Inside the RecyclerView apply blocks in setupRecyclerViews,
     * layoutManager resolves to the list's own property, because the apply receiver is closer than
     * the fragment. Only the filter block assigns this field.
     */
    private var layoutManager: SmoothScrollLayoutManager? = null
    /**
     * Backing list handed to coursesAdapter. It is cleared and refilled in place, and
     * notifyDataSetChanged then forces the redraw.
     */
    private val landingItems: MutableList<Any> = mutableListOf()
    /**
     * Backing list for itemsAdapter, refilled in place by renderTags.
     */
    private val courseItems: MutableList<Any> = mutableListOf()

    /**
     * Activity scope shares the instance with other fragments of the same activity. The factory
     * lambda only runs when no instance exists yet. Here it is used only to log page visits.
     */
    private val tagsViewModel: GalraVelSharedViewModel by activityViewModels {
        TypedViewModelFactory(GalraVelSharedViewModel::class) { GalraVelSharedViewModel(GalraVelRepo(resources)) }
    }
    /**
     * Activity-scoped, so the state it holds outlives this fragment's view. Every adapter receives
     * it, which lets list rows send events back to the observers set up in observeViewModels.
     */
    private val courseViewModel: GalraVelCourseViewModel by activityViewModels {
        TypedViewModelFactory(GalraVelCourseViewModel::class) { GalraVelCourseViewModel(GalraVelCourseRepo(resources)) }
    }
    /**
     * Uses the same activity scope, written out with ownerProducer. Its courseLanguageLiveData
     * drives retry.
     */
    val analyticsViewModel: SyriLinSharedViewModel by viewModels(
        ownerProducer = { requireActivity() }, factoryProducer = { TypedViewModelFactory(SyriLinSharedViewModel::class) { SyriLinSharedViewModel() } }
    )

    /**
     * Filled from "goal_id" in readArguments. A missing key becomes the text "null", because
     * toString is called on a null String.
     */
    var goalId = ""
        private set
    var goalTitle = ""
        private set
    var from = ""
        private set
    /**
     * A missing "courseTagId" key gives the empty string, which setupScreenTag treats as the All
     * Courses case.
     */
    private var courseTagId = ""
    /**
     * -1 means there is no filter position to restore. It is set from the selected-index LiveData
     * and read 500 ms after the filters render.
     */
    private var scrollIndex = -1

    companion object {
        /**
         * The bundle is read later by readArguments under goal_id, goal_title, from and an
         * optional courseTagId.
         */
        fun newInstance(bundle: Bundle) = GalraVelCourseFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Starts three independent requests on the shared view model. Their results return through the
     * LiveData observed in observeViewModels, not as return values. It runs from onResume, retry,
     * and bottom-sheet and selection events, so it can run several times per visit.
     */
    private fun loadData() {
        this.courseViewModel.getTagsData(
            this.goalId
        )
        this.courseViewModel.getEnrollCourseData(
            SuperRequestBundle(this.goalId)
        )
        this.courseViewModel.getCourseData(
            SuperRequestBundle(this.goalId)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_super_purchased_course, container, false)
        return this.binding.root
    }

    /**
     * Runs on every init, so each new view gets fresh course and enrolled adapters. The item
     * animators are set to null, so the wholesale notifyDataSetChanged redraws show no change
     * animations.
     */
    private fun setupRecyclerViews() {
        binding.courseRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpacingDecoration(requireContext())
            )
            itemAnimator = null
            // goalId and goalTitle are passed as values at this point, so readArguments must run
            // first, as init orders it.
            coursesAdapter = SuperAllCoursesAdapter(
                this@GalraVelCourseFragment.courseViewModel, viewLifecycleOwner, this@GalraVelCourseFragment.goalId, this@GalraVelCourseFragment.childFragmentManager,
                this@GalraVelCourseFragment.goalTitle
            )
            adapter = coursesAdapter
        }

        binding.enrollCourseRecyclerView.apply {

            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                ExtendedSpacingDecoration(requireContext())
            )
            itemAnimator = null
            itemsAdapter = GalraVelCoursesAdapter(
                this@GalraVelCourseFragment.courseViewModel, this@GalraVelCourseFragment.goalId,
                this@GalraVelCourseFragment.goalTitle
            )
            adapter = itemsAdapter
        }

        // The filter adapter and its layout manager are built once per view; a recreated view gets
        // new ones.
        if (!::filtersAdapter.isInitialized || binding.filterRv.adapter == null) {
            val adapter = binding.filterRv.adapter
            filtersAdapter = TagFilterAdapter(
                this@GalraVelCourseFragment.courseViewModel, "classes"
            )
            layoutManager = SmoothScrollLayoutManager(binding.filterRv.context, RecyclerView.HORIZONTAL, false).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            binding.filterRv.layoutManager = layoutManager
            binding.filterRv.adapter = adapter
            binding.filterRv.adapter = filtersAdapter
            binding.filterRv.addItemDecoration(
                TagSpacingDecoration(binding.filterRv.context)
            )
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each one stops with the view and is
     * registered anew on the next onViewCreated.
     */
    private fun observeViewModels() {
        // Course data flows to coursesAdapter through handleLandingResult. All-courses results
        // fill the enrolled list through handleTagsResult and renderTags.
        courseViewModel.getCourseDataResultLiveData().mirror().observe(viewLifecycleOwner, { handleLandingResult(it) })
        courseViewModel.getAllCoursesResultLiveData().mirror().observe(viewLifecycleOwner, { handleTagsResult(it) })
        // Every loaderVisible emission, whatever its value, either opens the coaches screen (when
        // opened from "ZalteTia Pitch") or scrolls the course list near its end.
        courseViewModel.getLoaderVisible().mirror().observe(
            viewLifecycleOwner,
            {
                if (from == "ZalteTia Pitch") {
                    context?.let {
                        GalraVelActivity.launch(
                            it,
                            goalId,
                            goalTitle,
                            getString(com.dornerio.tbapp.resource_module.R.string.courses)
                        )
                    }
                } else {
                    requestScrollNearEnd()
                }
            }
        )
        // Only true reloads. init posts false right after subscribing, so that value reaches this
        // observer without starting a load.
        courseViewModel.getBottomSheetVisible().mirror().observe(viewLifecycleOwner, { if (it) loadData() })
        // Tag results fill the filter strip through handleCoursesResult and renderCourses.
        courseViewModel.getTagsLiveData().mirror().observe(viewLifecycleOwner, { handleCoursesResult(it) })
        // The wrapped content is unwrapped with getContent. Null or false leaves the data alone,
        // and true reloads all three requests.
        courseViewModel.getSelectionLiveData().mirror().observe(viewLifecycleOwner, { it.getContent()?.let { if (it) loadData() } })
        courseViewModel.getFilterResultLiveData().mirror().observe(viewLifecycleOwner, { renderLandingResult(it) })
        courseViewModel.getTagStatsLiveData().mirror().observe(viewLifecycleOwner, { renderTagStats(it) })
        // Negative indexes are ignored, so scrollIndex keeps the last non-negative value it
        // received.
        courseViewModel.getSelectedIndexLiveData().observe(viewLifecycleOwner, { value -> if (value >= 0) setScrollIndex(value) })
        // Each goal id emitted opens the language bottom sheet for that id.
        courseViewModel.getGoalIdChannel().observe(viewLifecycleOwner, { showLanguageDialog(it) })

        // Null is ignored. Any chosen language reloads all three requests.
        analyticsViewModel.courseLanguageLiveData.observe(viewLifecycleOwner, { if (it != null) retry() })
    }

    /**
     * Only null data shows the empty view. Non-null data of another type hides the empty view but
     * leaves the list untouched. Its only caller passes non-null data.
     */
    private fun handleLandingData(data: Any?) {
        setEmptyStateVisible(data == null)
        (data as? SyriLinResponse)?.let {
            landingItems.clear()
            landingItems.addAll(it.itemsList)
            coursesAdapter?.submitList(landingItems)
            coursesAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A Success with null data does nothing: loader, shimmer and empty view stay as they were.
     */
    private fun handleLandingResult(res: RequestResult<Any>) {
        when (res) {
            is RequestResult.Error -> this.handleError(res)
            is RequestResult.Loading -> this.showLoading()
            is RequestResult.Success -> res.data?.let { data ->
                handleLandingData(data)
            }
        }
    }

    /**
     * Connectivity is checked when the error is handled. When connected, the error takes the
     * server path with its panel, toast and analytics event. When offline, it takes the no-network
     * path, which shows its panel only.
     */
    private fun handleError(res: RequestResult.Error<Any>) {
        val u = res.throwable
        if (NetworkUtils.isConnected(this.requireContext()))
            this.onServerError(u)
        else
            this.onNetworkError(u)
    }

    /**
     * Success data must be a non-null list, because the cast has no null branch.
     */
    private fun handleTagsResult(res: RequestResult<Any>) {
        when (res) {
            is RequestResult.Error -> this.handleError(res)
            is RequestResult.Loading -> this.showLoading()
            is RequestResult.Success -> this.renderTags(res.data as MutableList<Any>)
        }
    }

    /**
     * Unlike handleTagsResult, this skips a Success whose data is null.
     */
    private fun handleCoursesResult(res: RequestResult<Any>) {
        when (res) {
            is RequestResult.Error -> this.handleError(res)
            is RequestResult.Loading -> this.showLoading()
            is RequestResult.Success -> res.data?.let { data ->
                this.renderCourses(data as MutableList<Any>)
            }
        }
    }

    /**
     * The dialog is shown on the parent fragment manager under a fixed tag.
     */
    private fun showLanguageDialog(goalId: String) {
        CourseLanguagesBottomSheetDialogFragment.newInstance(
            goalId,
            goalTitle,
            "1"
        )
            .show(parentFragmentManager, "CourseLanguagesBottomSheetDialogFragment")
    }

    // Posted so the course list has laid out its items before scrolling near the end.
    fun requestScrollNearEnd() {
        binding.enrollCourseRecyclerView.post {
            coursesAdapter?.let {
                // With fewer than five items pos is held at zero before the scroll call.
                val pos = (it.itemCount - 5).coerceAtLeast(0)
                // The task runs on enrollCourseRecyclerView's queue but scrolls
                // courseRecyclerView. For example, 12 items give a target position of 7.
                binding.courseRecyclerView.smoothScrollToPosition(pos)
            }
        }
    }

    /**
     * An empty tag clears the filter to show and records "All Courses" as selected. A non-empty
     * tag only sets the filter to show and leaves the stored selection as it was.
     */
    private fun setupScreenTag() {
        if (courseTagId.isEmpty()) {
            AppPrefs.setToShowFilterInSuper("")
            AppPrefs.setSelectedFilterInSuper("All Courses")
        } else {
            AppPrefs.setToShowFilterInSuper(courseTagId)
        }
    }

    /**
     * Replaces courseItems in place, redraws the enrolled list and ends loading. data is non-null
     * by type, so the empty-view call here hides the empty view.
     */
    private fun renderTags(data: MutableList<Any>) {
        setEmptyStateVisible(data == null)
        courseItems.clear()
        courseItems.addAll(data)
        itemsAdapter?.submitList(courseItems)
        itemsAdapter?.notifyDataSetChanged()
        hideLoading()
    }

    /**
     * Fills the filter strip and rebinds the end-of-strip listener to this list. After 500 ms it
     * smooth-scrolls to scrollIndex if one was set. The coroutine belongs to the fragment's
     * lifecycle, not the view's.
     */
    private fun renderCourses(data: MutableList<Any>) {
        this.filtersAdapter.submitList(data)
        this.filtersAdapter.notifyDataSetChanged()
        this.attachScrollListener(data)
        this.hideLoading()
        this.lifecycleScope.launch {
            delay(500)
            if (scrollIndex >= 0) {
                binding.filterRv.smoothScrollToPosition(scrollIndex)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.init()
    }

    /**
     * Reloads on every resume, including returns from the coaches screen or dialogs, and logs a
     * page visit each time.
     */
    override fun onResume() {
        super.onResume()
        loadData()
        tagsViewModel.postSuperPageVisit("ZalteTia All Courses", goalId)
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so ViewMoreFlag events posted while the
        // fragment is stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // The isRegistered check skips unregister for an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * EventBus calls this on the main thread by name; only events with loadMore set act, type
     * "all" loading all courses and anything else loading more.
     */
    fun onEventMainThread(viewMoreFlag: ViewMoreFlag) {
        if (viewMoreFlag.loadMore) {
            if (viewMoreFlag.type == "all") {
                courseViewModel.getNextItemList()
            } else {
                courseViewModel.refreshItemsList()
            }
        }
    }

    /**
     * The toast text comes from NetworkUtils for the given throwable.
     */
    private fun showErrorToast(u: Throwable) {
        val errorStr = NetworkUtils.errorMessage(requireContext(), u)
        ToastUtils.showToast(requireContext(), errorStr)
    }

    private fun getFileLineNo(): String {
        // Frame 3 is the caller of getFileLineNo, here postServerError, so the reported location
        // is that method.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val filename = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNumber = Thread.currentThread().stackTrace[3].lineNumber
        return "$filename.$methodName():$lineNumber"
    }

    /**
     * Counterpart of showLoading. It stops the shimmer, shows the card and both lists, and hides
     * the loader and progress panel. It does not touch the error panels.
     */
    private fun hideLoading() {
        this.setShimmerVisible(false)
        binding.cardView.visibility = View.VISIBLE
        this.view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        binding.courseRecyclerView.visibility = View.VISIBLE
        binding.enrollCourseRecyclerView.visibility = View.VISIBLE
        binding.includeLoader.visibility = View.GONE
    }

    /**
     * Order matters. Arguments must be read before the screen tag and adapters use them. Observers
     * must be attached before setBottomSheetVisible(false) so that value is seen without a reload.
     */
    private fun init() {
        this.readArguments()
        this.setupScreenTag()
        this.setupRecyclerViews()
        this.observeViewModels()
        this.initNetworkContainer()
        this.courseViewModel.setBottomSheetVisible(false)
    }

    /**
     * Both retry buttons share one id inside different containers, and each is wired to retry. A
     * container that is absent is skipped without error.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.apply {
            findViewById<TextView?>(R.id.retry)?.setOnClickListener {
                retry()
            }
        }
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.apply {
            findViewById<TextView?>(R.id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    /**
     * Shows only the no-network panel and fades it in. Unlike onServerError, it shows no toast and
     * sends no analytics event.
     */
    private fun onNetworkError(u: Throwable) {
        u.printStackTrace()

        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE

        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE

        view?.findViewById<View>(UiIdResources.empty_state_no_network_container).fadeInIfNotNull()
    }

    /**
     * Shows the error panel first, then the toast, then the analytics event.
     */
    private fun onServerError(u: Throwable) {
        u.printStackTrace()

        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE

        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE

        view?.findViewById<View>(UiIdResources.empty_state_error_container).fadeInIfNotNull()

        showErrorToast(u)
        postServerError(u)
    }

    private fun setScrollIndex(index: Int) {
        this.scrollIndex = index
    }

    /**
     * Records the screen, message and source location. HTTP failures also get a code and an API,
     * which default to -1 and empty text when the helpers return null. getFileLineNo must be
     * called directly from this method for its fixed frame index to point here.
     */
    private fun postServerError(u: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.apply {
            this.screen = AnalyticsTracker.getCurrentScreenName()
            this.errorMsg = NetworkUtils.errorMessage(context, u)
            this.fileLineNo = getFileLineNo()
        }
        eventAttributes.setConstantAttributes(requireContext())
        if (u is HttpException) {
            eventAttributes.apply {
                this.errorCode = RetrofitErrorUtils.getErrorCode(u) ?: -1
                this.api = RetrofitErrorUtils.getApi(u) ?: ""
            }
        }
        this.postErrorEvent(eventAttributes, u)
    }

    private fun setEmptyStateVisible(visible: Boolean) {
        binding.emptyView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun retry() {
        loadData()
    }

    /**
     * Hides both lists and shows only the shimmer inside the card. Every Loading result from any
     * of the four result handlers passes through here.
     */
    private fun showLoading() {
        binding.cardView.visibility = View.VISIBLE
        this.view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        binding.courseRecyclerView.visibility = View.GONE
        binding.enrollCourseRecyclerView.visibility = View.GONE
        binding.includeLoader.visibility = View.GONE
        this.setShimmerVisible(true)
    }

    /**
     * Clears earlier listeners so that only one, bound to the latest data list, runs. For example,
     * with 6 filters the blur overlay hides once position 5 is visible. Nothing here shows it
     * again.
     */
    private fun attachScrollListener(data: MutableList<Any>) {
        binding.filterRv.clearOnScrollListeners()
        binding.filterRv.addOnScrollListener(
            object : RecyclerView.OnScrollListener()
            {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val layout = binding.filterRv.layoutManager as LinearLayoutManager
                    val lastVisibleItem = layout.findLastVisibleItemPosition()

                    if (data.size > 0 && lastVisibleItem == data.size - 1) { // to identify scroll has reached to end
                        binding.filterBlurView.visibility = View.GONE
                    }
                }
            }
        )
    }

    private fun setShimmerVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    /**
     * With no arguments at all, the four fields keep their empty defaults.
     */
    private fun readArguments() {
        arguments?.let {
            goalId = it.getString("goal_id").toString()
            goalTitle = it.getString("goal_title").toString()
            from = it.getString("from").toString()
            courseTagId = it.getString("courseTagId") ?: ""
        }
    }

    /**
     * Clears and then replaces the filter list, followed by a full redraw. It relies on
     * filtersAdapter having been built by setupRecyclerViews.
     */
    fun renderTagStats(tagStats: List<TagStats>) {
        binding.filterRv.itemAnimator = null
        this.filtersAdapter.submitList(null)
        this.filtersAdapter.submitList(tagStats)
        this.filtersAdapter.notifyDataSetChanged()
    }

    /**
     * Handles filtered results on the same Loading and Error path as the other handlers. Success
     * renders the landing data before hideLoading runs.
     */
    fun renderLandingResult(res: RequestResult<Any>) {
        when (res) {
            is RequestResult.Error -> handleError(res)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                // Unchecked cast: a Success whose data is not a SyriLinResponse throws here.
                renderLanding(res.data as SyriLinResponse)
                hideLoading()
            }
        }
    }

    /**
     * When index is present, the filter strip jumps there without animation, unlike the delayed
     * smooth scroll in renderCourses. The enrolled list receives a copy of
     * enrolledCourseItemsList.
     */
    private fun renderLanding(data: SyriLinResponse) {
        data.index?.toInt()?.let { binding.filterRv.scrollToPosition(it) }

        this.itemsAdapter?.submitList(null)
        this.itemsAdapter?.submitList(data.enrolledCourseItemsList?.toList())
        this.itemsAdapter?.notifyDataSetChanged()

        // Each AllCoursesWithTags entry overwrites the visibility, so the last one decides. For
        // example, entries with classes [a] and then [] leave the list hidden.
        data.itemsList?.forEach {
            if (it is AllCoursesWithTags) {
                if (it.classes.isNullOrEmpty()) {
                    binding.courseRecyclerView.visibility = View.GONE
                } else {
                    binding.courseRecyclerView.visibility = View.VISIBLE
                }
            }
        }

        binding.courseRecyclerView.itemAnimator = null
        this.coursesAdapter?.submitList(null)
        this.coursesAdapter?.submitList(data.itemsList)
        this.coursesAdapter?.notifyDataSetChanged()
    }
}
