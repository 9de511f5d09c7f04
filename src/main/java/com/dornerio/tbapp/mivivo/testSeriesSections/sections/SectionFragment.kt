/*
 * Shows one section of a test series as a paged list of tests in a RecyclerView. The
 * activity-scoped CouponCodeApplyViewModel delivers the series response. The first delivery picks
 * the section by the bundle's index and asks SectionViewModel for page 0 of its first subsection.
 * The sectionItems results are stamped with series and section details and handed to the adapter.
 * Scrolling down near the end asks for further pages, with isPaginating blocking overlapping
 * requests, and onResume re-requests the pages on screen. EventBus bookmark events reach the
 * fragment only between onStart and onStop, when they update rows in place.
 */
package com.dornerio.tbapp.mivivo.testSeriesSections.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.events.TestSeriesExploreActivityEvent
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesExploreActivityEventAttributes
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLor
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.MessageUtils
import com.dornerio.tbapp.mivivo.TestAttemptNavigator
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.bundles.SectionBundle
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.BookmarkTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SectionPageResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.testapp.mobileverification.BaseMobileVerificationFragment
import databinding.TestSeriesSectionFragmentBinding
import de.greenrobot.event.EventBus
import app.mapping.QuizTestDecorator.TestStateHelper
import retrofit2.HttpException
import com.dornerio.tbapp.mivivo_module.SectionTitle
import sectionmodels.SectionsResult
import testseries.adapter2.SectionViewModel
import testseries.adapter2.SectionItemDecoration
import testseries.adapter2.SectionViewModelFactory
import testseries.adapter2.TestSeriesSectionAdapter
import testseries.sections.CouponCodeApplyViewModel

/**
 * Shortcut from the combined response to its series. applySectionNames and updateAccess read the
 * series through it.
 */
private val TestSeriesSectionsResponses.testSeries
    get() = testSeriesResponse.testSeries

class SectionFragment : BaseMobileVerificationFragment() {
    companion object {
        /**
         * Writes four values under string keys that readArguments reads back by the same literals,
         * so a key changed in one place must change in both. goalId and goalTitle may be null.
         */
        fun newInstance(sectionBundle: SectionBundle, isSuper: Boolean, goalId: String?, goalTitle: String?): SectionFragment {
            val fragment = SectionFragment()
            val args = Bundle()
            args.putParcelable("TestSeriesSectionFragmentBundle", sectionBundle)
            args.putBoolean("Is_Super", isSuper)
            args.putString("Goal_ID", goalId)
            args.putString("Goal_Title", goalTitle)
            fragment.arguments = args
            return fragment
        }

        /**
         * Passes its arguments to SectionBundle by position, so their order must match that
         * constructor. No value is checked here.
         */
        fun createSectionBundle(
            sectionIndex: Int,
            testSeriesId: String,
            testType: String,
            viewStructuredOverview: Boolean,
            viewVerticalTestList: Int,
            viewHorizontalTestList: Int,
            selectedBranchId: String,
        ): SectionBundle {
            // The values are passed on unchanged, so an out-of-range sectionIndex only fails later
            // when TestStateHelper.getSection uses it.
            return SectionBundle(
                sectionIndex,
                testSeriesId,
                testType,
                viewStructuredOverview,
                viewVerticalTestList,
                viewHorizontalTestList,
                selectedBranchId
            )
        }
    }

    /**
     * Assigned in onCreateView. Reading it before then throws.
     */
    private lateinit var binding: TestSeriesSectionFragmentBinding

    /**
     * Stays null if the arguments lack the bundle key. In that case initViewModels leaves
     * viewModel unassigned.
     */
    private var sectionBundle: SectionBundle? = null
    private var isSuper = false
    private var goalId: String? = null
    private var goalTitle: String? = null

    /**
     * Scoped to this fragment and built by SectionViewModelFactory from sectionBundle. It serves
     * the page requests and the list LiveData.
     */
    lateinit var viewModel: SectionViewModel
    /**
     * Scoped to the activity, so the same instance is seen by the activity's other fragments. It
     * supplies the series result and reattempt requests.
     */
    lateinit var testSeriesSectionsSharedViewModel: CouponCodeApplyViewModel

    /**
     * Only the first non-null series response is kept. onSectionsSuccess uses its null state to
     * tell the first delivery from later ones.
     */
    private var testSeriesSectionsResponses: TestSeriesSectionsResponses? = null
    /**
     * Set only through setSection. Readers guard it with isInitialized, because the series
     * response may not have arrived yet.
     */
    private lateinit var section: Section

    private var sectionsResult: SectionsResult? = null
    /**
     * While this is null, page0Response results are routed as page results. After the first page
     * success they are routed to the sections handlers.
     */
    private var sectionPageResponse: SectionPageResponse? = null

    /**
     * The same list object given to the adapter. updateBookmark and applySectionNames change its
     * elements in place.
     */
    private var items: ArrayList<Any>? = null

    private lateinit var adapter: TestSeriesSectionAdapter

    lateinit var linearLayoutManager: LinearLayoutManager
    private var isPaginating = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment returns the root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.test_series_section_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here rather than in onCreateView because its observers use viewLifecycleOwner
        // and its helpers look up views through view.
        init()
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice when onStart runs again without a matching
        // unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here means bookmark events sent while the fragment is stopped are not
        // delivered to it.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Visible pages are reloaded only once a page response has been stored, so the first
        // resume does not compete with the initial load.
        if (!isPageMissing()) loadVisiblePages()
    }

    /**
     * EventBus calls this by its method name on the main thread for every posted BookmarkTest.
     */
    fun onEventMainThread(bookmarkTest: BookmarkTest) {
        updateBookmark(bookmarkTest)
    }

    /**
     * Grants access on the stored response first, then redraws the rows so they can show the new
     * access state.
     */
    fun onPaymentSuccess() {
        updateAccess(true)
        refreshAdapterIfNotEmpty()
    }

    /**
     * Turns the visible adapter positions into 20-item page numbers, counted from the last Section
     * row. For example, with the last Section at 3 and rows 5 to 30 visible, (5-3)/20=0 and
     * (30-3)/20=1, so pages 0 and 1 are requested. Integer division truncates toward zero, so rows
     * above the Section map to page 0.
     */
    private fun loadVisiblePages() {
        val lm = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        val items = items ?: return
        if (items.isEmpty()) return
        val start = TestStateHelper.lastSectionIndex(items)
        if (start == -1) return
        val from = (first - start) / 20
        val to = (last - start) / 20
        val subsection = viewModel.getSelectedSubsectionOrNull() ?: return

        for (page in from..to) {
            // Page 0 goes through loadPage with offset 0 and limit 20. Later pages compute their
            // own ranges in loadPageForSection.
            if (page == 0) {
                val bundle = sectionBundle
                if (bundle != null && ::section.isInitialized) {
                    loadPage(bundle, section, subsection, 0, 0, 20)
                }
            } else {
                loadPageForSection(subsection, page)
            }
        }
    }

    /**
     * A missing arguments bundle or bundle key shows a toast and finishes the activity. The
     * Is_Super cast relies on newInstance always writing that key.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("TestSeriesSectionFragmentBundle")) {
                sectionBundle = it.get("TestSeriesSectionFragmentBundle") as SectionBundle?
                goalId = it.get("Goal_ID") as String?
                goalTitle = it.get("Goal_Title") as String?
                isSuper = it.get("Is_Super") as Boolean
            } else {
                showInvalidBundleError()
            }
        } ?: showInvalidBundleError()
    }

    /**
     * The order matters. viewModel needs sectionBundle, and both observeViewModels and initRV read
     * viewModel and the shared view model.
     */
    private fun init() {
        readArguments()
        initViewModels()
        observeViewModels()
        initRV()
        initScrollListener()
        initNetworkContainer()
        // The progress container stays visible until a page0Response success calls hideLoading, or
        // an error replaces it.
        showLoading()
    }

    private fun initNetworkContainer() {
        // Both empty-state containers have a retry button, and both lead to the same retry.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            onNoNetworkRetryClick(it)
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            onErrorRetryClick(it)
        }
    }

    private fun initRV() {
        // Kept in a field because loadNextPageIfNeeded reads its counts on every scroll.
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        adapter = TestSeriesSectionAdapter(requireContext(), viewModel, isSuper, goalId, goalTitle, testSeriesSectionsSharedViewModel)
        binding.recyclerView.addItemDecoration(SectionItemDecoration())
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun initScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls (dy > 0) can start a page load. Upward scrolls and layout
                // passes with dy 0 cannot.
                if (dy > 0) {
                    loadNextPageIfNeeded()
                }
            }
        })
    }

    /**
     * Initialize viewmodels
     */
    private fun initViewModels() {
        // With no bundle, the factory has nothing to build from, so viewModel is not assigned.
        sectionBundle?.let {
            viewModel = ViewModelProvider(
                this,
                SectionViewModelFactory(it, requireContext())
            ).get(SectionViewModel::class.java)
        }
        // requireActivity() as owner returns the instance shared across the activity rather than a
        // fragment-local one.
        testSeriesSectionsSharedViewModel = ViewModelProvider(requireActivity()).get(CouponCodeApplyViewModel::class.java)
    }

    private fun observeViewModels() {
        testSeriesSectionsSharedViewModel.resultLiveData.observe(viewLifecycleOwner, Observer { handleSectionsResult(it) })
        testSeriesSectionsSharedViewModel.reattemptLiveData.observe(viewLifecycleOwner, Observer {
            // reattemptTest clears the data after navigating, so the same request is not replayed
            // when the observer fires again.
            if (it != null) reattemptTest(it)
        })

        // A null value is ignored. Loading and Success are split by isPageMissing, so the first
        // success is stored as page data and later ones as the section list.
        viewModel.page0Response.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer

            when (it) {
                is RequestResult.Loading<*> -> {
                    if (isPageMissing()) showLoadingForPage() else showLoadingForSections()
                }
                is RequestResult.Success<*> -> {
                    if (isPageMissing()) handlePageSuccess(it) else handleSectionsSuccess(it)
                }
                is RequestResult.Error<*> -> {
                    val t = it.throwable
                    // Connectivity is checked when the error arrives. Being offline gives the
                    // no-network state, and being online gives the server-error state with
                    // analytics.
                    if (NetworkUtils.isNetworkConnected(requireContext())) onServerError(t) else onNetworkError(t)
                }
            }
        })

        // This is the main path by which rows reach the adapter, via onItemsLoaded.
        viewModel.sectionItems.observe(viewLifecycleOwner, Observer { onItemsLoaded(it) })
        // Any non-null value only forces a redraw of the current items. Its contents are not read.
        viewModel.displayItems.observe(viewLifecycleOwner, Observer { if (it != null) refreshAdapterIfNotEmpty() })
        // The visible pages are reloaded whatever the outcome. true shows the success toast, and
        // false or null shows the failure toast.
        viewModel.loader.observe(
            viewLifecycleOwner,
            Observer {
                loadVisiblePages()
                if (it != null && it) {
                    MessageUtils.showToast(context, getString(ResourceR.string.successfully_registered))
                } else {
                    MessageUtils.showToast(context, getString(ResourceR.string.could_not_register))
                }
            }
        )
        viewModel.title.observe(
            viewLifecycleOwner,
            Observer {
                // Null or empty titles are not tracked.
                if (!it.isNullOrEmpty()) trackSectionSelected(it)
            }
        )
    }

    private fun refreshAdapterIfNotEmpty() {
        // An empty or null list skips notifyDataSetChanged entirely.
        if (items != null && items?.isNotEmpty() == true) adapter.notifyDataSetChanged()
    }

    /**
     * Copies the owning series' details onto a test for analytics and display. parentInPass
     * becomes true if any purchaseInfo entry has type TBPass, but it is never set back to false
     * here. testExpiry is copied from the test's own endTime.
     */
    private fun applyParentInfo(test: TestSeriesSectionTest, testSeries: TestSeries, miniTile: String, section: String, subSection: String) {
        test.apply {
            parentProductName = testSeries.details.name
            parentProductId = testSeries.details.id
            parentProductCategory = "Test Series"
            parentProductType = "Test Series"
            parentFree = testSeries.details.isFree
            testSeries.details.purchaseInfo?.forEach {
                if (it?.type == "TBPass") parentInPass = true
            }
            testExpiry = endTime
            module = miniTile
            testSection = section
            testSubSection = subSection
            testPrimaryExam = ""
            testExamCategory = ""
        }
    }

    private fun applyTestInfo(
        test: TestSeriesSectionTest,
        testSeries: TestSeries,
        miniTile: String,
        section: String,
        subSection: String,
    ) {
        // Parent info and testSeries are set before TestStateHelper runs, so the state is computed
        // from the finished test object.
        applyParentInfo(test, testSeries, miniTile, section, subSection)
        test.testSeries = testSeries
        TestStateHelper.apply {
            setTestState(requireContext(), test)
            updateTestState(test)
        }
    }

    /**
     * Makes two passes over the list. The first records the name of the last Section, and of the
     * last selected subsection within each Section. The second walks in order: miniTile follows
     * the latest SectionTitle and becomes "subSection" after a Section. For example, [SectionTitle
     * A, Test1, Section S, Test2] gives Test1 the string of A and Test2 "subSection", with both
     * getting section S. With no stored response or series, nothing changes.
     */
    private fun applySectionNames(items: ArrayList<Any>) {
        testSeriesSectionsResponses?.let { response ->
            val testSeries = response.testSeries ?: return@let
            var miniTile = ""
            var section = ""
            var subSection = ""

            items.forEach { item ->
                if (item is Section) {
                    section = item.name
                    item.subsections.forEach {
                        if (it.selected) {
                            subSection = it.name
                        }
                    }
                }
            }

            items.forEach {
                if (it is SectionTitle) {
                    miniTile = requireContext().getString(it.titleRes)
                }
                if (it is Section) miniTile = "subSection"

                if (it is TestSeriesSectionTest) {
                    applyTestInfo(it, testSeries, miniTile, section, subSection)
                } else if (it is WelnoLor) {
                    // A WelnoLor row is stamped through its wrapped test, and only when that test
                    // is non-null.
                    it.testSeriesSectionTest?.let { test ->
                        applyTestInfo(test, testSeries, miniTile, section, subSection)
                    }
                }
            }
        }
    }

    /**
     * Counts the rows after the last Section. For example, 25 rows with the last Section at index
     * 4 gives 25-4-1 = 20. No Section, or no list, gives 0.
     */
    private fun countItemsAfterLastSection(): Int = items?.let {
        val index = TestStateHelper.lastSectionIndex(it)
        if (index == -1) 0 else it.size - index - 1
    } ?: 0

    private fun canLoadMore(subsection: Subsection): Boolean {
        return viewModel.isSubsectionExpanded(subsection)
    }

    /**
     * Loads when the last visible row is within 10 of the end. For example, with 50 items, 8
     * visible and the first at 32, 8+32 >= 40 triggers a load.
     */
    private fun loadNextPageIfNeeded() {
        val visibleItemCount: Int = linearLayoutManager.childCount
        val itemCount: Int = linearLayoutManager.itemCount
        val firstVisibleItemPosition: Int = linearLayoutManager.findFirstVisibleItemPosition()
        if (!isPaginating && (visibleItemCount + firstVisibleItemPosition >= itemCount - 10)) {
            val subsection = viewModel.getSelectedSubsectionOrNull()
            if (subsection != null && canLoadMore(subsection)) {
                // The flag is set only once a load is about to start; onItemsLoaded clears it.
                val page = getPageIndex(subsection)
                // -1 from the page index means no next page, and the method returns before
                // isPaginating is set.
                if (page == -1) return
                val visibleItems = countItemsAfterLastSection()
                val sectionBundle = sectionBundle ?: return
                isPaginating = true
                fetchSectionPage(sectionBundle, section, subsection, page, visibleItems)
            }
        }
    }

    /**
     * Reloads page 0 of the section's selected subsection, whereas the initial load uses the first
     * subsection. It does nothing if no section has been set or none is selected.
     */
    private fun retry() {
        sectionBundle?.let { bundle ->
            if (::section.isInitialized) {
                val subsection = section.selectedSubSection ?: return
                loadSubsectionFirstPage(bundle, section, subsection)
            }
        }
    }
    private fun onNoNetworkRetryClick(view: View) = retry()
    private fun onErrorRetryClick(view: View) = retry()

    /**
     * Shows only the no-network container, hiding the error and progress containers, so just one
     * state is visible.
     */
    private fun onNetworkError(t: Throwable) {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_no_network_container))
        ToastUtils.showShort(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Mirrors onNetworkError with the error container, and also reports the failure to analytics.
     */
    private fun onServerError(t: Throwable) {
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_error_container))
        ToastUtils.showShort(requireContext(), NetworkUtils.getErrorMessage(requireContext(), t))
        postServerError(t)
    }

    /**
     * The error code and API are filled in only for HttpException, with -1 and "" when
     * RetrofitErrorUtils returns null. Other throwables send just the screen, message and
     * location.
     */
    private fun postServerError(t: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.run {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, t)
            // The fourth frame of the trace, at index 3, is read inside getFileLineNo, which gives
            // the caller of getFileLineNo.
            fileLineNo = this@SectionFragment.getFileLineNo()
            setConstantAttributes(requireContext())
            if (t is HttpException) {
                errorCode = RetrofitErrorUtils.getErrorCode(t) ?: -1
                api = RetrofitErrorUtils.getApi(t) ?: ""
            }
        }
        postErrorEvent(eventAttributes, t)
    }

    /**
     * Stores the reference and submits that same list object, so later in-place edits affect what
     * the adapter holds.
     */
    private fun setItems(items: ArrayList<Any>) {
        val mutableItems = ArrayList<Any>()
        this.items = items
        adapter.submitList(items)
    }

    /**
     * Sets isSaved on every row whose test id matches, whether the row is a plain test or wrapped
     * in WelnoLor. position records the last match whose index differs from the reported position.
     */
    private fun updateBookmark(bookmarkTest: BookmarkTest) {
        var position = -1
        items?.forEachIndexed { index, it ->
            if (it is TestSeriesSectionTest && bookmarkTest.id == it.id) {
                if (index != bookmarkTest.position) position = index
                it.isSaved = bookmarkTest.isSaved
            }
            if (it is WelnoLor && bookmarkTest.id == it.testSeriesSectionTest?.id) {
                if (index != bookmarkTest.position) position = index
                it.testSeriesSectionTest?.isSaved = bookmarkTest.isSaved
            }
        }
        // Nothing is refreshed if a bookmark event arrives before any items are set.
        setItems(items ?: return)
        // When every match sits at its reported index, position stays -1 and no row is notified.
        if (position != -1) adapter.notifyItemChanged(position)
    }

    /**
     * Navigation is delegated first, then the shared data is cleared so other observers do not
     * reattempt again.
     */
    private fun reattemptTest(data: DataForReattemptingTest) {
        TestAttemptNavigator.TestNavigationHelper.run {
            onReattemptRequested(data, activity, context, childFragmentManager)
        }
        testSeriesSectionsSharedViewModel.clearReattemptData()
    }

    /**
     * Sets canAccess on the stored response's access details. Any null link in the chain makes
     * this a no-op.
     */
    private fun updateAccess(access: Boolean) {
        testSeriesSectionsResponses?.testSeries?.studentStats?.accessDetails?.canAccess = true
    }

    private fun showInvalidBundleError() {
        ToastUtils.showLong(requireContext(), "Invalid bundle")
        requireActivity().finish()
    }

    /**
     * The result is stored and shown only when it is a SectionsResult, but loading is hidden in
     * every case.
     */
    private fun handleSectionsSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        if (data is SectionsResult) {
            sectionsResult = data
            setItems(data.items)
        }

        hideLoading()
    }

    /**
     * Storing the page response here flips isPageMissing, which reroutes later page0Response
     * results to the sections handlers.
     */
    private fun handlePageSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        if (data is SectionPageResponse) {
            sectionPageResponse = data
        }

        hideLoading()
    }

    private fun isPageMissing(): Boolean {
        return sectionPageResponse == null
    }

    private fun handleSectionsResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> handleSectionsLoading()
            is RequestResult.Success<*> -> onSectionsSuccess(result)
            is RequestResult.Error<*> -> handleSectionsError(result)
        }
    }

    private fun onSectionsSuccess(result: RequestResult.Success<*>) {
        // Every success is forwarded to viewModel before the first-or-later split. The cast throws
        // if the data is some other type.
        viewModel.postTestSeries(result.data as TestSeriesSectionsResponses)
        if (testSeriesSectionsResponses == null) handleInitialSections(result) else checkSectionsSet(result)
    }

    private fun checkSectionsSet(result: RequestResult.Success<*>) {
        val data = result.data
    }

    /**
     * Stores the first response, selects the section at the bundle's index, and requests page 0 of
     * its first subsection. A section with no subsections is set, but nothing is requested.
     */
    private fun handleInitialSections(result: RequestResult.Success<*>) {
        val data = result.data
        if (data is TestSeriesSectionsResponses) {
            testSeriesSectionsResponses = data
            val bundle = sectionBundle ?: return
            val section = TestStateHelper.getSection(data, bundle.sectionIndex)
            setSection(section)
            val subsection = section.subsections?.getOrNull(0) ?: return
            loadSubsectionFirstPage(bundle, section, subsection)
        }
    }

    private fun handleSectionsLoading() {
    }

    private fun handleSectionsError(result: RequestResult.Error<*>) {
    }

    /**
     * Metadata is stamped before submission so rows bind with it. Clearing isPaginating last lets
     * the next scroll request another page.
     */
    private fun onItemsLoaded(items: ArrayList<Any>) {
        applySectionNames(items)
        setItems(items)
        isPaginating = false
    }

    private fun loadPage(
        sectionBundle: SectionBundle,
        section: Section,
        subsection: Subsection,
        page: Int,
        visibleItems: Int,
        limit: Int
    ) {
        // Routes through the "again" variant, which loadVisiblePages uses to refresh page 0 with
        // offset 0 and limit 20.
        viewModel.getPage0ResponseAgain(
            sectionBundle,
            section,
            subsection,
            page,
            visibleItems,
            limit
        )
    }

    private fun loadSubsectionFirstPage(
        sectionBundle: SectionBundle,
        section: Section,
        subsection: Subsection,
    ) {
        // The initial request for a subsection: page 0, offset 0, limit 20.
        viewModel.getPage0Response(sectionBundle, section, subsection, 0, 0, 20)
    }

    /**
     * The view model's page count for the subsection is used as the next page number. The caller
     * treats -1 as no further page.
     */
    private fun getPageIndex(subsection: Subsection): Int {
        return viewModel.getPageCount(subsection)
    }

    private fun fetchSectionPage(
        sectionBundle: SectionBundle,
        section: Section,
        subsection: Subsection,
        page: Int,
        visibleItems: Int,
    ) {
        // The page size of 20 is passed in two arguments. The offset is the count of rows after
        // the last Section.
        viewModel.getMorePageResponse(
            sectionBundle,
            section,
            subsection,
            page,
            visibleItems,
            20,
            20,
        )
    }

    /**
     * Derives the item range from the page number. For example, page 2 gives start 40 and end 60,
     * and end is passed twice.
     */
    private fun loadPageForSection(subsection: Subsection, page: Int) {
        val start = page * 20
        val end = start + 20
        val bundle = sectionBundle ?: return
        val section = currentSection() ?: return
        viewModel.getPageResponse(bundle, section, subsection, page, start, end, end)
    }

    private fun currentSection(): Section? = if (::section.isInitialized) section else null

    /**
     * Does nothing when the view is gone. Otherwise it expects all three containers to exist in
     * the layout.
     */
    private fun showLoading() {
        view?.let {
            it.findViewById<View>(UiR.id.progress_bar_container).visibility = View.VISIBLE
            it.findViewById<View>(UiR.id.empty_state_no_network_container).visibility = View.GONE
            it.findViewById<View>(UiR.id.empty_state_error_container).visibility = View.GONE
        }
    }

    private fun hideLoading() {
        view?.let {
            it.findViewById<View>(UiR.id.progress_bar_container).visibility = View.GONE
            it.findViewById<View>(UiR.id.empty_state_no_network_container).visibility = View.GONE
            it.findViewById<View>(UiR.id.empty_state_error_container).visibility = View.GONE
        }
    }

    private fun showLoadingForPage() {
        showLoading()
    }

    private fun showLoadingForSections() {
        showLoading()
    }

    /**
     * Keeps the fragment's section and the view model's section the same.
     */
    private fun setSection(section: Section) {
        this.section = section
        viewModel.setSection(section)
    }

    /**
     * Builds "SimpleClassName.method():line" from one stack frame, dropping the package by cutting
     * after the last dot. The frame index depends on call depth, so calling this from elsewhere
     * changes which frame is reported.
     */
    private fun getFileLineNo(): String {
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * The series id and name fall back to "" when the bundle or sections result has not arrived.
     */
    private fun trackSectionSelected(s: String) {
        AnalyticsTracker.trackEvent(
            TestSeriesExploreActivityEvent(
                TestSeriesExploreActivityEventAttributes(
                    s,
                    sectionBundle?.testSeriesId ?: "",
                    sectionsResult?.responses?.testSeriesResponse?.testSeries?.details?.name ?: "",
                    TestSeriesExploreActivityEventAttributes.Source.SectionScreen.getFrom(),
                    "",
                    "",
                    AppUtils.Instance.getUserType()
                ),
            ),
            context
        )
    }
}
