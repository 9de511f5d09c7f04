/*
 * Shows a scrolling list of videos grouped into sections, or the results of a video search, both
 * loaded through a view model shared with the host activity. onViewCreated starts a load and
 * observes two LiveData streams; each emission switches the screen between content, error,
 * no-network and progress states through the show helpers, which toggle the same four views.
 * Search text reaches viewModel.searchVideos after a 500 ms Timer debounce. searchQuery,
 * searchCount, pageNumber and layoutState are shared by all callbacks and decide whether a result
 * rebuilds the list or appends to it.
 */
package com.dornerio.tbapp.android.video_section.ui

import adapter.VideoListAdapter
import adapter.VideoSearchListAdapter
import android.os.Bundle
import android.os.Parcelable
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
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.SearchVideoData
import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.VideoCategories
import com.dornerio.tbapp.models.misc.VideoData
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.ui.R
import app.databinding5.FragmentVideoListBinding
import app.analytics.events.AnalyticsEvent2 as AnalyticsEvent
import app.analytics.events.ScreenViewEvent
import java.util.Timer
import java.util.TimerTask
import videolist.VideoListViewModel
import videolist.VideoListViewModelFactory

/**
 * Acts as the TextInputCallback for both list adapters, as the retry click listener, the
 * pull-to-refresh listener and the SearchView listener, so all user input comes back through this
 * one object.
 */
class AllVideoListFragment : BaseFragment(), TextInputCallback , View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, androidx.appcompat.widget.SearchView.OnQueryTextListener,
    androidx.appcompat.widget.SearchView.OnCloseListener {

    companion object {
        /**
         * Only gates the refreshing spinner in onQueryTextChange; a one-letter query such as "a"
         * is still searched.
         */
        private const val QUERY_MIN_CHAR = 3
    }

    /**
     * Assigned in onCreateView; calling any show helper before that throws because the property is
     * uninitialized.
     */
    private lateinit var viewBinding: FragmentVideoListBinding
    /**
     * Scoped to the activity, so it outlives replacement of this fragment and still holds its last
     * LiveData values when the fragment returns from the back stack.
     */
    private lateinit var viewModel: VideoListViewModel
    private lateinit var searchView: SearchView
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Saved before an item or category opens another screen, restored at the end of
     * setupVideoList, and cleared on pull-to-refresh.
     */
    private var layoutState: Parcelable? = null
    private var pageNumber = 0
    /**
     * Zero means the next search result replaces the adapter; any other value is the count from
     * the last result, and later results are appended.
     */
    private var searchCount = 0
    /**
     * Replaced on every keystroke, because a cancelled Timer cannot schedule new tasks.
     */
    private var searchTimer = Timer()
    private val searchDelay = 500L
    /**
     * An empty string means browse mode, anything else search mode; onRefresh, onResume and
     * onReplaceText branch on it.
     */
    private var searchQuery: String = ""

    /**
     * Stops the swipe spinner and leaves only the no-network container visible; the ?. calls skip
     * any container the layout lacks.
     */
    private fun showNoNetworkState() {
        if (viewBinding.swipeRefreshLayout.isRefreshing) {
            viewBinding.swipeRefreshLayout.setRefreshing(false)
        }
        viewBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        viewBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        viewBinding.stateContainer.findViewById<RelativeLayout>(R.id.progress_bar_container)?.visibility =
            View.GONE
        viewBinding.videosRecyclerView.visibility = View.GONE
    }

    private fun initViewModel() {
        val factory = VideoListViewModelFactory()
        // Passing requireActivity() as the owner returns the same view model instance to every
        // fragment of that activity.
        viewModel = ViewModelProvider(requireActivity(), factory)
            .get(VideoListViewModel::class.java)
    }

    /**
     * titles and entityLists are parallel: titles[i] heads entityLists[i], and titles mixes
     * heading strings with VideoCategories. Example: no live videos, three latest videos and
     * categories A (count 6) and B (count 2) both present in data.videos gives titles [latest
     * heading, A, B] and lists [latest, A's videos plus one empty Entity, B's videos].
     */
    private fun buildVideoAdapter(data: VideoData, time: String): VideoListAdapter {
        val categories = ArrayList<VideoCategories>()
        categories.addAll(data.categories.values)
        // Uses the natural ordering of VideoCategories, so section order follows that comparison
        // and not map order.
        categories.sort()
        val titles: MutableList<Any> = ArrayList()
        val entityLists: MutableList<List<Entity>> = ArrayList()

        // A null or empty list adds no section, so no heading appears without videos.
        data.latestLiveVideos?.let {
            if (it.isNotEmpty()) {
                titles.add(getString(com.dornerio.tbapp.resource_module.R.string.live_videos_titl3e))
                entityLists.add(it)
            }
        }

        data.latestVideos?.let {
            if (it.isNotEmpty()) {
                titles.add(getString(com.dornerio.tbapp.resource_module.R.string.latest_videos_title))
                entityLists.add(it)
            }
        }

        for (category in categories) {
            // Categories with no entry in data.videos are left out, heading included.
            if (data.videos[category._id] != null) {
                titles.add(category)
                // A copy, so the view model's own data never gains the extra Entity and building
                // the adapter again from the same data appends only one.
                val list = ArrayList(data.videos[category._id] as List<Entity>)
                // categories with more than four videos get an extra empty entity appended
                if (category.count > 4) {
                    list.add(Entity())
                }
                entityLists.add(list)
            }
        }

        // Passing this lets the adapter call back into onCommitText and onReplaceText.
        return VideoListAdapter(requireContext(), titles, entityLists, time, this)
    }


    /**
     * A new layout manager is set on every call, so the scroll position would reset without the
     * restore at the end.
     */
    private fun setupVideoList(data: VideoData, time: String) {
        showContent()
        val adapter = buildVideoAdapter(data, time)
        viewBinding.videosRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        viewBinding.videosRecyclerView.adapter = adapter
        viewBinding.videosRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)

                // The first child's top goes negative once the list is scrolled down; an empty
                // list counts as 0. Example: top -40 disables pull-to-refresh so the downward drag
                // scrolls the list, top 0 enables it.
                val topRowVerticalPosition =
                    when (recyclerView.childCount) {
                        0 -> 0
                        else -> recyclerView.getChildAt(0).top
                    }

                viewBinding.swipeRefreshLayout
                    .isEnabled =
                    (topRowVerticalPosition >= 0)
            }
        })
        // Runs after the adapter is set so the saved position applies to the new items.
        layoutState?.let { viewBinding.videosRecyclerView.layoutManager?.onRestoreInstanceState(it) }
    }

    private fun setupSearchList(data: SearchVideoData, time: String) {
        showContent()
        addEntities(data.videos)
        // Logs the query with the total result count taken from the response.
        AnalyticsTracker.logEvent(
            AnalyticsEvent(
                "Videos Global",
                "",
                "Video Searched - $searchQuery",
                "${data.count}"
            ), getContext()
        )
        val adapter = VideoSearchListAdapter(requireContext(), data, time, searchQuery, this)
        viewBinding.videosRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        viewBinding.videosRecyclerView.adapter = adapter
    }

    /**
     * Example: null or "ab" gives false, "abc" gives true.
     */
    private fun isValidQuery(query: String?) = query != null && query.length >= QUERY_MIN_CHAR

    /**
     * On an empty view model list the given list itself is adopted rather than copied, so later
     * appends grow that same list; a null argument changes nothing.
     */
    private fun addEntities(entities: ArrayList<Entity>?) {
        if (entities != null) {
            if (viewModel.entities.size == 0) {
                viewModel.entities = entities
            } else {
                viewModel.entities.addAll(entities)
            }
        }
    }

    private fun showContent() {
        if (viewBinding.swipeRefreshLayout.isRefreshing) viewBinding.swipeRefreshLayout.setRefreshing(false)
        viewBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        viewBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        viewBinding.stateContainer.findViewById<RelativeLayout>(R.id.progress_bar_container)?.visibility =
            View.GONE
        viewBinding.videosRecyclerView.visibility = View.VISIBLE
    }

    private fun showErrorContent() {
        if (viewBinding.swipeRefreshLayout.isRefreshing) viewBinding.swipeRefreshLayout.setRefreshing(false)
        viewBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        viewBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        viewBinding.stateContainer.findViewById<RelativeLayout>(R.id.progress_bar_container)?.visibility =
            View.GONE
        viewBinding.videosRecyclerView.visibility = View.GONE
    }

    private fun showProgressBar() {
        if (viewBinding.swipeRefreshLayout.isRefreshing) viewBinding.swipeRefreshLayout.setRefreshing(false)
        viewBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        viewBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        viewBinding.stateContainer.findViewById<RelativeLayout>(R.id.progress_bar_container)?.visibility =
            View.VISIBLE
        viewBinding.videosRecyclerView.visibility = View.GONE
    }

    /**
     * Unlike showProgressBar, this shows the swipe spinner instead of the progress container while
     * the list stays hidden.
     */
    private fun showRefreshing() {
        viewBinding.swipeRefreshLayout.setRefreshing(true)
        viewBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        viewBinding.stateContainer.findViewById<LinearLayout>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        viewBinding.stateContainer.findViewById<RelativeLayout>(R.id.progress_bar_container)?.visibility =
            View.GONE
        viewBinding.videosRecyclerView.visibility = View.GONE
    }

    override fun onRefresh() {
        // showProgressBar also stops the swipe spinner, so the central progress bar replaces it.
        showProgressBar()
        layoutState = null
        // Resetting searchCount makes the coming search result rebuild the adapter from page 0
        // instead of appending.
        searchCount = 0
        pageNumber = 0
        when {
            searchQuery != "" -> {
                viewModel.searchVideos(searchQuery, 0)
            }
            else -> {
                viewModel.loadVideos()
            }
        }
    }

    override fun onCommitText(categoryId: String) {
        // save recyclerview's position
        layoutState = viewBinding.videosRecyclerView.layoutManager?.onSaveInstanceState()

        // Open CategoryVideoFragment for the corresponding category id
        val bundle = Bundle()
        bundle.putString("categoryId", categoryId)
        // Requires videosLiveData to hold a Videos value that lists this categoryId; otherwise the
        // cast or the !! throws.
        val name = (viewModel.videosLiveData.value as Videos).data.categories[categoryId]?.name!!
        bundle.putString("categoryName", name)

        val fragment = CategoryVideoFragment()
        fragment.arguments = bundle

        // Requires the host to be VideoListActivity, and replaces whatever is in its frameLayout.
        val transaction = (activity as VideoListActivity).supportFragmentManager
            .beginTransaction()
            .replace(
                com.dornerio.tbapp.doubt.R.id.frameLayout,
                fragment
            )
        transaction.setCustomAnimations(
            com.dornerio.tbapp.resource_module.R.anim.fade_in,
            com.dornerio.tbapp.resource_module.R.anim.fade_out,
            com.dornerio.tbapp.resource_module.R.anim.fade_in,
            com.dornerio.tbapp.resource_module.R.anim.fade_out
        )
        // With the back stack entry, pressing back returns here, where the layoutState saved above
        // restores the scroll position.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onReplaceText(
        entityId: String,
        videoId: String,
        position: Int,
        videoCategory: CharSequence
    ) {
        // save recyclerview's position
        layoutState = viewBinding.videosRecyclerView.layoutManager?.onSaveInstanceState()

        // Analytics are logged only in search mode; an empty videoCategory is reported under
        // "Videos Global", any other under "Videos Categorywise", with the label "query -
        // position".
        when {
            searchQuery != "" -> {
                when {
                    videoCategory == "" -> {
                        AnalyticsTracker.logEvent(
                            AnalyticsEvent(
                                "Videos Global",
                                "",
                                "Searched Video Clicked",
                                "$searchQuery - $position"
                            ), context
                        )
                    }
                    else -> {
                        AnalyticsTracker.logEvent(
                            AnalyticsEvent(
                                "Videos Categorywise",
                                "",
                                "Searched Video Clicked",
                                "$searchQuery - $position"
                            ), context
                        )
                    }
                }
            }
            else -> { /* Do Nothing */ }
        }

        // The clicked entity id and the empty-state flag are published through the shared view
        // model rather than handled here.
        viewModel.titleLiveData.value = entityId
        viewModel.emptyStateLiveData.value = true
    }

    /**
     * The result arrives through searchLiveData; since searchCount is non-zero after the first
     * page, it is appended to the current search adapter.
     */
    override fun onSelectionChanged(page: Int) {
        pageNumber = page
        viewModel.searchVideos(searchQuery, page)
    }

    /**
     * Wired to the retry views in both the error and the no-network containers; it always reloads
     * the full list, even in search mode.
     */
    override fun onClick(v: View) {
        // retry loading videos
        showProgressBar()
        viewModel.loadVideos()
    }

    /**
     * Leaves search mode; returning true tells SearchView the close was handled here.
     */
    override fun onClose(): Boolean {
        showRefreshing()
        searchQuery = ""
        viewModel.loadVideos()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_video_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW or MenuItem.SHOW_AS_ACTION_IF_ROOM)
        searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        searchView.setOnCloseListener(this)
        searchView.queryHint = getString(com.dornerio.tbapp.resource_module.R.string.search_videos)
        // Int.MAX_VALUE lets the expanded search view take the whole toolbar width.
        searchView.maxWidth = Int.MAX_VALUE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this the menu callbacks are not called and no search field appears.
        setHasOptionsMenu(true)
        initViewModel()
        viewBinding = FragmentVideoListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Resetting here makes the search rerun in onResume rebuild the adapter instead of
        // appending to the old one.
        searchCount = 0
        pageNumber = 0
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Ignores text events that arrive while the fragment is not attached.
        if (!isAdded) {
            return true
        }
        // Checking the previous query too keeps the spinner when text shrinks from "abc" to "ab",
        // since that change still reloads or searches.
        if (isValidQuery(newText) || isValidQuery(searchQuery)) {
            showRefreshing()
        }
        searchTimer.cancel()
        searchTimer = Timer()
        // The task runs on the Timer's own thread 500 ms after the last keystroke. Non-empty text
        // searches page 0; empty text after a search reloads the full list; empty text with no
        // previous search does nothing.
        searchTimer.schedule(object : TimerTask() {
            override fun run() {
                searchCount = 0
                pageNumber = 0
                when {
                    newText.toString() != "" -> {
                        viewModel.searchVideos(newText.toString(), pageNumber)
                    }
                    searchQuery != "" -> {
                        viewModel.loadVideos()
                    }
                    else -> { /* Do Nothing */ }
                }
                // Set only after the request, so during the delay searchQuery still holds the
                // previous text for onRefresh and onReplaceText.
                searchQuery = newText.toString()
            }
        }, searchDelay)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        showRefreshing()
        searchQuery = query.toString()
        // Searches at once with no debounce, always from page 0.
        viewModel.searchVideos(searchQuery, 0)
        return true
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreenView(ScreenViewEvent("Videos Global"), activity)
        (activity as VideoListActivity).setToolbarTitle(getString(com.dornerio.tbapp.resource_module.R.string.videos))
        // Reruns a pending search after returning to this screen so its results are rebuilt with
        // the counters reset in onPause.
        if (searchQuery != "") {
            viewModel.searchVideos(searchQuery, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgressBar()
        // Both containers hold a view with the same retry id, so each is looked up inside its own
        // container.
        view.findViewById<LinearLayout>(R.id.empty_state_no_network_container)
            .findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            .setOnClickListener(this@AllVideoListFragment)
        view.findViewById<LinearLayout>(R.id.empty_state_error_container)
            .findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            .setOnClickListener(this@AllVideoListFragment)
        viewBinding.swipeRefreshLayout.setOnRefreshListener(this)
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Loading starts before the observers are attached; LiveData still delivers the latest
        // value to a new observer.
        viewModel.loadVideos()
        viewModel.videosLiveData.observe(viewLifecycleOwner , Observer {
            // Null is ignored, a successful Videos builds the sectioned list, an unsuccessful one
            // shows the error state, and a Throwable is reported to Crashlytics and shown as no
            // network.
            when (it) {
                null -> { /* Do Nothing */ }
                is Videos -> {
                    when {
                        it.success -> setupVideoList(it.data, it.curTime)
                        else -> showErrorContent()
                    }
                }
                is Throwable -> {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    showNoNetworkState()
                }
            }
        })

        viewModel.searchLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                null -> { /* Do Nothing */ }
                is SearchVideos -> {
                    when {
                        it.success -> {
                            when {
                                // The first result builds a new search adapter; later results are
                                // appended, which requires the current adapter to be a
                                // VideoSearchListAdapter.
                                searchCount == 0 -> setupSearchList(it.data, it.curTime)
                                else -> {
                                    addEntities(it.data.videos)
                                    (viewBinding.videosRecyclerView.adapter as VideoSearchListAdapter)
                                        .addVideos(it.data.videos, it.data.count)
                                }
                            }
                            // Example: a first page with count 20 sets searchCount to 20, so the
                            // next page is appended; a count of 0 makes the next result rebuild
                            // the adapter again.
                            searchCount = it.data.count
                        }
                        else -> showErrorContent()
                    }
                }
                is Throwable -> {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    showNoNetworkState()
                }
            }
        })
    }
}
