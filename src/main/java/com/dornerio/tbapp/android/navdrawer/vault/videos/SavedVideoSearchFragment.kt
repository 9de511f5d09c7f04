/*
 * Shows saved-video search results in a list and switches the screen between loading, content,
 * empty, no-network and server-error states. Data comes from an activity-scoped
 * SavedVideosSharedViewModel. onViewCreated builds the list and registers LiveData observers, then
 * fetchVideos asks the view model to search with the query held in its message LiveData. Every
 * RequestResult, whichever LiveData carries it, goes through handleResult, which sends Loading,
 * Success and Error to the matching view state. Retry buttons and an EventBus OnClose event,
 * received only between onStart and onStop, call fetchVideos again.
 */
package com.dornerio.tbapp.android.navdrawer.vault.videos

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
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.click
import com.dornerio.tbapp.base.utils.fadeInIfNotNull
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.saved_notes.savedItemFilter.common.SavedItemsFilterBottomSheetFragment
import app.databinding5.FragmentSavedVideoListBinding
import de.greenrobot.event.EventBus
import app.extensions.mirror
import app.saveditems.SavedItemsSharedViewModel
import app.viewmodel.factory.RequestCallbackViewModelFactory
import app.viewmodel.factory.SavedVideosSharedViewModel
import com.dornerio.tbapp.base.utils.ToastUtils
import app.unenrolled.ItemSpacingDecoration
import app.saved.items.SavedItemsAdapter as SavedSubjectsAdapter
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

class SavedVideoSearchFragment : BaseFragment() {
    private lateinit var binding: FragmentSavedVideoListBinding
    private lateinit var activityViewModel: SavedItemsSharedViewModel
    private lateinit var adapter: SavedSubjectsAdapter
    private var subjectId = ""
    private var subjectName = ""
    private var defaultQuery = BaseUiModule.localeManager.getLanguage()
    /**
     * Scoped to the hosting activity, so this fragment shares one instance with anything else in
     * that activity that asks for the same class, and the query and results outlive this
     * fragment's view. It is built lazily on first use, which must come after the fragment is
     * attached, since requireActivity throws otherwise.
     */
    private val searchViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            RequestCallbackViewModelFactory(resources)
        ).get(SavedVideosSharedViewModel::class.java)
    }
    private var items: List<Any> = ArrayList()
    private var pendingLoad = false
    private var selected = false

    companion object {
        /**
         * Expects the bundle to carry the "subject_id" and "subject_name" strings read by
         * readArguments; absent keys leave both as empty strings.
         */
        fun newInstance(bundle: Bundle): SavedVideoSearchFragment {
            val fragment = SavedVideoSearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_video_list, container, false)
        return binding.root
    }

    /**
     * Order matters: arguments and view models are set before the RecyclerView, whose adapter
     * needs searchViewModel, and the observers, which can reach adapter.submitList through
     * handleResult, are registered only after the lateinit adapter exists.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        showContent()
    }

    /**
     * Wires the retry button inside both the no-network and the server-error containers, and both
     * lead to retry(). A missing view anywhere in the chain is skipped through the safe calls.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                onNetworkRetry(it)
            }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                onErrorRetry(it)
            }
    }

    private fun onNetworkRetry(view: View?) {
        retry()
    }

    private fun onErrorRetry(view: View?) {
        retry()
    }


    private fun initRV() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rv.apply {
            this.layoutManager = layoutManager
            // initRV runs on every onViewCreated, but the adapter is kept on the fragment and
            // built once, so it survives a view being recreated; it is attached to each new
            // RecyclerView here.
            if (!this@SavedVideoSearchFragment::adapter.isInitialized) {
                this@SavedVideoSearchFragment.adapter =
                    SavedSubjectsAdapter(
                        searchViewModel,
                        childFragmentManager
                    )
            }
            this.adapter = this@SavedVideoSearchFragment.adapter

            itemAnimator = null
            // Guards against stacking a second spacing decoration if the same RecyclerView passes
            // through here again; a freshly inflated one starts at zero.
            if (itemDecorationCount == 0) {
                this.addItemDecoration(ItemSpacingDecoration(requireContext()))
            }
        }
        // The filter button starts hidden, nothing in this fragment makes it visible again, and
        // showEmptyState hides it too.
        binding.savedItemFilter.visibility = View.GONE
    }

    private fun initViewModel() {
        activityViewModel = ViewModelProvider(requireActivity()).get(SavedItemsSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Search video results
        searchViewModel.getSavedVideosLiveData().observe(viewLifecycleOwner, Observer {
            it?.let { result ->
                handleResult(result)
            }
        })

        // Empty LiveData
        searchViewModel.getEmptyStateLiveData().mirror()
            .observe(viewLifecycleOwner, Observer {
                if (it) {
                    // When the flag turns true, the last saved-videos result is run through
                    // handleResult again and the flag is then cleared; false values are ignored by
                    // the if.
                    searchViewModel.getSavedVideosLiveData().value?.let { result ->
                        handleResult(result)
                    }
                    searchViewModel.getEmptyStateLiveData().value = false
                }
            })

        // Search result
        searchViewModel.getSearchResultLiveData().mirror()
            .observe(viewLifecycleOwner, Observer { result ->
                handleResult(result)
            })

        searchViewModel.getLoadingMoreLiveData().mirror()
            .observe(
                viewLifecycleOwner,
                Observer {
                    // The loading-more indicator follows the emitted value and is also hidden by
                    // hideLoading after a non-empty success.
                    binding.rvLoading.visibility = if (it == true) View.VISIBLE else View.GONE
                }
            )

        searchViewModel.getMessageLiveData().observe(
            viewLifecycleOwner,
            Observer {
                if (it.isNullOrEmpty()) {
                    binding.tvResultQuery.visibility = View.GONE
                } else {
                    // The resource text holds a literal {query} token that is replaced with the
                    // message, so a message of "cells" puts cells where {query} stood. Null or
                    // empty messages hide the label instead.
                    val msg = getString(ResourceR.string.search_result_query).replace("{query}", it)
                    binding.tvResultQuery.text = msg
                    binding.tvResultQuery.visibility = View.VISIBLE
                }
            }
        )

        searchViewModel.getSubjectEmptyLiveData().observe(
            viewLifecycleOwner,
            Observer {
                // Only true switches to the empty state; false leaves the current view as it is.
                if (it) {
                    showEmptyState()
                }
            }
        )
    }

    /**
     * Shows the list and hides the progress bar, both error containers and the empty state. Called
     * at the end of init and again before each non-empty result is shown.
     */
    private fun showContent() {
        binding.rv.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyState.root.visibility = View.GONE
    }

    private fun readArguments() {
        // A missing key keeps the previous value, which starts empty; subjectId is later passed to
        // the filter sheet.
        arguments?.getString("subject_id")?.let {
            subjectId = it
        }
        arguments?.getString("subject_name")?.let { subjectName = it }
    }

    private fun setupClicks() {
        // Opens the filter sheet for the current subject with the "Video" type.
        binding.savedItemFilter.click {
            val filterBSF = SavedItemsFilterBottomSheetFragment.newInstance(subjectId, "Video")
            filterBSF.show(childFragmentManager, "SavedItemsFilterBottomSheetFragment")
        }

        // Undo restore on snack bar
        binding.removedItemSnackbar.undoIv.click {
            // Restore removed video
            searchViewModel.restoreRemovedVideo()
        }
    }

    /**
     * Neither error handler touches the list's visibility, so after a Loading state has hidden the
     * list, it stays hidden behind the error container.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container).fadeInIfNotNull()
        ToastUtils.show(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container).fadeInIfNotNull()
        // The toast text comes from NetworkUtils based on the throwable, unlike the fixed text
        // used when the network is missing.
        val msg = NetworkUtils.getErrorMessage(requireContext(), e)
        ToastUtils.show(requireContext(), msg)
    }

    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun retry() {
        fetchVideos()
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        val error = result.throwable
        // The branch depends on connectivity at the moment the error is handled, not on the
        // throwable's type: a timeout while online shows the server-error view, and any failure
        // while offline shows the no-network view.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    /**
     * Hides the filter, the list, the progress bar and both error containers before showing the
     * video-specific empty message.
     */
    private fun showEmptyState() {
        this.binding.savedItemFilter.visibility = View.GONE
        this.binding.rv.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        binding.emptyState.tv2.setText(getString(ResourceR.string.no_content_sub_title_video))
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.rv.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.rvLoading.visibility = View.GONE
        binding.rv.visibility = View.VISIBLE
    }

    private fun handleSuccess(result: RequestResult.Success<Any>) {
        pendingLoad = false
        // The payload is expected to be an ArrayList. A list of, for example, 3 items shows
        // content, while 0 items switches to the empty state; any other payload type throws
        // ClassCastException.
        if ((result.data as ArrayList<*>).size > 0) {
            showContent()
            val data = result.data as ArrayList<*>
            // ArrayList.clone makes a shallow copy, so the adapter and items each hold their own
            // list instance rather than the one stored in the result.
            adapter.submitList(data.clone() as MutableList<Any>)
            items = data.clone() as MutableList<Any>
            // Runs after showContent and also hides the loading-more indicator while keeping the
            // list visible.
            hideLoading()

            // Hide Snackbar
            binding.removedItemSnackbar.root.visibility = View.GONE
        } else {
            showEmptyState()
        }
    }

    fun fetchVideos() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            // Runs only when the device is online and the message LiveData holds a non-empty
            // query. Otherwise nothing is requested, so a retry while offline leaves the
            // no-network view in place. The query is passed as the search text with an empty
            // second argument.
            searchViewModel.getMessageLiveData().value?.let {
                if (it.isNotEmpty()) searchViewModel.searchVideos(it, "")
            }
        }
    }

    /**
     * init must run before fetchVideos so the adapter exists and the observers are registered
     * before a search starts, and readArguments inside it sets subjectId before setupClicks wires
     * the filter. The final call casts the host activity, so this fragment must sit inside
     * SavedVideosActivity or a ClassCastException is thrown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        fetchVideos()
        setupClicks()
        initNetworkContainer()
        (activity as SavedVideosActivity).expandSearchView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so OnClose events reach this fragment only while it is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        // Hides the undo snackbar whenever the fragment leaves the foreground; a non-empty success
        // hides it too.
        binding.removedItemSnackbar.root.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus finds this method through its onEventMainThread naming convention and calls it on
     * the main thread; an OnClose event reloads the current query.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

}
