/*
 * Shows the videos of one category as a sectioned list, or of a category inside an exam when an
 * "examId" argument is present, and offers a search within the category outside exam mode.
 * onViewCreated reads the arguments, starts the first load and registers observers that route each
 * view-model result to one of four screen states: list, error, no network or progress. Typing is
 * debounced through a Timer before a search is sent. The first search page replaces the list with
 * a search adapter, and later pages requested through onSelectionChanged are appended.
 * Pull-to-refresh, retry and closing the search each reload whichever mode is current.
 */
package com.dornerio.tbapp.android.video_section.ui

import adapter.VideoListAdapter
import adapter.VideoSearchListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.input.callback.TextInputCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.misc.SearchVideoData
import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.VideoData
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.ui.R
import app.databinding5.FragmentVideoListBinding
import app.analytics.events.ScreenViewEvent
import java.util.Timer
import java.util.TimerTask
import videolist.CategoryVideoListViewModel
import videolist.CategoryVideoListViewModelFactory
import videolist.VideoListViewModel
import videolist.VideoListViewModelFactory

/**
 * The fragment is handed as `this` to both list adapters, so its TextInputCallback and
 * OnClickListener methods can be reached from them as well as from the retry buttons.
 */
class CategoryVideoFragment : BaseFragment(), TextInputCallback, View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener,
    SearchView.OnCloseListener {

    /**
     * Scoped to this fragment and created in onCreateView; every load and search result comes back
     * through its LiveData.
     */
    private lateinit var viewModel: CategoryVideoListViewModel
    /**
     * Every load and search call force-unwraps this, so the fragment needs a "categoryId"
     * argument.
     */
    private var categoryId: String? = null
    private var categoryName: String? = null
    /**
     * A non-null value selects exam mode for the first load, retry and refresh, and hides the
     * search menu.
     */
    private var examId: String? = null // exam id
    private var examCategoryName: String? = null
    private var examName: String? = null
    /**
     * Zero means the next successful search response builds a fresh search list. Any other value
     * means the response is appended to the existing search adapter.
     */
    private var resultCount = 0
    /**
     * Scoped to the activity, so the title and empty-state values written here are visible to
     * anything else sharing that view model.
     */
    private lateinit var videoViewModel: VideoListViewModel
    /**
     * Reused by every search list. The section list gets a new layout manager each time instead.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var viewDataBinding: FragmentVideoListBinding
    /**
     * The query last acted on. An empty string means the fragment is showing category videos
     * rather than search results.
     */
    private var searchQuery = ""
    private var offset = 0
    /**
     * Replaced on every keystroke, because a java.util.Timer cannot schedule again once it has
     * been cancelled.
     */
    private var searchTimer: Timer = Timer()
    /**
     * Kept so showVideoSections can remove the previous listener before adding a new one, which
     * stops listeners from piling up on each reload.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private val debounceDelay = 500L

    companion object {}

    /**
     * COLLAPSE_ACTION_VIEW lets the search icon expand into a text field, and the unlimited
     * maxWidth lets that field span the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Search is only offered when not browsing an exam's videos
        if (examId == null) {
            super.onCreateOptionsMenu(menu, inflater)
            inflater.inflate(R.menu.menu_video_search, menu)
            val item: MenuItem = menu.findItem(R.id.action_search)
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            val searchView = item.actionView as SearchView
            searchView.setOnQueryTextListener(this)
            searchView.setOnCloseListener(this)
            searchView.queryHint = getString(com.dornerio.tbapp.resource_module.R.string.search_videos)
            searchView.maxWidth = Int.MAX_VALUE
        }
    }

    /**
     * setHasOptionsMenu makes the fragment receive onCreateOptionsMenu. The binding inflated here
     * is used by every state helper, so it must exist before onViewCreated runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        viewModel = ViewModelProvider(
            this,
            CategoryVideoListViewModelFactory()
        )[CategoryVideoListViewModel::class.java]
        viewDataBinding = FragmentVideoListBinding.inflate(inflater, container, false)
        return viewDataBinding.root
    }

    /**
     * Committing text triggers nothing in this fragment.
     */
    override fun onCommitText(categoryId: String) {

    }

    /**
     * Only entityId is used: it becomes the shared title, and the empty-state flag is raised. The
     * other arguments are ignored.
     */
    override fun onReplaceText(
        entityId: String,
        videoId: String,
        index: Int,
        videoCategory: CharSequence
    ) {
        videoViewModel.titleLiveData.value = entityId
        videoViewModel.emptyStateLiveData.value = true
    }

    /**
     * Uses the index as the paging offset and requests that page for the current query. Because
     * resultCount is non-zero after the first page, the observer appends the result. For example,
     * a first page with count 20 sets resultCount to 20, and the next page goes through
     * updateResults.
     */
    override fun onSelectionChanged(index: Int) {
        offset = index
        viewModel.searchVideos(searchQuery, offset, categoryId!!)
    }

    override fun onClick(view: View) {
        // Retry from either empty-state container reloads exam videos in exam mode, otherwise
        // category videos.
        showProgress()
        if (examId != null) viewModel.loadExamVideos(categoryId!!, examId!!)
        else viewModel.loadCategoryVideos(categoryId!!)
    }

    /**
     * Runs on every resume, so returning to this screen logs another screen view.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreenView(ScreenViewEvent("Videos Categorywise"), activity)
    }

    /**
     * Cancelling stops a pending debounced search from running after the fragment is destroyed.
     */
    override fun onDestroy() {
        searchTimer.cancel()
        super.onDestroy()
    }

    /**
     * The binding and view models are ready before the arguments are read, and the arguments are
     * read before any load. Observers registered after the load call still receive the latest
     * value, because LiveData delivers its current value when an observer becomes active.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        showProgress()
        categoryId = arguments?.getString("categoryId")
        categoryName = arguments?.getString("categoryName")
        examId = arguments?.getString("examId")
        examCategoryName = arguments?.getString("examCategoryName")
        examName = arguments?.getString("examName")

        // Both retry buttons share onClick, which reloads the current mode.
        view.findViewById<LinearLayout>(R.id.empty_state_no_network_container)
            .findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            .setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.empty_state_error_container)
            .findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            .setOnClickListener(this)
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        viewDataBinding.swipeRefreshLayout.setOnRefreshListener(this)

        if (examId != null) {
            // Exam mode also force-unwraps examCategoryName and examName when a result arrives, so
            // those arguments are required as well.
            viewModel.loadExamVideos(categoryId!!, examId!!)
            viewModel.videosLiveData.observe(viewLifecycleOwner, Observer { response ->
                if (response != null) {
                    when (response) {
                        is Videos -> {
                            if (response.success) {
                                val data = response.data
                                val curTime = response.curTime
                                showVideoSections(data, curTime, examCategoryName!!, examName!!)
                            } else {
                                showEmptyState()
                            }
                        }
                        is Throwable -> {
                            // Every error is recorded and shown as the no-network state, whatever
                            // its type.
                            FirebaseCrashlytics.getInstance().recordException(response)
                            showNoNetworkState()
                        }
                    }

                }
            })
        } else {
            viewModel.loadCategoryVideos(categoryId!!)
            viewModel.videosLiveData.observe(viewLifecycleOwner, Observer { response ->
                if (response != null) {
                    when (response) {
                        is Videos -> {
                            if (response.success) {
                                val data = response.data
                                val curTime = response.curTime
                                // These blank strings only reach the toolbar when no
                                // "categoryName" argument was passed.
                                showVideoSections(data, curTime, "  ", " ")
                            } else {
                                showEmptyState()
                            }
                        }
                        is Throwable -> {
                            FirebaseCrashlytics.getInstance().recordException(response)
                            showNoNetworkState()
                        }
                    }

                }
            })
        }

        // One search observer serves both modes. Success either builds a new list or appends a
        // page, depending on resultCount.
        viewModel.searchVideosLiveData.observe(viewLifecycleOwner, Observer { response ->
            if (response != null) {
                when (response) {
                    is SearchVideos -> {
                        if (response.success) {
                            val data = response.data
                            val curTime = response.curTime
                            // Later pages are applied only while the list holds a
                            // VideoSearchListAdapter.
                            if (resultCount == 0) { showSearchResultsList(data, curTime); resultCount = data.count } else {
                                if (viewDataBinding.recyclerView.adapter is VideoSearchListAdapter) {
                                    val adapter =
                                        viewDataBinding.recyclerView.adapter as VideoSearchListAdapter
                                    adapter.updateResults(
                                        response.data.videos,
                                        response.data.count
                                    )
                                    // resultCount follows each page's count; onRefresh
                                    // and a new query reset it to 0.
                                    resultCount = response.data.count
                                }
                            }
                        } else {
                            showEmptyState()
                        }
                    }
                    is Throwable -> {
                        FirebaseCrashlytics.getInstance().recordException(response)
                        showNoNetworkState()
                    }
                }
            }
        })
    }

    /**
     * Each state helper shows exactly one of the no-network container, error container, progress
     * container or list, and hides the rest. The safe calls skip any container the layout lacks.
     * This one also stops the pull-to-refresh spinner.
     */
    private fun showNoNetworkState() {
        if (viewDataBinding.swipeRefreshLayout.isRefreshing) {
            viewDataBinding.swipeRefreshLayout.setRefreshing(false)
        }
        viewDataBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_no_network_container)
            ?.visibility =
            View.VISIBLE
        viewDataBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_error_container)
            ?.visibility = View.GONE
        viewDataBinding.stateContainer.findViewById<RelativeLayout>(R.id.progress_bar_container)
            ?.visibility = View.GONE
        viewDataBinding.recyclerView.visibility = View.GONE
    }

    /**
     * Uses the activity as owner so the instance is shared across fragments of the same activity.
     */
    private fun initViewModel() {
        videoViewModel = ViewModelProvider(
            requireActivity(),
            VideoListViewModelFactory()
        ).get(VideoListViewModel::class.java)
    }

    /**
     * Builds two parallel lists in which title i labels item list i, with at most three sections
     * in the order live, latest, all. The local categoryName comes from the response's category
     * map and shadows the field. When the category is missing from the map, generic titles are
     * used instead.
     */
    private fun createVideoAdapter(data: VideoData, curTime: String): VideoListAdapter {
        val titlesList = ArrayList<Any>()
        val itemLists = ArrayList<Any>()
        val categoryName = data.categories[categoryId]?.name
        // Live and latest sections are skipped when null or empty.
        if (data.latestLiveVideos != null && data.latestLiveVideos!!.isNotEmpty()) {
            categoryName?.let {
                // The template depends on whether the name already contains "videos", ignoring
                // case; {categoryName} is then replaced by the name. "Physics" takes the second
                // template, while "Physics Videos" takes the first.
                if (it.contains("videos", true)) {
                    titlesList.add(
                        getString(com.dornerio.tbapp.resource_module.R.string.live_category_name).replace(
                            "{categoryName}",
                            it
                        )
                    )
                } else {
                    titlesList.add(
                        getString(com.dornerio.tbapp.resource_module.R.string.live_category_name_video).replace(
                            "{categoryName}",
                            it
                        )
                    )
                }
            } ?: titlesList.add(getString(com.dornerio.tbapp.resource_module.R.string.live_videos_titl3e))
            itemLists.add(data.latestLiveVideos!!)
        }
        if (data.latestVideos != null && data.latestVideos!!.isNotEmpty()) {
            categoryName?.let {
                if (it.contains("videos", true)) {
                    titlesList.add(
                        getString(com.dornerio.tbapp.resource_module.R.string.latest_categoryname).replace(
                            "{categoryName}",
                            it
                        )
                    )
                } else {
                    titlesList.add(
                        getString(com.dornerio.tbapp.resource_module.R.string.latest_categoryname_videos).replace(
                            "{categoryName}",
                            it
                        )
                    )
                }

            } ?: titlesList.add(getString(com.dornerio.tbapp.resource_module.R.string.latest_videos_title))
            itemLists.add(data.latestVideos!!)
        }
        // The all-videos section depends only on a map entry for categoryId, with no emptiness
        // check.
        if (data.videos[categoryId] != null) {
            titlesList.add(getString(com.dornerio.tbapp.resource_module.R.string.all_videos_title))
            itemLists.add(data.videos[categoryId]!!)
        }
        return VideoListAdapter(requireContext(), titlesList, itemLists, curTime, this)
    }

    /**
     * The cast means this fragment only works inside VideoListActivity. A "categoryName" argument
     * wins as the toolbar title. Otherwise name and title become the title and subtitle.
     */
    private fun showVideoSections(
        data: VideoData,
        curTime: String,
        name: String,
        title: String
    ) {

        showContent()

        if (categoryName != null)
            (activity as VideoListActivity).setToolbarTitle(categoryName!!)
        else
            (activity as VideoListActivity).setToolbarTitleAndSubtitle(name, title)

        val adapter = createVideoAdapter(data, curTime)
        // A fresh layout manager per rebuild, so the list starts at the top after each reload.
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        viewDataBinding.recyclerView.adapter = adapter
        scrollListener?.let { viewDataBinding.recyclerView.removeOnScrollListener(it) }
        viewDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pull-to-refresh is only allowed while the list is scrolled to the top
                viewDataBinding.swipeRefreshLayout.isEnabled =
                    (if (recyclerView.childCount == 0) {
                        0
                    } else recyclerView.getChildAt(0).top) >= 0
            }
        }.also { scrollListener = it })
    }

    /**
     * The same layoutManager field is attached each time. That is allowed because it only ever
     * serves this one RecyclerView.
     */
    private fun showSearchResultsList(data: SearchVideoData, curTime: String) {
        showContent()
        val adapter = VideoSearchListAdapter(
            requireContext(),
            data,
            curTime,
            searchQuery,
            this
        )
        viewDataBinding.recyclerView.layoutManager = layoutManager
        viewDataBinding.recyclerView.adapter = adapter
    }

    /**
     * Null is invalid; "ab" gives false and "abc" gives true.
     */
    private fun isQueryValid(query: String?): Boolean {
        return query != null && query.length >= 3
    }

    private fun showContent() {
        if (viewDataBinding.swipeRefreshLayout.isRefreshing)
            viewDataBinding.swipeRefreshLayout.setRefreshing(false)
        viewDataBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_no_network_container)
            ?.visibility =
            View.GONE
        viewDataBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_error_container)
            ?.visibility = View.GONE
        viewDataBinding.stateContainer.findViewById<RelativeLayout>(R.id.progress_bar_container)
            ?.visibility = View.GONE
        viewDataBinding.recyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        if (viewDataBinding.swipeRefreshLayout.isRefreshing)
            viewDataBinding.swipeRefreshLayout.setRefreshing(false)
        viewDataBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_no_network_container)
            ?.visibility =
            View.GONE
        viewDataBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_error_container)
            ?.visibility = View.VISIBLE
        viewDataBinding.stateContainer.findViewById<RelativeLayout>(R.id.progress_bar_container)
            ?.visibility = View.GONE
        viewDataBinding.recyclerView.visibility = View.GONE
    }

    /**
     * Shows the full-screen progress container and stops the swipe spinner, so only one indicator
     * is visible.
     */
    private fun showProgress() {
        if (viewDataBinding.swipeRefreshLayout.isRefreshing)
            viewDataBinding.swipeRefreshLayout.setRefreshing(false)
        viewDataBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_no_network_container)
            ?.visibility =
            View.GONE
        viewDataBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_error_container)
            ?.visibility = View.GONE
        viewDataBinding.stateContainer.findViewById<RelativeLayout>(R.id.progress_bar_container)
            ?.visibility = View.VISIBLE
        viewDataBinding.recyclerView.visibility = View.GONE
    }

    /**
     * Uses the swipe spinner as the indicator and hides the list, so stale results are not shown
     * while a search is pending.
     */
    private fun showSearchLoading() {
        viewDataBinding.swipeRefreshLayout.setRefreshing(true)
        viewDataBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_no_network_container)
            ?.visibility =
            View.GONE
        viewDataBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_error_container)
            ?.visibility = View.GONE
        viewDataBinding.stateContainer.findViewById<RelativeLayout>(R.id.progress_bar_container)
            ?.visibility = View.GONE
        viewDataBinding.recyclerView.visibility = View.GONE
    }

    /**
     * An active search wins, then exam mode, then category mode. Resetting offset and resultCount
     * makes the response rebuild the list from the first page.
     */
    override fun onRefresh() {
        showProgress()
        offset = 0
        resultCount = 0
        val isSearchQueryEmpty = searchQuery == ""
        if (!isSearchQueryEmpty)
            viewModel.searchVideos(searchQuery, 0, categoryId!!)
        else if (examId != null && categoryId != null)
            viewModel.loadExamVideos(categoryId!!, examId!!)
        else if (categoryId != null && examId == null)
            viewModel.loadCategoryVideos(categoryId!!)
    }

    /**
     * Returning true tells SearchView that the listener handles closing instead of its default
     * clearing behaviour. The category list is reloaded because searchQuery is now empty.
     */
    override fun onClose(): Boolean {
        showSearchLoading()
        searchQuery = ""
        viewModel.loadCategoryVideos(categoryId!!)
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        if (isAdded) {
            // The spinner appears when either the new text or the previous query has at least
            // three characters. Once the timer fires, any non-empty text is still sent. Typing
            // "ab" from an empty field shows no spinner, but "ab" is searched after 500 ms.
            if (isQueryValid(query) || isQueryValid(searchQuery)) showSearchLoading()
            // Restart the debounce timer on every keystroke
            searchTimer.cancel()
            searchTimer = Timer()
            searchTimer.schedule(object : TimerTask() {
                // This fires on the Timer's own thread once typing pauses and hands the work to
                // the main thread.
                override fun run() {
                    activity?.runOnUiThread {
                    // A reset here makes the next search response build a new list instead of
                    // appending.
                    resultCount = 0
                    offset = 0
                    // Non-empty text starts a search at offset 0. Empty text reloads category
                    // videos only if a search was active, so repeated empty changes send no
                    // request. In both cases searchQuery takes the new text.
                    searchQuery = if (query.toString() != "") {
                        viewModel.searchVideos(query.toString(), 0, categoryId!!)
                        query.toString()
                    } else {
                        if (searchQuery != "") viewModel.loadCategoryVideos(categoryId!!)
                        query.toString()
                    }
                    }
                }
            }, debounceDelay)
        }
        // Returning true marks the change as handled by this listener.
        return true
    }

    /**
     * Submitting sends the search at once, skipping the timer and the three-character rule.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        showSearchLoading()
        searchQuery = query.toString()
        viewModel.searchVideos(searchQuery, 0, categoryId!!)
        return true
    }

}
