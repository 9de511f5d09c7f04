/*
 * Runs a search over the user's saved library and shows the results as tabs. Submitting a query in
 * the action bar's SearchView asks an activity-scoped SearchViewModel for a global search. The
 * fragment then observes that model's result LiveData to show a loader, an error container, an
 * empty message or a ViewPager2 of result tabs. Each successful, non-empty result rebuilds the
 * tabs: an "All results" page first, then one page per LandingScreenTitleWithPosition in the
 * model's cached results. The last selected tab is kept by matching its title. EventBus callbacks,
 * live only between onStart and onStop, rerun the current query or open a removal dialog.
 */
package com.dornerio.tbapp.android.navdrawer.vault.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.savedItems.DeleteItemData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.saved_module.saved_notes.removeSavedItem.RemoveSavedItemDialogFragment
import com.dornerio.tbapp.ui.R as UiR

import app.module.fragments.FragmentListAdapter
import com.dornerio.tbapp.base.utils.ToastUtils
import databinding.UserLibrarySearchFragmentBinding
import de.greenrobot.event.EventBus
import app.extensions.mirror
import retrofit2.HttpException
import app.search2.SearchViewModel
import vault.VaultViewModelFactory

class UserLibrarySearchFragment : BaseFragment() {
    companion object {
        /**
         * Creates the fragment with an empty argument Bundle; nothing here reads arguments.
         */
        fun newInstance(): UserLibrarySearchFragment {
            val fragment = UserLibrarySearchFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: UserLibrarySearchFragmentBinding
    /**
     * Set only inside activity?.let in initViewModel; if the fragment had no activity then, the
     * observers set up next would fail on this unset lateinit.
     */
    private lateinit var sharedViewModel: SearchViewModel
    /**
     * Recreated on every successful non-empty search; the mediator and callback below are kept so
     * the old ones can be detached before new ones replace them.
     */
    private var pagerAdapter: FragmentListAdapter? = null
    private var tabMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Updated only when a non-null query is submitted; while it is empty, performSearch sends
     * nothing.
     */
    private var searchQuery = ""
    private var searchCategories: HashMap<Int, List<Any>> = HashMap()
    /**
     * Copy of the model's cached global results; populateTabs reads it to decide which category
     * tabs exist.
     */
    private var searchItems: List<Any?> = ArrayList()
    private val fragments = ArrayList<Fragment>()
    /**
     * Tab labels, index-aligned with the pages added to pagerAdapter; populateTabs adds both in
     * the same order.
     */
    private val titles = ArrayList<String>()

    // Last selected tab in the view pager
    private var selectedTabIndex: Int = -1
    /**
     * Kept with the index so the same tab can be found again by title after a rebuild, where its
     * index may have moved.
     */
    private var selectedTabTitle: String = ""

    /*
    * Lifecycle Methods
    * */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.user_library_search_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists and the activity is attached, which the activity-scoped
        // ViewModel lookup needs.
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        fragments.clear()
        titles.clear()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the onEventMainThread handlers receive events
        // only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Drops focus from the search field whenever the screen leaves the foreground.
        binding.actionBar.searchView.clearFocus()
    }
    /*
    * Lifecycle Methods
    * */

    /*
    * Initialize view for this fragment
    * */
    private fun init() {
        initViews()
        // The view model must be set before its observers are attached, because
        // initViewModelObservers dereferences sharedViewModel.
        initViewModel()
        initViewModelObservers()

        setupSearchHint()
        initClickListeners()
        initNetworkContainer()

        // The listener comes last, so a submit can only reach performSearch once the model and
        // observers exist.
        setupSearchListener()
    }

    /* ******************************************************
     *  Initialize click listener on views
     *  *******************************************************/
    private fun initClickListeners() {
        // Replaces the close button's click handling: a non-empty query is cleared without a
        // search, and with an empty query the click does nothing.
        binding.actionBar.searchView.findViewById<ImageView>(R.id.search_close_btn).setOnClickListener {
            val query = binding.actionBar.searchView.query
            if (query.isNotEmpty()) clearSearchQuery()
        }
        binding.actionBar.leftIcon.setOnClickListener {
            activity?.onBackPressed()
            // Applies a fade to the transition that the back press starts.
            requireActivity().overridePendingTransition(ResourceR.anim.fade_in, ResourceR.anim.fade_out)
        }
    }

    /* ******************************************************
         *  Initialize No network and Refresh Error view
         *  *******************************************************/
    private fun initNetworkContainer() {
        binding.progressBar.visibility = View.GONE
        // The retry buttons in both the no-network and the error containers resubmit the current
        // query through retry.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
    }

    /*
    * Initialize View Model
    * */
    private fun initViewModel() {
        activity?.let {
            val factory = VaultViewModelFactory(resources)
            // Scoped to the activity, so anything else using this activity and factory gets the
            // same SearchViewModel and its cached results.
            sharedViewModel = ViewModelProvider(it, factory)[SearchViewModel::class.java]
        }
    }

    /* ******************************************************
     *  Initialize View Model observers
     *  *******************************************************/
    private fun initViewModelObservers() {
        // Every search state (loading, success, error) goes through handleResult.
        sharedViewModel.getSearchResults().mirror().observe(viewLifecycleOwner) { result: RequestResult<*> ->
            handleResult(result)
        }
        // The emitted Int is used directly as a page index for the pager.
        sharedViewModel.getResultCount().observe(viewLifecycleOwner) { integer: Int ->
            selectTab(integer)
        }
    }

    /* ******************************************************
     * Select tab of tab layout and view pager with provided position
     * *******************************************************/
    private fun selectTab(position: Int) {
        binding.viewPager.currentItem = position
    }

    private fun initViews() {
        binding.actionBar.leftIcon.setImageResource(ResourceR.drawable.ic_menu_back)
        binding.actionBar.searchView.visibility = View.VISIBLE
        // Focuses the search field when the screen opens so typing can start at once.
        binding.actionBar.searchView.requestFocus()
    }
    /*
    * Initialize view for this fragment
    * */

    /* ******************************************************
     *  Fetch data for given search text
     *  *******************************************************/
    private fun performSearch() {
        if (searchQuery.isNotEmpty()) {
            // Built from the submitted text and the fixed values null, 0 and 100.
            val request = SearchRequest(null, searchQuery, 0, 100)
            sharedViewModel.fetchGlobalSearch(request)
            // Content stays hidden until a result arrives; the Loading state shows the progress
            // bar.
            binding.contentContainer.visibility = View.GONE
        }
    }

    /* ******************************************************
    *  Handle result Class
    *  *******************************************************/
    private fun handleResult(result: RequestResult<*>) {
        // Only these three states are handled; any other RequestResult value leaves the screen as
        // it is.
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Tabs come from the model's cached global results, not from `result`; if the cache isn't
        // a Success holding an ArrayList, the previous searchItems stay in place.
        val cachedSearchResults = sharedViewModel.getGlobalSearchResults()
        if (cachedSearchResults.value is RequestResult.Success<*>) {
            if ((cachedSearchResults.value as RequestResult.Success<*>).data is ArrayList<*>) {
                searchItems = ((cachedSearchResults.value as RequestResult.Success<*>).data as ArrayList<*>).toMutableList()
            }
        }
        binding.contentContainer.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.emptyState.root.visibility = View.GONE
        val globalResultsList = result.data
        hideLoading()
        // Only ArrayList data is handled: an empty list shows the no-results message and a
        // non-empty one rebuilds the pager. Any other data type leaves the existing pager visible.
        if (globalResultsList is ArrayList<*>) {
            if (globalResultsList.size > 0) {
                searchCategories = sharedViewModel.getSearchCategories()
                setupViewPager(globalResultsList)
            } else showNoResults()
        }
    }

    private fun showNoResults() {
        binding.contentContainer.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        // Fills the {term} placeholder with the current query in double quotes, e.g. query cat
        // becomes "cat" in the message.
        binding.emptyState.text1?.text =
                getString(ResourceR.string.no_results_found_for_term).replace("{term}", "\"${binding.actionBar.searchView.query}\"")
    }

    /* ******************************************************
     *  Handle failed response as a server or network error
     *  *******************************************************/
    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        // The branch is chosen by connectivity at the time of the error, not by the throwable's
        // type: when connected, any failure counts as a server error.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /*
    * Finish this activity from fragment
    * */
    fun finishActivity() {
        // Finishes the host activity; does nothing once the fragment is detached.
        activity?.finish()
    }

    /*
    * Build the tab pages for the search results
    * */
    private fun setupViewPager(globalResultsList: ArrayList<*>) {
        // Both lists are emptied first so each rebuild starts from fresh tabs.
        fragments.clear()
        titles.clear()
        pagerAdapter = FragmentListAdapter(requireActivity())
        populateTabs(globalResultsList)

        // Keeps every tab page alive. For example, four titles give a limit of four. populateTabs
        // always adds the All tab, so the limit is at least 1, which ViewPager2 requires.
        binding.viewPager.offscreenPageLimit = titles.size
        binding.viewPager.adapter = pagerAdapter

        // The old mediator is detached first so it stops syncing the TabLayout with the pager
        // before a new one takes over; the label lambda reads titles when each tab is created.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
        }
        tabMediator?.attach()

        // The previous callback is removed before a new one is registered on each successful
        // search. It writes the same two fields from the current titles
        // list.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Updates during drags as well, so the stored index follows the first visible page
            // while a swipe is in progress, not only once it settles.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                selectedTabIndex = position
                selectedTabTitle = titles[position]
            }

            override fun onPageSelected(position: Int) {
                selectedTabIndex = position
                selectedTabTitle = titles[position]
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }.also { pageChangeCallback = it })

        // Restore the previously selected tab if it is still present
        if (selectedTabIndex != -1 && selectedTabTitle.isNotEmpty() && titles.contains(selectedTabTitle)) {
            // Example: old titles [All, Lessons, Videos] with Videos selected at 2; new titles
            // [All, Videos] give a restored index of 1. If the title is gone, no page is set here.
            val restoredIndex = titles.indexOf(selectedTabTitle)
            binding.viewPager.currentItem = restoredIndex
        }
    }

    /* ******************************************************
     * Show loader
     *  *******************************************************/
    private fun showLoading() {
        // Shows the loader and hides both error containers and the content; hideLoading below does
        // the reverse.
        binding.progressBar.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentContainer.visibility = View.GONE
    }

    /* ******************************************************
    *  Hide loader
    *  *******************************************************/
    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
    }

    /*
    * fetch data
    * */
    private fun retry() {
        // Submits the current text again with submit=true, which goes through onQueryTextSubmit to
        // performSearch; an empty query sends nothing.
        binding.actionBar.searchView.setQuery(binding.actionBar.searchView.query, true)
    }

    private fun setupSearchHint() {
        val searchHint = getString(ResourceR.string.saved_item_search_hint)
        binding.actionBar.searchView.queryHint = searchHint
    }

    /*
    * Event bus callbacks
    * */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        // Handlers follow greenrobot EventBus's onEventMainThread naming, so each one is delivered
        // on the main thread.
        retry()
    }

    fun onEventMainThread(event: EventSavedSavedItem.OnBackPageRefresh) {
        retry()
        // Refreshes the results, then picks a confirmation toast from the removed item's type
        // string; any other type refreshes without a toast.
        when (event.type) {
            "Lesson" -> Toast.makeText(context, getString(ResourceR.string.you_removed_saved_lesson), Toast.LENGTH_SHORT).show()
            "savedQuestion" -> Toast.makeText(context, getString(ResourceR.string.you_removed_saved_question), Toast.LENGTH_SHORT).show()
            "blogPost" -> Toast.makeText(context, getString(ResourceR.string.article_removed), Toast.LENGTH_SHORT).show()
            "Video" -> Toast.makeText(context, getString(ResourceR.string.you_removed_saved_video), Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }

    fun onEventMainThread(event: EventSavedSavedItem.OnDeleteClick) {
        val data: DeleteItemData = event.data
        val fragmentManager = parentFragmentManager
        // Opens the removal dialog for the clicked item with its id, subject ids, type and a true
        // flag, shown through the parent fragment manager.
        val dialogFragment = RemoveSavedItemDialogFragment.newInstance(
                data.id,
                data.subjectIdsList, data.type, true
        )
        dialogFragment.show(fragmentManager, "RemoveSavedItemDialogFragment")
    }
    /*
    * Event bus callbacks
    * */

    /**
     * Called when a network error occurs.
     *
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // Shows only the no-network container, fades it in and shows a fixed no-network toast.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Called when a server error occurs.
     *
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_error_container))
        // The toast text comes from the throwable, and the same failure is then reported as an
        // analytics error event.
        val toastMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), toastMessage)
        postServerError(throwable)
    }

    // Simple class name, method name and line number of the caller
    private val fileLineNo: String
        get() {
            val fullClassName = Thread.currentThread().stackTrace[3].className
            val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
            return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
                    Thread.currentThread().stackTrace[3].lineNumber
        }

    /*
    * post analytics error event
    * */
    private fun postServerError(throwable: Throwable) {
        val dataMap = ErrorStateEventAttributes()
        dataMap.screen = AnalyticsTracker.getCurrentScreenName()
        dataMap.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        dataMap.fileLineNo = fileLineNo
        // The screen, message and caller location are set for every error; the code and API fields
        // are filled only for HTTP failures.
        dataMap.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            // Falls back to -1 and an empty API string when RetrofitErrorUtils returns null for
            // these fields.
            dataMap.errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            dataMap.api = RetrofitErrorUtils.getApi(throwable) ?: ""
        }
        postErrorEvent(dataMap, throwable)
    }

    /* ******************************************************
    *  Setup view pager tabs
    *  *******************************************************/
    private fun populateTabs(globalResultsList: ArrayList<*>) {
        // The All results tab is always first. Then one tab per LandingScreenTitleWithPosition in
        // searchItems order, and other items are skipped. Example: searchItems [Lessons entry, a
        // string, Videos entry] gives titles [All results, Lessons, Videos].
        pagerAdapter?.addFragment(AllResultSearchTabFragment.newInstance())
        titles.add(getString(ResourceR.string.all_results_search_tab_title))

        searchItems.forEachIndexed { _, any ->
            if (any is LandingScreenTitleWithPosition) {
                pagerAdapter?.addFragment(CategorySearchTabFragment.newInstance(any.type, any.position))
                titles.add(any.title)
            }
        }
    }

    private fun clearSearchQuery() {
        // Clears the text without submitting, so no search runs and the current tabs stay visible.
        binding.actionBar.searchView.setQuery("", false)
        binding.actionBar.searchView.requestFocus()
    }

    private fun setupSearchListener() {
        binding.actionBar.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query != null) {
                    searchQuery = query
                    performSearch()
                }
                // Returning false lets the SearchView also run its default submit handling after
                // the search is started.
                return false
            }

            // Typing alone never triggers a search; only a submit does.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })
    }

    /**
     * Returns the fragment's own live list, so callers see later rebuilds and clears.
     */
    fun getTitles(): ArrayList<String> = titles

}
