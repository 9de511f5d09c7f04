/*
 * Runs a search screen: typed text in a SearchView is debounced into suggestion requests, and
 * submitted text becomes a tab request to SearchViewModel. Results appear either as a list of
 * terms and suggestions or as a ViewPager2 with one page per returned tab. Submitting ends the Rx
 * stream built by SearchQueryObservables, and that ending is what triggers loadSearchTabs, so
 * setupSearchDebounce must install a fresh stream after each submit. The view model's LiveData
 * results return through the dispatch and handle methods, which decide which of the term list,
 * searching state, tab pager, empty state or network container is visible. EventBus events from
 * list items drive term clicks, view-all jumps and analytics.
 */
package com.dornerio.tbapp.search

import analyticsattributes.SearchItemClickedAttributes
import analyticsattributes.SearchResultAttributes
import analyticsattributes.SearchTabsAttributes
import analyticsattributes.SearchTermEnteredAttributes
import analyticsevents.SearchItemClickedEvent
import analyticsevents.SearchResultEvent
import analyticsevents.SearchTabsEvent
import analyticsevents.SearchTermEnteredEvent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.masterclass.v2.ui.landingScreen.MasterclassLandingActivity
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.search.searchSuggestions.SearchSuggestionsResponse
import com.dornerio.tbapp.models.search.trendingExams.TrendingExamsResponse
import com.dornerio.tbapp.models.galveVan.bundle.OpenTalneVikSubscriptionActivityBundle
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.search.tabLayout.AllSearchResultFragment
import com.dornerio.tbapp.search.tabLayout.searchTab.SearchesCategoryBundle
import com.dornerio.tbapp.search.tabLayout.searchTab.SearchesCategoryFragment
import com.dornerio.tbapp.search.tabLayout.searchTab.SearchesCategoryTestFragment
import de.greenrobot.event.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.goal.state.AppPrefs as AppPreferences
import retrofit2.HttpException
import app.analytics.SearchAnalyticsEvent
import searchbinding.SearchFragmentBinding
import searchevents.SearchTermClickedEvent
import searchevents.ViewAllEvent
import searchterms.SearchTermItemDecoration
import searchlist.SearchTermAdapter
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import java.util.concurrent.TimeUnit
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

/**
 * The fragment needs the arguments from newInstance. init runs from onViewCreated, so every view
 * lookup inside it finds an inflated layout.
 */
class SearchFragment : BaseFragment() {
    /**
     * Assigned only in handleTabsSuccess, and findTabIndex reads it, so a tab result must have
     * arrived before a view-all event is handled.
     */
    private lateinit var searchTabsList: ArrayList<SearchTabType>
    /**
     * Backing list for the term and suggestion adapter. handleSearchTermsSuccess replaces it
     * outright, while other paths clear it or append to it.
     */
    private var searchTermList: ArrayList<Any> = arrayListOf()
    private lateinit var searchTermListLayoutManager: LinearLayoutManager
    private lateinit var searchTermListAdapter: SearchTermAdapter
    private var pagerAdapter: FragmentStateAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Holds every debounce subscription made by setupSearchDebounce, including ones whose stream
     * has already completed, and all of them are disposed in onDestroy.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Maps a tab id to its pager index. It is rebuilt from each tab result, for example
     * {all_result=0, tests=1, courses=2}.
     */
    private val tabPosition = hashMapOf<String, Int>()
    private lateinit var binding: SearchFragmentBinding
    private lateinit var viewModel: SearchViewModel
    /**
     * One-shot flag set by a term click so that the Loading result that follows does not send a
     * second "enterKey" event. handleLoadingText resets it.
     */
    private var skipEnterKeyAnalytics = false

    companion object {
        private val CLASS_NAME = SearchFragment::class.java.name
        /**
         * Returns the fully qualified class name, which is usable as a fragment transaction tag.
         */
        fun getTag() = CLASS_NAME

        /**
         * The four keys written here are read back by the getters near the end of the class.
         * There, a missing target_id or tab_name becomes an empty string, while search_screen_type
         * and search_term stay nullable.
         */
        fun newInstance(searchScreen: String, targetId: String, searchTerm: String, tabName: String): SearchFragment {
            val args = Bundle()
            args.putString("search_screen_type", searchScreen)
            args.putString("target_id", targetId)
            args.putString("search_term", searchTerm)
            args.putString("tab_name", tabName)
            val fragment = SearchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Picks the page fragment by tab id. "all_result" always gets AllSearchResultFragment, "tests"
     * gets the test-specific fragment, and any other id gets the generic category fragment, each
     * built with the current query text.
     */
    private fun createTabFragment(tabType: SearchTabType): Fragment {
        return when {
            tabType.id == "all_result" -> AllSearchResultFragment.newInstance(getSearchScreenType())
            // SearchView.query comes from Java, so the safe call guards against a null query; with
            // a null query the tab falls back to the all-results page.
            tabType.id == "tests" -> binding.toolbar.searchView.query?.let { createSearchTestFragment(it.toString(), tabType.id) } ?: AllSearchResultFragment.newInstance(getSearchScreenType())
            else -> binding.toolbar.searchView.query?.let { createSearchCategoryFragment(it.toString(), tabType.id) } ?: AllSearchResultFragment.newInstance(getSearchScreenType())
        }
    }

    /**
     * The order matters. The view model must exist before the observers, the adapter (built with
     * the view model) and the debounce stream are set up. The network container is wired last,
     * after the view exists.
     */
    private fun init() {
        initViews()
        initViewModel()
        initViewModelObservers()
        loadInitialState()
        setupSearchDebounce()
        initClickListeners()
        initNetworkContainer()
        binding.toolbar.searchView.requestFocus()
    }

    private fun initViews() {
        binding.toolbar.backButton.setImageResource(ResourceR.drawable.ic_menu_back)
        // Maps the screen type argument to a hint string. An unknown or missing type gets no hint,
        // and the SearchView keeps its default.
        val hintResId = when (getSearchScreenType()) {
            "test_page" -> ResourceR.string.search_tests_and_test_series
            "global_page" -> ResourceR.string.search_globally
            "course_page" -> ResourceR.string.search_courses
            "select_page" -> ResourceR.string.search_all_your_select_courses
            "skill_page" -> ResourceR.string.search_all_your_select_skill_courses
            "quizzes_page" -> ResourceR.string.search_all_your_quizzes
            else -> null
        }

        hintResId?.let { binding.toolbar.searchView.queryHint = getString(it) }
        binding.toolbar.searchView.requestFocus()
    }

    /**
     * Rebuilds the pager for a new tab list. The old mediator is detached and tab listeners are
     * cleared first, so repeated searches don't stack mediators or selection listeners on the same
     * TabLayout.
     */
    private fun initViewPagerAdapter(tabTypeList: ArrayList<SearchTabType>) {
        // Uses the child fragment manager and the fragment's lifecycle, so the page fragments are
        // owned by this fragment rather than by the activity.
        pagerAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = tabTypeList.size

            override fun createFragment(position: Int): Fragment {
                return createTabFragment(tabTypeList[position])
            }
        }
        tabLayoutMediator?.detach()
        binding.searchTabLayout.tabLayout.clearOnTabSelectedListeners()
        binding.searchTabLayout.viewPager.adapter = pagerAdapter

        // The mediator calls this lambda once per page. Each title is the string resource of the
        // SearchTabType at the same position.
        tabLayoutMediator = TabLayoutMediator(binding.searchTabLayout.tabLayout, binding.searchTabLayout.viewPager) { tab, position ->
            tab.text = getTabTitles(tabTypeList)[position]
        }
        tabLayoutMediator?.attach()
        // A tab_name argument takes priority over the screen-type default. Without one, the
        // default tab is chosen in a posted runnable, after the pager has had a layout pass.
        if (!TextUtils.isEmpty(getTabName())) {
            // Give the pager time to lay out its pages before jumping to the requested tab
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                selectTabByTabName()
            }
        } else {
            binding.searchTabLayout.tabLayout.post {
                handleScreenTabSelection()
            }
        }
        // Added synchronously, before the delayed or posted selection runs, so that programmatic
        // selection also passes through onTabSelected.
        binding.searchTabLayout.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {

                // Matches tabs by their displayed text. "Tests" turns search visibility on, the
                // daily live class tab shows the masterclass button and leaves search visibility
                // as it was, and every other tab hides the button and turns search visibility off.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab?.text == "Tests") {
                        binding.searchTabLayout.searchMasterclassBtnLayout.searchMasterclassBtnLi.visibility = View.GONE
                        viewModel.setSearchVisible(true)
                    } else if (tab?.text == getString(R.string.daily_live_class)) {
                        binding.searchLoader.visibility = View.GONE
                        binding.searchTabLayout.searchMasterclassBtnLayout.searchMasterclassBtnLi.visibility = View.VISIBLE
                        binding.searchTabLayout.searchMasterclassBtnLayout.searchMasterclassBtn.setOnClickListener {
                            openMasterclassLanding()
                        }
                    } else {
                        binding.searchTabLayout.searchMasterclassBtnLayout.searchMasterclassBtnLi.visibility = View.GONE
                        viewModel.setSearchVisible(false)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            }
        )
    }

    /**
     * Submitting with true fires onQueryTextSubmit, which completes the current query stream and
     * so starts a tab search for this term.
     */
    fun setSearchTerm(searchTerm: SearchTerm) {
        binding.toolbar.searchView.setQuery(searchTerm.term, true)
    }

    /**
     * Runs after init, so the query listener installed by setupSearchDebounce is already attached
     * when the submit arrives. With no search_term argument, nothing is submitted.
     */
    private fun deepLinkSearch() {
        if (!TextUtils.isEmpty(getDeepLinkSearchTerm())) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(50)
                binding.toolbar.searchView.setQuery(getDeepLinkSearchTerm(), true)
            }
        }
    }

    /**
     * Resolves each tab's title resource in order, so index i of the result is the title for pager
     * position i.
     */
    private fun getTabTitles(tabTypes: ArrayList<SearchTabType>): MutableList<String> {
        val tabsList = mutableListOf<String>()
        tabTypes.forEach { tabsList.add(getString(it.title)) }
        return tabsList
    }

    /**
     * result.data must be a list of SearchTabType, because the second cast is unconditional. A
     * list of two or more tabs shows the pager, and a list of one tab or none shows the empty
     * state with a "No Results" analytics event.
     */
    private fun handleTabsSuccess(result: RequestResult.Success<*>) {
        result.data?.let {
            if (it is ArrayList<*>) searchTabsList = it as ArrayList<SearchTabType>
            val data = it as ArrayList<SearchTabType>
            indexTabsPositions(data)
            // The submit that produced this result completed the previous query stream, so a new
            // one is installed here to keep typed text flowing into suggestions.
            setupSearchDebounce()
            if (searchTabsList.size > 1) {
                initViewPagerAdapter(data)
                showSearchResults()
                hideSearchTermList()
                hideEmptyState()
                hideNetworkContainer()
                // Example: with tabs [all_result, tests, courses], the remaining 14 ids, sorted,
                // are sent as availableTabs.
                val availableTabs = getRemainingTabIds(data)
                sendTabsAnalytics(availableTabs, binding.toolbar.searchView.query.toString())
            } else {
                showNoResults()
                hideSearchTermList()
                hideAllResults()
                hideSearchingState()
                hideNetworkContainer()
                sendSearchEventAnalytics("No Results")
            }
        }
    }

    /**
     * Loading only hides the network container, Success fills the list, and Error goes to
     * onEmptyResult.
     */
    private fun handleSuggestionsResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> hideProgressBar()
            is RequestResult.Success -> handleSuggestionsSuccess(result)
            is RequestResult.Error -> onEmptyResult()
        }
    }

    /**
     * Only a SearchSuggestionsResponse is handled. resetSuggestions shows the term list, hides the
     * tabs and re-arms the query stream before the list is rebuilt.
     */
    private fun handleSuggestionsSuccess(result: RequestResult.Success<*>) {
        val data = result.data
        if (data is SearchSuggestionsResponse) {
            resetSuggestions()
            // An empty suggestion list clears the terms and switches the see-all button to the
            // "Search "term"" form. A null suggestion list falls through to the else branch and
            // adds nothing.
            if (data.data?.suggestions?.isEmpty() == true) {
                clearSearchTerms()
                updateSeeAllState(false)
                searchTermListAdapter.submitList(searchTermList)
                searchTermListAdapter.notifyDataSetChanged()
            } else {
                // At most the first 9 suggestions are kept. Entries are appended after whatever
                // searchTermList already holds. A null entry is skipped but still uses up its
                // index, so [a, null, b] gives positions 0 and 2.
                data.data?.suggestions?.take(9)?.forEachIndexed { index, suggestion ->
                    if (suggestion != null) {
                        suggestion.searchedText = binding.toolbar.searchView.query.toString()
                        suggestion.suggestionClickedPosition = index
                        searchTermList.add(suggestion)
                    }
                }
                if (searchTermList.isNotEmpty()) {
                    updateSeeAllState(true)
                    searchTermListAdapter.submitList(searchTermList)
                    searchTermListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Returns the known tab ids that are absent from the response, sorted alphabetically. If tabs
     * all_result, tests and courses came back, the result starts with articles, faculties,
     * galveVanChapter.
     */
    private fun getRemainingTabIds(tabsList: ArrayList<SearchTabType>): List<String> {
        val tabsIdsList = arrayListOf(
            "all_result",
            "tests",
            "testSeries",
            "courses",
            "articles",
            "videos",
            "quizzes",
            "targets",
            "pyp",
            "practice",
            "galveVanLesson",
            "galveVanPractice",
            "galveVanChapter",
            "lesson",
            "faculties",
            "goalCards",
            "masterClassLessons"
        )

        tabsList.forEach {
            tabsIdsList.remove(it.id)
        }

        // Sorting only changes anything when at least two ids remain, and the sort uses plain
        // string order.
        if (tabsIdsList.size > 1) tabsIdsList.sort()

        return tabsIdsList
    }

    /**
     * Besides changing visibility, this installs a new query listener and subject on each call.
     */
    private fun resetSuggestions() {
        showSearchTermList()
        hideAllResults()
        setupSearchDebounce()
    }

    /**
     * A null query is ignored. The view model also gets the screen type and target id so it can
     * scope the tab request.
     */
    private fun fetchSearchResults(query: String?) {
        if (query != null) {
            viewModel.loadSearchTabs(query, getSearchScreenType(), getTargetId())
        }
    }

    /**
     * Reloads the initial terms and trending data, then clears the text without submitting.
     * setQuery still fires onQueryTextChange, and the empty text only hides the search loader in
     * the debounce subscriber.
     */
    private fun resetSearchInput() {
        fetchInitialData()
        showSearchTermList()
        hideAllResults()
        binding.toolbar.searchView.setQuery("", false)
        binding.toolbar.searchView.requestFocus()
    }

    private fun clearSearchTerms() {
        searchTermList.clear()
    }

    /**
     * The incoming list replaces searchTermList as a new reference after the old list is cleared.
     * The view then scrolls back to position 0 so the newest terms are visible.
     */
    private fun handleSearchTermsSuccess(result: RequestResult.Success<*>) {
        result.data?.let {
            clearSearchTerms()
            searchTermList = it as ArrayList<Any>
            searchTermListAdapter.submitList(searchTermList)
            showSearchTermList()
            searchTermListLayoutManager.smoothScrollToPosition(binding.searchTermList, null, 0)
        }
    }

    private fun hideProgressBar() {
        binding.layoutNetwork.visibility = View.GONE
    }

    /**
     * Inflated through data binding. binding stays lateinit until this runs, so nothing may touch
     * it before onCreateView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.search_fragment, container, false)
        return binding.root
    }

    /**
     * deepLinkSearch runs after init, so the listener that turns a submit into a tab request is
     * already installed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        deepLinkSearch()
    }

    /**
     * Disposes every query stream and clears the stored masterclass group tag that
     * openMasterclassLanding reads.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        AppPreferences.setSelectedGroupTagIDForMasterclass(null)
    }

    /**
     * EventBus 2 calls onEventMainThread methods on the main thread. A tapped term is logged with
     * source "previous search", and the flag stops handleLoadingText from logging it again as
     * "enterKey".
     */
    fun onEventMainThread(searchTermClickedEvent: SearchTermClickedEvent) {
        val searchTerm = searchTermClickedEvent.searchTerm
        sendEnterKeyAnalytics(searchTerm.term.toString(), "previous search")
        skipEnterKeyAnalytics = true
        hideSearchTermList()
        searchTerm.term?.let { showSearchingState(it) }
        // Submits the term, so the Loading result will show the searching state that was just set.
        setSearchTerm(searchTerm)
    }

    override fun onPause() {
        super.onPause()
        binding.toolbar.searchView.clearFocus()
    }

    /**
     * Registered only between onStart and onStop, so list-item events that arrive while the
     * fragment is stopped are not delivered to it.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each call replaces any earlier OnQueryTextListener on the SearchView, so only the most
     * recently returned Observable receives text.
     */
    object SearchQueryObservables {
        // Emits every text change and completes when the query is submitted
        fun observeQueryText(searchView: SearchView): Observable<String> {
            val subject: PublishSubject<String> = PublishSubject.create()

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(s: String?): Boolean {
                    // A null text is dropped rather than emitted, and returning false leaves the
                    // default handling to the SearchView.
                    s?.let { subject.onNext(it) }
                    return false
                }

                override fun onQueryTextSubmit(s: String?): Boolean {
                    // The subject completes and cannot emit again, which is why callers set up a
                    // new one after each submit.
                    subject.onComplete()
                    searchView.clearFocus()
                    return false
                }
            })

            return subject
        }
    }

    private fun showSearchingState(term: String) {
        // Fills the {term} placeholder, for example "ssc", and shows the searching layout on its
        // own by hiding the list, tabs, empty state and network container.
        binding.searchingLayout.searchingIn.text = getString(ResourceR.string.searching_results_for_term).replace("{term}", term)
        hideSearchTermList()
        hideAllResults()
        hideEmptyState()
        hideNetworkContainer()
        binding.searchingLayout.root.visibility = View.VISIBLE
    }

    /**
     * Makes the term list the only visible content: the loader, network container, searching state
     * and empty state are hidden first.
     */
    private fun showSearchTermList() {
        hideSearchLoader()
        hideNetworkContainer()
        hideSearchingState()
        hideEmptyState()
        binding.searchTermList.visibility = View.VISIBLE
    }

    private fun hideSearchTermList() {
        binding.searchTermList.visibility = View.GONE
    }

    private fun hideNetworkContainer() {
        binding.layoutNetwork.visibility = View.GONE
    }

    private fun hideSearchLoader() {
        binding.searchLoader.visibility = View.GONE
    }

    private fun hideSearchingState() {
        binding.searchingLayout.root.visibility = View.GONE
    }

    /**
     * Loading results are ignored here. Success only refills searchTermList without telling the
     * adapter.
     */
    private fun handleListResult(result: RequestResult<*>) {
        if (result is RequestResult.Success<*>) {
            collectSearchTerms(result)
        } else if (result is RequestResult.Error) {
            onEmptyResult()
        }
    }

    private fun onEmptyResult() {
    }

    private fun hideAllResults() {
        binding.searchTabLayout.root.visibility = View.GONE
    }

    private fun hideEmptyState() {
        binding.emptyStateContainer.root.visibility = View.GONE
    }

    /**
     * Chooses the message by connectivity at the time the error arrives: with a network, the error
     * is treated as a server failure, and without one it is treated as a connectivity failure.
     */
    private fun handleSearchError(result: RequestResult.Error<*>) {
        val error: Throwable = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    /**
     * Inside the included network layout, the no-network panel is shown and faded in while the
     * error and progress panels are hidden, and then a toast is shown.
     */
    private fun onNetworkError(error: Throwable) {
        binding.layoutNetwork.visibility = View.VISIBLE

        val includedLayout = view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        includedLayout?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        ViewUtils.fadeIn(view?.findViewById<View>(UiR.id.empty_state_no_network_container))

        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
        hideSearchingState()
    }

    /**
     * Shows the error panel and a toast with the message from NetworkUtils, then reports the
     * failure to analytics through postServerError.
     */
    private fun onServerError(error: Throwable) {
        binding.layoutNetwork.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.fadeIn(view?.findViewById<View>(UiR.id.empty_state_error_container))

        val message = NetworkUtils.getErrorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), message)

        hideSearchingState()
        postServerError(error)
    }

    /**
     * Routes tab results: Loading carries the submitted term, Success carries the tab list, and
     * Error carries the throwable.
     */
    private fun dispatchSearchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> handleLoadingText(result)
            is RequestResult.Success -> handleTabsSuccess(result)
            is RequestResult.Error -> handleSearchError(result)
        }
    }

    /**
     * result.any must be the submitted term as a String. Either the enter-key event is sent, or
     * the one-shot flag set by a term click is cleared instead.
     */
    private fun handleLoadingText(result: RequestResult.Loading<*>) {
        val searchTerm = result.any as String
        if (!skipEnterKeyAnalytics) {
            sendEnterKeyAnalytics(searchTerm, "enterKey")
        } else {
            skipEnterKeyAnalytics = false
        }
        showSearchingState(searchTerm)
    }

    /**
     * Handles the initial term list loaded by fetchInitialData.
     */
    private fun dispatchSearchTermsResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> hideProgressBar()
            is RequestResult.Success -> handleSearchTermsSuccess(result)
            is RequestResult.Error -> onEmptyResult()
        }
    }

    /**
     * result.data must be a List. Null items are dropped. These items reach the screen only when a
     * later submitList, such as the one in handleSuggestionsSuccess, passes searchTermList to the
     * adapter.
     */
    private fun collectSearchTerms(result: RequestResult.Success<*>) {
        val data = result.data
        clearSearchTerms()
        (data as List<*>).forEach {
            if (it != null) searchTermList.add(it)
        }
    }

    /**
     * Appends a section title and the trending data as two list entries. The inserted range comes
     * from the adapter's count before and after, so a count going from 5 to 7 notifies positions 5
     * and 6.
     */
    private fun handleTrendingSuccess(result: RequestResult.Success<*>) {
        val sizeBeforeAdd = getSearchTermCount()
        when (val data = result.data) {
            is TrendingExamsResponse -> data.data?.let {
                searchTermList.add(TestSeriesExploreSectionTitle(ResourceR.string.trending_exams))
                searchTermList.add(it)
                searchTermListAdapter.notifyItemRangeInserted(sizeBeforeAdd, getSearchTermCount() - sizeBeforeAdd)
            }
        }
    }

    /**
     * Reads the adapter's count rather than searchTermList.size.
     */
    private fun getSearchTermCount() = searchTermListAdapter.itemCount

    private fun handleTrendingResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> hideProgressBar()
            is RequestResult.Success -> handleTrendingSuccess(result)
            is RequestResult.Error -> onEmptyResult()
        }
    }

    /**
     * Resubmits the current query text through the SearchView.
     */
    private fun retry() {
        submitSearchQuery()
    }

    // Returns "Class.method():line" of the caller
    private fun getFileLineNo(): String {
        val ste = Thread.currentThread().stackTrace[3]
        val st = Thread.currentThread().stackTrace[3]
        return ste.className.substring(ste.className.lastIndexOf('.') + 1) + "." + st.methodName + "():" + st.lineNumber
    }

    /**
     * Sends a search-result event whose result is the error message, then fills the error-state
     * attributes. An HttpException also adds the error code, or -1 when there is none, and the API
     * URL, or an empty string.
     */
    private fun postServerError(error: Throwable) {
        val errorStateEvent = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, error)
            fileLineNo = this@SearchFragment.getFileLineNo()
        }
        sendSearchEventAnalytics(errorStateEvent.errorMsg)
        errorStateEvent.setConstantAttributes(requireContext())
        if (error is HttpException) {
            errorStateEvent.errorCode = RetrofitErrorUtils.getErrorCode(error) ?: -1
            errorStateEvent.api = RetrofitErrorUtils.getApiUrl(error).orEmpty()
        }
        postErrorEvent(errorStateEvent, error)
    }

    /**
     * setupSearchTermList must run before fetchInitialData so the adapter exists when the results
     * arrive.
     */
    private fun loadInitialState() {
        setupSearchTermList()
        fetchInitialData()
    }

    /**
     * Does nothing when the screen type argument is missing. Trending exams are not requested when
     * AppUtils.isCalveDexPackage returns true for this app's package name.
     */
    private fun fetchInitialData() {
        getSearchScreenType()?.let {
            viewModel.loadSearchResults(it)
            val packageName = context?.applicationContext?.packageName ?: ""
            if (!AppUtils.isCalveDexPackage(packageName)) {
                viewModel.loadTrendingExams()
            }
        }
    }

    /**
     * Builds a fresh stream on every call. Text must stay unchanged for 400 ms to be emitted,
     * repeats of the previous value are dropped, and observeOn brings values back to the main
     * thread, since debounce emits on a background scheduler.
     */
    private fun setupSearchDebounce() {
        val query: Observable<String> = SearchQueryObservables.observeQueryText(binding.toolbar.searchView)

        disposables.add(
            query.debounce(400L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // The stream completes when the query is submitted
                .doOnComplete {
                    // Reads the SearchView at completion time, so the value used is the full
                    // submitted text even if the last keystrokes were still inside the debounce
                    // window.
                    val submittedQuery = binding.toolbar.searchView.query.toString()
                    if (submittedQuery.isNotEmpty() && !submittedQuery.isBlank()) {
                        fetchSearchResults(submittedQuery)
                    }
                }
                .subscribe {
                    // Non-blank text requests both offline and remote suggestions. Blank text, for
                    // example after clearing, only hides the search loader.
                    if (it.isNotBlank() && it.isNotEmpty()) {
                        notifyTermChanged(it)
                        onSearchTermChanged(it)
                    } else {
                        hideSearchLoader()
                    }
                }
        )
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed even if the
     * activity-scoped view model lives on.
     */
    private fun initViewModelObservers() {
        with(viewModel) {
            searchTabs.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer { result: RequestResult<*> ->
                    dispatchSearchResult(result)
                }
            )

            searchResults.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer { result: RequestResult<*> ->
                    dispatchSearchTermsResult(result)
                }
            )

            trendingExams.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer { result: RequestResult<*> ->
                    handleTrendingResult(result)
                }
            )

            searchSuggestions.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer { result: RequestResult<*> ->
                    handleSuggestionsResult(result)
                }
            )

            offlineSuggestions.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer { result: RequestResult<*> ->
                    handleListResult(result)
                }
            )
            // The listener is removed first because setQuery fires onQueryTextChange even without
            // submitting. Restoring the text would otherwise feed the old stream, and a new stream
            // is installed afterwards.
            lastQuery.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer { searchText: String ->
                    binding.toolbar.searchView.setOnQueryTextListener(null)
                    binding.toolbar.searchView.setQuery(searchText, false)
                    setupSearchDebounce()
                }
            )
            // Any emission opens the subscription screen, whatever its value.
            preventStartPopupVisible.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer {
                    openTalneVikSubscription()
                }
            )
        }
    }

    /**
     * The view model is scoped to the activity, so a recreated fragment in the same activity gets
     * the existing instance back, with its LiveData values still in place.
     */
    private fun initViewModel() {
        val factory = SearchViewModelFactory(getSearchScreenType(), resources)
        viewModel = ViewModelProvider(requireActivity(), factory).get(SearchViewModel::class.java)
        viewModel.setTargetId(getTargetId())
        viewModel.setReferrer(getSearchScreenType())
    }

    /**
     * The custom close listener replaces the SearchView's own clear behaviour and does nothing
     * when the field is already empty.
     */
    private fun initClickListeners() {
        binding.toolbar.searchView.findViewById<ImageView>(R.id.search_close_btn).setOnClickListener {
            if (binding.toolbar.searchView.query.isNotEmpty()) {
                resetSearchInput()
            }
        }

        binding.toolbar.backButton.setOnClickListener {
            activity?.onBackPressed()
            requireActivity().overridePendingTransition(ResourceR.anim.fade_in, ResourceR.anim.fade_out)
        }

        // Submits the current text as a full search, turning the suggestion view into the tab
        // view.
        binding.tvSeeAll.setOnClickListener {
            submitSearchQuery()
        }
    }

    /**
     * Both empty-state panels contain a retry view with the same id, so each one is looked up
     * inside its own container.
     */
    private fun initNetworkContainer() {
        binding.layoutNetwork.visibility = View.GONE

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
    }

    /**
     * Setting the same text with submit true is what fires onQueryTextSubmit, which here completes
     * the query stream.
     */
    private fun submitSearchQuery() {
        val query = binding.toolbar.searchView.query
        binding.toolbar.searchView.setQuery(query, true)
        binding.toolbar.searchView.clearFocus()
    }

    /**
     * Runs its body once per fragment instance. Item animations are turned off, so list refreshes
     * change the rows directly.
     */
    private fun setupSearchTermList() {
        if (!::searchTermListAdapter.isInitialized) {
            if (!::searchTermListLayoutManager.isInitialized) {
                searchTermListLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            }
            binding.searchTermList.apply {
                layoutManager = searchTermListLayoutManager
                addItemDecoration(SearchTermItemDecoration())
            }
            searchTermListAdapter = SearchTermAdapter(viewModel)
            binding.searchTermList.itemAnimator = null
            binding.searchTermList.adapter = searchTermListAdapter
        }
    }

    fun onEventMainThread(viewAllEvent: ViewAllEvent) {
        handleViewAll(viewAllEvent)
    }

    /**
     * A tab id that is not present gives -1, in which case the click is only tracked and the pager
     * stays where it is.
     */
    private fun handleViewAll(viewAllEvent: ViewAllEvent) {
        val tabIndex = findTabIndex(viewAllEvent)
        context?.let { it1 -> viewModel.trackViewMoreClick(viewAllEvent.tabType, getSearchScreenType().toString(), it1) }
        tabIndex.let {
            if (it >= 0) {
                selectTab(it)
            }
        }
    }

    fun onEventMainThread(searchAnalyticsEvent: SearchAnalyticsEvent) {
        viewModel.trackSearchEvent(searchAnalyticsEvent)
    }

    fun onEventMainThread(searchClickedEvent: SearchClickedEvent) {
        sendSearchClickedAnalytics(
            searchClickedEvent.searchId,
            searchClickedEvent.prodId,
            searchClickedEvent.prodName,
            searchClickedEvent.searchPage,
            searchClickedEvent.position,
            searchClickedEvent.type
        )
    }

    /**
     * Scans every tab without stopping early, so if an id appears twice, the later index wins.
     */
    private fun findTabIndex(viewAllEvent: ViewAllEvent): Int {
        var tabIndex = -1
        val id = viewAllEvent.tabType.id
        searchTabsList.forEachIndexed { index, tabType ->
            if (id == tabType.id)
                tabIndex = index
        }
        return tabIndex
    }

    private fun selectTab(tabIndex: Int) {
        binding.searchTabLayout.viewPager.currentItem = tabIndex
    }

    /**
     * Back from any later tab first returns to tab 0 with smooth scrolling, and only back from tab
     * 0 finishes the activity.
     */
    fun handleBack(): Unit {
        when {
            binding.searchTabLayout.viewPager.currentItem > 0 -> {
                binding.searchTabLayout.viewPager.setCurrentItem(0, true)
            }
            else -> activity?.finish()
        }
    }

    /**
     * Both page builders pack the query, tab id, screen type and target id into the same
     * SearchesCategoryBundle.
     */
    private fun createSearchCategoryFragment(query: String, tabId: String): SearchesCategoryFragment {
        return SearchesCategoryFragment.newInstance(SearchesCategoryBundle(query, tabId, getSearchScreenType(), getTargetId()))
    }

    private fun createSearchTestFragment(query: String, tabId: String): SearchesCategoryTestFragment {
        return SearchesCategoryTestFragment.newInstance(SearchesCategoryBundle(query, tabId, getSearchScreenType(), getTargetId()))
    }

    /**
     * Asks the view model for offline suggestions, and the result arrives through
     * offlineSuggestions.
     */
    private fun notifyTermChanged(query: String?) {
        if (query != null) {
            viewModel.loadOfflineSuggestions(query)
        }
    }

    /**
     * Asks for remote suggestions, which return through searchSuggestions to
     * handleSuggestionsSuccess.
     */
    private fun onSearchTermChanged(query: String?) {
        if (query != null) {
            viewModel.loadSearchSuggestions(query)
        }
    }

    /**
     * The search term is read from the SearchView when the event is sent, not from the event
     * itself.
     */
    private fun sendSearchClickedAnalytics(
        searchId: String,
        prodId: String,
        prodName: String,
        category: String,
        position: Int,
        type: String
    ) {
        val attributes = SearchItemClickedAttributes()
        attributes.searchId = searchId
        attributes.productId = prodId
        attributes.productName = prodName
        attributes.category = category
        attributes.position = position
        attributes.screen = getSearchScreenType().toString()
        attributes.searchTerm = binding.toolbar.searchView.query.toString()
        attributes.type = type
        AnalyticsTracker.trackEvent(SearchItemClickedEvent(attributes), context)
    }

    private fun sendSearchEventAnalytics(result: String) {
        val attributes = SearchResultAttributes()
        attributes.screen = getSearchScreenType().toString()
        attributes.searchTerm = binding.toolbar.searchView.query.toString()
        attributes.result = result
        AnalyticsTracker.trackEvent(SearchResultEvent(attributes), context)
    }

    private fun sendEnterKeyAnalytics(searchTerm: String, source: String) {
        val attributes = SearchTermEnteredAttributes()
        attributes.searchTerm = searchTerm
        attributes.screen = getSearchScreenType().toString()
        attributes.source = source
        AnalyticsTracker.trackEvent(SearchTermEnteredEvent(attributes), context)
    }

    /**
     * The list's toString has its brackets removed, so [articles, videos] is sent as "articles,
     * videos".
     */
    private fun sendTabsAnalytics(availableTabs: List<String>, searchTerm: String) {
        val attributes = SearchTabsAttributes()
        attributes.availableTabs = availableTabs.toString().removePrefix("[").removeSuffix("]")
        attributes.screen = getSearchScreenType().toString()
        attributes.searchTerm = searchTerm
        attributes.tabCount = if (viewModel.searchQuery.toIntOrNull() != null) viewModel.searchQuery.toInt() else 0
        AnalyticsTracker.trackEvent(SearchTabsEvent(attributes), context)
    }

    /**
     * Shows the current query in quotes, for example "ssc", in place of the {term} placeholder.
     */
    private fun showNoResults() {
        binding.emptyStateContainer.root.visibility = View.VISIBLE
        val searchesText = getString(ResourceR.string.no_results_found_for_term)
        binding.emptyStateContainer.emptyMessage.text = searchesText.replace("{term}", "\"" + binding.toolbar.searchView.query + "\"")
    }

    private fun showSearchResults() {
        binding.toolbar.searchView.clearFocus()
        binding.searchTabLayout.root.visibility = View.VISIBLE
    }

    /**
     * Only non-blank text shows the loader area. With suggestions the button reads the generic
     * see-all text, and without them it reads Search "term".
     */
    private fun updateSeeAllState(hasSuggestions: Boolean) {
        val searchText = binding.toolbar.searchView.query.toString()
        if (!searchText.isBlank() && searchText.isNotEmpty()) {
            showSearchLoader()
            if (hasSuggestions) {
                setSeeAllButtonText("")
            } else {
                setSeeAllButtonText(searchText)
            }
        } else {
            hideSearchLoader()
        }
    }

    /**
     * Null or empty input gives the resource text, and anything else is quoted after "Search".
     */
    private fun setSeeAllButtonText(s: String?) {
        if (s.isNullOrEmpty())
            binding.tvSeeAll.text = getString(R.string.see_all_results)
        else binding.tvSeeAll.text = "Search \"$s\""
    }

    private fun showSearchLoader() {
        binding.searchLoader.visibility = View.VISIBLE
    }

    /**
     * Clears and rebuilds the map, so ids left over from an earlier search don't point to wrong
     * pages. If an id appears twice, the later index wins.
     */
    private fun indexTabsPositions(tabsTypesList: List<SearchTabType>) {
        tabPosition.clear()
        tabsTypesList.forEachIndexed { index, tabType ->
            tabPosition[tabType.id] = index
        }
    }

    private fun getSearchScreenType() = arguments?.getString("search_screen_type")
    private fun getTargetId() = arguments?.getString("target_id").orEmpty()
    private fun getDeepLinkSearchTerm() = arguments?.getString("search_term")
    private fun getTabName() = arguments?.getString("tab_name").orEmpty()
    /**
     * Reads the value that onDestroy resets to null.
     */
    private fun getMasterclassGroupTag(): String = AppPreferences.getSelectedGroupTagIDForMasterclass()

    /**
     * Maps the external tab name to a tab id, case-insensitively. For example, "lessons" maps to
     * galveVanLesson and "exams" to targets. A name with no returned tab leaves the current tab
     * unchanged.
     */
    private fun selectTabByTabName() {
        // Relies on tabPosition, which handleTabsSuccess fills before the pager is built.
        when {
            getTabName().equals("courses", ignoreCase = true) -> tabPosition["courses"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
            getTabName().equals("quizzes", ignoreCase = true) -> tabPosition["quizzes"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
            getTabName().equals("pyp", ignoreCase = true) -> tabPosition["pyp"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
            getTabName().equals("videos", ignoreCase = true) -> tabPosition["videos"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
            getTabName().equals("articles", ignoreCase = true) -> tabPosition["articles"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
            getTabName().equals("tests", ignoreCase = true) -> tabPosition["tests"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
            getTabName().equals("lessons", ignoreCase = true) -> tabPosition["galveVanLesson"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
            getTabName().equals("test series", ignoreCase = true) -> tabPosition["testSeries"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
            getTabName().equals("all", ignoreCase = true) -> tabPosition["all_result"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
            getTabName().equals("exams", ignoreCase = true) -> tabPosition["targets"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
            getTabName().equals("practice", ignoreCase = true) -> tabPosition["galveVanPractice"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
            getTabName().equals("faculties", ignoreCase = true) ->
                tabPosition["faculties"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
            getTabName().equals("goalCards", ignoreCase = true) ->
                tabPosition["goalCards"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
            getTabName().equals("masterClassLessons", ignoreCase = true) ->
                tabPosition["masterClassLessons"]?.let { binding.searchTabLayout.viewPager.currentItem = it }
        }
    }

    /**
     * A missing screen type, or a default tab that is not in the result, leaves the pager on its
     * current page. For global_page the search type is recorded only when the all_result tab
     * exists, because the return comes first.
     */
    private fun handleScreenTabSelection() {
        when (getSearchScreenType() ?: return) {
            "test_page" -> binding.searchTabLayout.viewPager.currentItem = tabPosition["tests"] ?: return
            "course_page" -> binding.searchTabLayout.viewPager.currentItem = tabPosition["courses"] ?: return
            "quizzes_page" -> binding.searchTabLayout.viewPager.currentItem = tabPosition["quizzes"] ?: return
            "select_page", "skill_page" -> binding.searchTabLayout.viewPager.currentItem = tabPosition["courses"] ?: return
            "global_page" -> {
                binding.searchTabLayout.viewPager.currentItem = tabPosition["all_result"] ?: return
                viewModel.recordSearchType("all_result")
            }
        }
    }

    /**
     * The landing screen receives the group tag stored in preferences, together with a fixed
     * opened-from label.
     */
    private fun openMasterclassLanding() {
        val context = binding.root.context
        MasterclassLandingActivity.launch(
            context,
            MasterclassLandingBundle(
                selectedGroupTagId = getMasterclassGroupTag(),
                openedFrom = "Search Fragment"
            )
        )
    }

    /**
     * Hands the context, bundle and destination to SearchModule's channel rather than starting a
     * screen directly.
     */
    private fun openTalneVikSubscription() {
        val activityBundle = OpenTalneVikSubscriptionActivityBundle(false, whichTab = "PracticeSearch", referralTag = "UnlockPractice")
        SearchModule.sendToSearchChannel(Triple(requireContext(), activityBundle, SearchModule.Destination.OPEN_PASS_PRO_SUBS_FRAGMENT))
    }

}
