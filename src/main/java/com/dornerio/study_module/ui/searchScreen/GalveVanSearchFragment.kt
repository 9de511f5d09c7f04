/*
 * Runs a text search over study content and shows the results in tabs, with loading, empty,
 * no-network and server-error states, and reports each step to analytics. A submitted query goes
 * from the SearchView to performSearch, which asks the activity-scoped SearchViewModel to search;
 * the searchResult LiveData then comes back through handleResult to showLoading, handleSuccess or
 * handleError. On success the fragment builds a new ViewPager2 adapter, with an "All" tab followed
 * by one tab for each recognised title row in the result list. EventBus events are received only
 * between onStart and onStop. A card click is stored as pending state and applied after the next
 * successful result, and close events from lesson or practice screens re-submit the current query.
 * init runs from onActivityCreated, after onCreateView has set binding, because almost every
 * method reads binding or the inflated view.
 */
package com.dornerio.study_module.ui.searchScreen

import analytics.SearchCountAttributes
import app.analytics.ShippingDetails
import app.analytics.TextHolder
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.study.adapter.LandingScreenTitleViewHolder
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.study_module.ui.searchScreen.searchTab.AllSearchTabFragment
import com.dornerio.study_module.ui.searchScreen.searchTab.SearchTabCategoryFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.galveVan.bundle.OpenTalneVikSubscriptionActivityBundle
import com.dornerio.tbapp.models.galveVan.bundle.GalveVanSearchBundle
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.base.utils.ToastUtils
import app.ui.binding.GalveVanBindingBase
import de.greenrobot.event.EventBus
import events.SearchCountEvent
import app.analytics.events.SearchExceptionEvent
import app.analytics.events.SearchQueryEvent
import viewmodel.factory.TypedViewModelFactory
import app.goal.state.AppPrefs
import app.repo.galvevan.GalveVanSearchRepository
import retrofit2.HttpException
import app.study.screens.SearchTabPagerAdapter
import app.analytics.SearchAnalyticsEvent
import app.study.StudyModule
import java.util.LinkedHashSet

class GalveVanSearchFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so no other method may run before the view has been inflated.
     */
    lateinit var binding: GalveVanBindingBase
    private lateinit var viewModel: SearchViewModel
    private var adapter: SearchTabPagerAdapter? = null
    /**
     * Taken from pageBundle in readArguments and sent as landingPageScreenType in every
     * SearchRequest; it stays null when no bundle was passed.
     */
    private var singleScreen: Int? = null
    /**
     * Set by the EventStudySearch click handler and cleared in handleSuccess once the stored tab
     * and card have been reselected.
     */
    private var hasPendingClick: Boolean = false
    /**
     * Used directly as the ViewPager2 page index: 0 for a click from "all", and 1, 2 or 3 by card
     * class for a click from "specific".
     */
    private var clickedCardType: Int = 0
    private var clickedCardPosition: Int = 0
    /**
     * Last submitted search text; while it is empty, performSearch sends no request and
     * trackSearchQuery logs nothing.
     */
    private var query = ""
    private var subjectId = ""
    private var eventType = ""

    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()
    /**
     * Replaced with the ViewModel's map on every non-empty successful result.
     */
    private var categoryMap: HashMap<Int, List<Any>> = HashMap()

    private val pendingTabs: MutableSet<String> = mutableSetOf<String>()

    private fun setupSearchView() {
        // onQueryTextChange returns false without searching, so typing alone never starts a
        // search; only a submit does.
        binding.searchBar.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }

            // A null query is ignored. Returning false leaves the SearchView's default submit
            // handling in place after the search has started.
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let {
                    this@GalveVanSearchFragment.query = it
                    // "enterKey" ends up as the state attribute of the query analytics event.
                    // retry also arrives here, because it re-submits the field.
                    performSearch("enterKey")
                }
                return false
            }
        })
    }

    private fun setupViewPager(list: ArrayList<Any>) {
        // A new adapter is created on each successful non-empty result, so the tabs reflect only
        // the latest response.
        adapter = SearchTabPagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter
        // populateTabs adds one fragment and one title together for each tab. It has to run before
        // the mediator attaches, because the mediator reads tabTitles by page position.
        populateTabs(list)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        // Every callback method is empty, so page changes trigger nothing here.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun clearQuery() {
        // Passing false clears the text without submitting, so clearing never starts a search.
        binding.searchBar.searchView.setQuery("", false)
        binding.searchBar.searchView.requestFocus()
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        // Which error screen appears depends on connectivity at the moment the error arrives, not
        // on the type of the throwable.
        if (NetworkUtils.isNetworkConnected(requireContext())) onServerError(throwable) else onNetworkError(throwable)
    }

    private fun handleResult(result: RequestResult<*>) {
        // RequestResult subtypes other than Loading, Success and Error are ignored.
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
            else -> {}
        }
    }

    /**
     * Shows the results, then either builds the tabs or shows the empty state, and always finishes
     * with a count event. Data that is not an ArrayList skips both branches, and the count event
     * then reports 0 items and an empty outcome.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        binding.resultsContainer?.visibility = View.VISIBLE
        binding.loadingContainer.visibility = View.GONE
        binding.emptyState.root.visibility = View.GONE
        var missingCategories = ""
        var visibleItems = 0
        val responseList = result.data
        hideLoading()
        if (responseList is ArrayList<*>) {
            // Computed before the size check, so an empty list reports all three category names as
            // missing.
            missingCategories = getMissingCategories(responseList as ArrayList<Any>)
            if (responseList.size > 0) {
                categoryMap = viewModel.categoryMap
                setupViewPager(responseList as ArrayList<Any>)
                // Restores the tab and card from the last EventStudySearch click after results are
                // rebuilt; hasPendingClick is reset here, so only the next search restores it.
                if (hasPendingClick) {
                    hasPendingClick = false
                    binding.viewPager.setCurrentItem(clickedCardType)
                    adapter?.updateTabSelection(clickedCardType, clickedCardPosition)
                }
                visibleItems = countVisibleItems(responseList as ArrayList<Any>)
            } else {
                showNoResults()
                trackSearchOutcome("No Results")
            }
        }
        // Sent for every success, including empty results, where visibleItems is still 0.
        trackSearchCount(visibleItems, missingCategories)
    }

    private fun selectTab(position: Int) {
        binding.viewPager.setCurrentItem(position)
    }

    private fun openSubscriptionScreen() {
        // Hands the context and a fixed-origin subscription bundle to StudyModule's channel, which
        // opens the subscription flow.
        StudyModule.sendCaChannelData(
            Pair(
                requireContext(),
                OpenTalneVikSubscriptionActivityBundle(SHOW_LOAD_MORE = false, origin = "PracticeSearch", from = "UnlockPractice")
            )
        )
    }

    private fun trackSearchQuery(eventType: String) {
        // The query text goes in orderId, the screen label in phone and the trigger name in state,
        // so the reused ShippingDetails fields carry search data.
        if (query.isNotEmpty()) {
            val shippingDetails = ShippingDetails()
            shippingDetails.orderId = query
            shippingDetails.phone = "Study Lesson - " + AppPrefs.getGalveVanGroupName()
            shippingDetails.state = eventType
            AnalyticsTracker.trackEvent(SearchQueryEvent(shippingDetails), context)
        }
    }

    /**
     * The parameter is the outcome text, such as "No Results" or a server error message, and it
     * shadows the query field; this.query is the search term.
     */
    private fun trackSearchOutcome(query: String) {
        val textHolder = TextHolder()
        textHolder.secondaryText = "Study Lesson - " + AppPrefs.getGalveVanGroupName()
        textHolder.primaryText = this.query
        textHolder.tertiaryText = query
        AnalyticsTracker.trackEvent(SearchExceptionEvent(textHolder), context)
    }

    private fun trackSearchCount(visibleItems: Int, missingCategories: String) {
        // outcome holds the comma-separated missing categories from getMissingCategories, and
        // count is the number of non-title result items.
        val searchCountAttributes = SearchCountAttributes()
        searchCountAttributes.outcome = missingCategories
        searchCountAttributes.screen = "Study Lesson - " + AppPrefs.getGalveVanGroupName()
        searchCountAttributes.query = query
        searchCountAttributes.count = visibleItems
        AnalyticsTracker.trackEvent(SearchCountEvent(searchCountAttributes), context)
    }

    private fun showNoResults() {
        binding.resultsContainer.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        // Puts the SearchView's current text, wrapped in double quotes, into the {term}
        // placeholder; for example, the text abc becomes "abc" in the message.
        binding.emptyState.emptyStateText.text = getString(com.dornerio.tbapp.resource_module.R.string.no_results_found_for_term).replace(
            "{term}", "\"${binding.searchBar.searchView.query}\""
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.study_module.R.layout.study_tab_search_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // init runs here rather than in onCreateView, so the view?.findViewById lookups in init
        // can find the inflated views.
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * function to get the file name with class path and the line number
     * useful for debugging
     */
    @Suppress("SpellCheckingInspection")
    private fun getFileLineNo(): String {
        // On Android stackTrace[0] and [1] are the runtime's stack-trace methods and [2] is this
        // method, so [3] is the caller (postServerError); moving this call into a helper would
        // shift the frame reported.
        val filepath: String = Thread.currentThread().stackTrace[3].getClassName()
        // Drops everything up to and including the first dot, so "com.dornerio.x.Y" becomes
        // "testbook.x.Y"; a name with no dot is returned whole because indexOf gives -1.
        val filename: String = filepath.substring(filepath.indexOf(".") + 1)
        return filename + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    private fun hideLoading() {
        // Hides every loading and error container and shows the results, undoing showLoading,
        // onNetworkError and onServerError.
        binding.loadingContainer?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.resultsContainer.visibility = View.VISIBLE
    }

    /**
     * Order matters: arguments are read before any search can use singleScreen, the ViewModel
     * exists before observers attach to it, and the query listener is set last.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        initViews()
        setSearchHint()
        initClickListeners()
        initNetworkContainer()
        setupSearchView()
    }

    private fun initClickListeners() {
        binding.searchBar.searchView.findViewById<ImageView>(com.dornerio.study_module.R.id.search_close_btn).setOnClickListener {
            // Clearing is skipped when the field is already empty.
            if (binding.searchBar.searchView.query.isNotEmpty()) {
                clearQuery()
            }
        }

        binding.searchBar.backButton.setOnClickListener {
            activity?.onBackPressed()
            // Replaces the default back animation with a fade, applied after the back press.
            requireActivity().overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
        }
    }

    private fun initNetworkContainer() {
        binding.loadingContainer.visibility = View.GONE
        // Both retry buttons call retry, which re-submits the current text.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so the factory lambda runs only when the activity has no
        // SearchViewModel yet, and results outlive a recreated fragment.
        viewModel = ViewModelProvider(requireActivity(), TypedViewModelFactory(SearchViewModel::class) {
            val galveVanSearchUseCase = GalveVanSearchRepository(resources)
            SearchViewModel(galveVanSearchUseCase)
        }).get(SearchViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Observers are bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.searchResult.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
        viewModel.selectedPosition.observe(viewLifecycleOwner) { position ->
            selectTab(position)
        }
        // The emitted flag value is not checked; any emission opens the subscription screen.
        viewModel.subscriptionFlag.observe(viewLifecycleOwner) { flag ->
            openSubscriptionScreen()
        }
    }

    private fun initViews() {
        binding.searchBar.backButton.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back)
        binding.searchBar.searchView.requestFocus()
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // Shows the no-network container and hides the error and progress views; onServerError
        // mirrors this for the error container.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_error_container))
        ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), throwable))
        // Only server errors are reported to analytics; network errors show only a toast.
        postServerError(throwable)
    }

    private fun performSearch(eventType: String) {
        // An empty query sends no request, leaving the current results visible.
        if (query.isNotEmpty()) {
            val request = SearchRequest(query = query, landingPageScreenType = singleScreen)
            viewModel.searchCourses(request)
            binding.resultsContainer?.visibility = View.GONE
        }
        // Called even for an empty query; trackSearchQuery makes the same emptiness check itself.
        trackSearchQuery(eventType)
    }

    private fun postServerError(t: Throwable) {
        val errorAttributes = ErrorStateEventAttributes()
        errorAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorAttributes.errorMsg = NetworkUtils.getErrorMessage(context, t)
        errorAttributes.fileLineNo = getFileLineNo()
        // The error message is also sent as the outcome of a search exception event, in addition
        // to the error-state event.
        trackSearchOutcome(errorAttributes.errorMsg)
        errorAttributes.setConstantAttributes(requireContext())
        // Only HttpException failures get an error code and API name; a null code becomes -1 and a
        // null name becomes "".
        if (t is HttpException) {
            val errorCode = RetrofitErrorUtils.getErrorCode(t)
            errorAttributes.errorCode = errorCode ?: -1
            val api = RetrofitErrorUtils.getApiName(t)
            errorAttributes.api = api ?: ""
        }
        postErrorEvent(errorAttributes, t)
    }

    private fun getMissingCategories(list: ArrayList<Any>): String {
        // Starts with the three category names and removes each one seen on a SimpleCard,
        // VerticalCard or ChapterPracticeCard; items of any other type are ignored.
        val resultSet = LinkedHashSet<String>()

        resultSet.add("lessons")
        resultSet.add("chapters")
        resultSet.add("practice")
        for (item in list) {
            when (item) {
                is SimpleCard -> {
                    resultSet.remove(item.category)
                }
                is VerticalCard -> {
                    resultSet.remove(item.category)
                }
                is ChapterPracticeCard -> {
                    resultSet.remove(item.category)
                }
            }
        }
        if (resultSet.size == 0) {
            return ""
        } else {
            // The remaining names are sorted and joined through List.toString without the
            // brackets. For example, results holding only "lessons" cards give "chapters,
            // practice".
            val result = resultSet.toList().sorted().toString().removePrefix("[").removeSuffix("]")
            return result
        }
    }

    private fun retry() {
        // Re-submits the current text with submit set to true, which goes through
        // onQueryTextSubmit and runs performSearch("enterKey") again.
        binding.searchBar.searchView.setQuery(binding.searchBar.searchView.query, true)
    }

    private fun populateTabs(list: ArrayList<Any>) {
        tabTitles.clear()
        // "All" is always the first tab. Category tabs follow in list order, only for title rows
        // whose text matches one of three localized string resources; other titles get no tab.
        adapter?.addFragment(AllSearchTabFragment.newInstance())
        tabTitles.add("All")
        list.forEach { item ->
            if (item is LandingScreenTitleWithPosition) {
                if (item.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.chapters)) {
                    // item.position is passed to the category fragment along with a fixed type key
                    // that selects its content.
                    adapter?.addFragment(SearchTabCategoryFragment.newInstance(item.position, "galveVanChapter"))
                    tabTitles.add(item.title)
                }
                if (item.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.practice)) {
                    adapter?.addFragment(SearchTabCategoryFragment.newInstance(item.position, "galveVanPractice"))
                    tabTitles.add(item.title)
                }
                if (item.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.pdfs_title)) {
                    adapter?.addFragment(SearchTabCategoryFragment.newInstance(item.position, "galveVanNote"))
                    tabTitles.add(item.title)
                }
            }
        }
    }

    private fun showLoading() {
        // Shows only the progress views and hides the results and both error containers.
        binding.loadingContainer?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.resultsContainer?.visibility = View.GONE
    }

    private fun readArguments() {
        val bundle = arguments
        if (bundle != null) {
            // Android 13 (TIRAMISU) and later use the typed getParcelable overload. With no bundle
            // or no pageBundle, subjectId and singleScreen keep their defaults.
            val pageBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable("pageBundle", GalveVanSearchBundle::class.java) else bundle.getParcelable("pageBundle") as GalveVanSearchBundle?
            if (pageBundle != null) {
                subjectId = pageBundle.subjectId
                singleScreen = (pageBundle.singleScreen)
            }
        }
    }

    private fun countVisibleItems(list: ArrayList<Any>): Int {
        // Counts every list entry except LandingScreenTitleWithPosition items, e.g. 7 entries with 2
        // of those gives 5.
        var count = list.size
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() is LandingScreenTitleWithPosition) {
                count--
            }
        }
        return count
    }
    private fun setSearchHint() {
        // The hint comes from a string resource and is set once during init.
        binding.searchBar.searchView.queryHint = getString(com.dornerio.tbapp.resource_module.R.string.study_tab_search_hint)
    }

    fun finishActivity() {
        // Finishes the host activity, if the fragment is attached to one.
        activity?.finish()
    }

    /**
     * Event bus subscriptions
     * @param event - triggered on search item click
     */
    fun onEventMainThread(event: EventStudySearch.OnClick) {
        // Stores the click so handleSuccess can restore it after the next result. Any "from" value
        // other than "specific" or "all", or a card of another class, leaves clickedCardType
        // unchanged.
        hasPendingClick = true
        clickedCardPosition = event.cardPosition
        eventType = event.type
        if (event.from == "specific") {
            when (event.data) {
                is SimpleCard -> {
                    clickedCardType = 1
                }
                is VerticalCard -> {
                    clickedCardType = 2
                }
                is ChapterPracticeCard -> {
                    clickedCardType = 3
                }
            }
        } else if (event.from == "all") clickedCardType = 0
    }

    override fun onPause() {
        super.onPause()
        // Removes focus from the search field whenever the fragment is paused.
        binding.searchBar.searchView.clearFocus()
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to onStart/onStop, so the onEventMainThread handlers receive events
        // only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        // Closing a lesson screen re-runs the current search so that the results are refreshed.
        retry()
    }

    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        // Closing a practice screen also re-runs the current search.
        retry()
    }

    fun onEventMainThread(event: SearchAnalyticsEvent) {
        // The isInitialized check skips the event if it arrives before initViewModel has assigned
        // the ViewModel.
        if (this::viewModel.isInitialized) {
            viewModel.trackSearchEvent(event)
        }
    }

    companion object {
        /**
         * TAG is the fully qualified class name, returned by getFragmentTag.
         */
        private val TAG = GalveVanSearchFragment::class.java.name
        fun getFragmentTag(): String {
            return TAG
        }

        /**
         * pageBundle may be null; readArguments then leaves subjectId and singleScreen at their
         * defaults.
         */
        fun newInstance(searchScreenType: String, pageBundle: GalveVanSearchBundle?): GalveVanSearchFragment {
            val fragment = GalveVanSearchFragment()
            val bundle = Bundle()
            bundle.putString("search_screen_type", searchScreenType)
            bundle.putParcelable("pageBundle", pageBundle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
