/*
 * Shows the saved videos of one subject as a paged list, fed by an activity-scoped
 * SavedVideosSharedViewModel. onViewCreated reads the subject arguments, wires the list and
 * observers, then asks for the first page if the device is online. Results arrive as RequestResult
 * values on several LiveData streams, and handleResultState sends each to the loading, content,
 * empty or error views. A successful result replaces both the adapter's list and the local items
 * copy that the scroll listener uses to tell when the end is reached. Filter changes from
 * SavedItemsSharedViewModel clear the video state and reload with the chosen chapter ids, and
 * EventBus delivers a lesson-close event that reloads too, but only between onStart and onStop.
 */
package com.dornerio.tbapp.android.navdrawer.vault.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.safeClick
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.saved_module.saved_notes.savedItemFilter.common.SavedItemsFilterBottomSheetFragment
import com.dornerio.tbapp.ui.R as UiR
import app.databinding5.FragmentSavedVideoListBinding
import de.greenrobot.event.EventBus
import app.extensions.mirror
import app.saveditems.SavedItemsSharedViewModel
import app.unenrolled.ItemSpacingDecoration
import app.saved.items.SavedItemsAdapter as SavedSubjectsAdapter
import app.viewmodel.factory.RequestCallbackViewModelFactory
import app.viewmodel.factory.SavedVideosSharedViewModel
import com.dornerio.tbapp.base.utils.ToastUtils

class SavedVideosListFragment : BaseFragment() {

    private lateinit var binding: FragmentSavedVideoListBinding
    /**
     * Scoped to the activity, so the list state outlives this fragment's view and is shared with
     * anything else using the same activity; created on first access, so it must not be touched
     * before the fragment is attached.
     */
    val viewModel: SavedVideosSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), RequestCallbackViewModelFactory(resources)).get(
            SavedVideosSharedViewModel::class.java
        )
    }
    private lateinit var savedItemsSharedViewModel: SavedItemsSharedViewModel

    private lateinit var adapter: SavedSubjectsAdapter

    /**
     * Copy of the last non-empty result; the scroll listener compares the last visible position
     * against its size.
     */
    private var items: MutableList<Any> = mutableListOf()
    /**
     * Guards against repeated page requests; set true when the next page is asked for and reset
     * only in handleSuccess.
     */
    var loadingMore = false
    /**
     * True when the filter sheet has at least one chapter id selected, false when the list is
     * empty.
     */
    var filtersApplied = false
    private var subjectId = ""
    private var subjectName = ""

    /**
     * Language read once when the fragment is constructed and passed as the first argument of
     * every loadSavedVideoList call.
     */
    private var defaultFilter = BaseUiModule.localeManager.getLanguage()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_saved_video_list, container, false
        )

        return binding.root
    }

    /**
     * init runs first because readArguments must set subjectId and subjectName before loadData and
     * updateActivitySubject use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
        loadData()
        setupClickListeners()
        initNetworkContainer()
        updateActivitySubject()
    }

    /**
     * Casts the host, so attaching this fragment to any other activity throws ClassCastException.
     */
    private fun updateActivitySubject() {
        (activity as SavedVideosActivity).setTitle(subjectName)
    }

    private fun handleRVScroll() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With 20 items, reaching position 19 requests more; the size check stops an empty
                // list from matching position -1.
                val lastVisible = (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Request the next page once the last loaded item is visible
                if (items.size > 0 && lastVisible == items.size - 1 && !loadingMore) {
                    loadingMore = true
                    viewModel.refreshSavedVideos()
                }
            }
        })
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.loadingMoreLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        handleRVScroll()
    }

    /**
     * Both the no-network and the error container hold a view with the retry id, and each reloads
     * through loadData.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            findViewById<TextView>(R.id.retry)?.apply {
                this.setOnClickListener { retry() }
            }
        }

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            findViewById<TextView>(R.id.retry)?.apply {
                this.setOnClickListener { retry() }
            }
        }
    }

    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The fragment instance can outlive its view, so an existing adapter is reused rather than
        // rebuilt on view recreation.
        if (!::adapter.isInitialized) {
            adapter = SavedSubjectsAdapter(viewModel, childFragmentManager)
        }
        binding.recyclerView.adapter = adapter
        // Removes change animations, so submitted lists are redrawn without them.
        binding.recyclerView.itemAnimator = null
        // Stops a second spacing decoration from stacking up when the view is rebuilt.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        }
    }

    private fun initViewModel() {
        savedItemsSharedViewModel = ViewModelProvider(requireActivity()).get(SavedItemsSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        viewModel.getSavedVideosLiveData().observe(viewLifecycleOwner) {
            it?.let { result -> handleResultState(result) }
        }

        // When the flag turns true, redraws the current saved-videos value, then sets the flag
        // back to false so the same value does not fire again.
        viewModel.getRefreshLiveData().mirror().observe(viewLifecycleOwner) {
            if (it) {
                viewModel.getSavedVideosLiveData().value?.let { result -> handleResultState(result) }
                viewModel.getRefreshLiveData().value = false
            }
        }

        viewModel.getSearchResultLiveData().mirror().observe(viewLifecycleOwner) {
            handleResultState(it)
        }

        // Any emission reads chapterIds; with three ids the label becomes the filters text
        // followed by "(3)". A null chapterIds list skips both the label update and the reload.
        savedItemsSharedViewModel.loadingState.mirror().observe(viewLifecycleOwner) {
            savedItemsSharedViewModel.chapterIds.value?.let { filteredList ->
                if (filteredList.size == 0) {
                    binding.savedItemFilter.text = getString(ResourceR.string.filters_cap)
                    filtersApplied = false
                } else {
                    binding.savedItemFilter.text =
                        "${getString(ResourceR.string.filters_cap)} (${filteredList.size})"
                    filtersApplied = true
                }
                viewModel.clearVideoState()
                viewModel.loadSavedVideoList(defaultFilter, subjectId, filteredList, subjectName)
            }
        }

        viewModel.getLoadingMoreLiveData().mirror().observe(viewLifecycleOwner) {
            binding.loadingMoreLayout.visibility = View.VISIBLE
        }

        viewModel.getMessageLiveData().observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                binding.searchResultText.visibility = View.GONE
            } else {
                // Swaps the {query} placeholder in the localized string for the message text.
                binding.searchResultText.text = getString(ResourceR.string.search_result_query).replace("{query}", it)
                binding.searchResultText.visibility = View.VISIBLE
            }
        }

        // Only true is acted on; false leaves the current views as they are.
        viewModel.getSubjectEmptyLiveData().observe(viewLifecycleOwner) {
            if (it) {
                showEmptyState()
            }
        }
    }

    /**
     * The when covers the three RequestResult subtypes Loading, Success and Error.
     */
    private fun handleResultState(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Loading<*> -> showLoading()
            is RequestResult.Success<*> -> handleSuccess(it)
            is RequestResult.Error<*> -> handleError(it)
        }
    }

    private fun showEmptyState() {
        binding.savedItemFilter.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        binding.emptyState.subtitle.text = getString(ResourceR.string.no_content_sub_title_video)
    }

    /**
     * Picks the error kind from connectivity at the moment of failure, not from the throwable's
     * type.
     */
    private fun handleError(it: RequestResult.Error<*>) {
        val e = it.throwable

        binding.recyclerView.visibility = View.GONE

        if (NetworkUtils.isOnline(requireContext())) onServerError(e)
        else onNetworkError(e)
    }

    /**
     * Clears the paging guard so the next scroll to the end can request again.
     */
    private fun handleSuccess(it: RequestResult.Success<*>) {
        loadingMore = false

        // Casts data to ArrayList, so any other payload type throws ClassCastException.
        if ((it.data as ArrayList<*>).size > 0) {
            showContent()
            val list = it.data as ArrayList<*>
            // The adapter and items each get their own clone, so neither holds the view model's
            // list instance.
            adapter.submitList(list.clone() as MutableList<*>)

            @Suppress("UNCHECKED_CAST")
            items = list.clone() as MutableList<Any>

            hideLoading()
            binding.savedItemFilter.visibility = View.VISIBLE
            binding.removedItemSnackbar.root.visibility = View.GONE
        } else {
            // A successful but empty result is shown the same way as the subject-empty signal.
            showEmptyState()
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun readArguments() {
        arguments?.getString("subject_id")?.let { subjectId = it }
        arguments?.getString("subject_name")?.let { subjectName = it }
    }

    private fun showContent() {
        binding.savedItemFilter.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        binding.emptyState.root.visibility = View.GONE
    }

    /**
     * The filter sheet is opened for this subject with the "Video" item type.
     */
    private fun setupClickListeners() {
        binding.savedItemFilter.safeClick {
            SavedItemsFilterBottomSheetFragment.newInstance(
                subjectId, "Video"
            ).show(childFragmentManager, "SavedItemsFilterBottomSheetFragment")
        }

        // The undo control in the removed-item snackbar asks the view model to restore the last
        // removed video.
        binding.removedItemSnackbar.undoIv.safeClick {
            viewModel.restoreRemovedVideo()
        }
    }

    /**
     * Does nothing when offline. Uses the view model's chapter ids so a chosen filter still
     * applies on retry.
     */
    fun loadData() {
        if (NetworkUtils.isOnline(requireContext())) {
            viewModel.loadSavedVideoList(defaultFilter, subjectId, viewModel.getChapterIds(), subjectName)
        }
    }

    private fun retry() {
        loadData()
    }

    /**
     * Shows only the no-network container, fades it in and shows a toast with the
     * network-not-found text.
     */
    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_no_network_container))

        ToastUtils.show(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Shows only the error container and a toast whose text NetworkUtils derives from the
     * throwable.
     */
    private fun onServerError(t: Throwable) {
        t.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_error_container))

        val message = NetworkUtils.getServerError(requireContext(), t)
        ToastUtils.show(requireContext(), message)
    }

    /**
     * Hides the undo snackbar so it is not still showing when the fragment resumes.
     */
    override fun onPause() {
        super.onPause()
        binding.removedItemSnackbar.root.visibility = View.GONE
    }

    /**
     * Registration is paired with onStop, so events reach this fragment only while it is started.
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
     * EventBus 2 calls methods named onEventMainThread on the main thread for the matching event
     * type; a lesson close reloads the list.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }
}
