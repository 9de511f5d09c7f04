/*
 * Fetches and shows a paged, filterable list of saved items for one subject, driven by a
 * ZalsaTixSharedViewModel scoped to the hosting activity. onViewCreated reads the arguments, wires
 * the RecyclerView and the LiveData observers, and then requests data. Each RequestResult from
 * zalsaTixData, searchResult or the emptyState replay goes through dispatchResult, which switches
 * between the progress, content, empty, no-network and error views. Filter changes arrive through
 * SavedItemsSharedViewModel.loadingState and start a fresh fetch with the chosen chapter ids.
 * Scrolling to the last item asks for the next page, guarded by loadingMore.
 */
package com.dornerio.tbapp.saved_module.saved_notes.zalsaTix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToastUtils
import app.extensions.mirror
import app.saveditems.SavedItemsSharedViewModel
import app.zalsatix.ZalsaTixSharedViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ViewUtils.setDebouncedClickListener
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.saved_notes.savedItemFilter.common.SavedItemsFilterBottomSheetFragment
import com.dornerio.tbapp.ui.R
import databinding.FragmentSavedLessonListBinding
import app.zalsatix.ZalsaTixViewModelFactory as SavedLessonsViewModelFactory
import app.unenrolled.ItemSpacingDecoration
import app.saved.items.SavedItemsAdapter as SavedSubjectsAdapter
import de.greenrobot.event.EventBus

/**
 * Fragment for displaying list of saved lessons for a specific subject
 * with filtering and pagination support
 */
class ZalsaTixListFragment : BaseFragment() {
    
    /**
     * Assigned in onCreateView; every later view access goes through it.
     */
    private lateinit var binding: FragmentSavedLessonListBinding
    /**
     * Created on first access and scoped to the activity, so the activity and its other fragments
     * share one instance built by the factory with this fragment's resources; it cannot be read
     * before the fragment is attached, because requireActivity throws.
     */
    val viewModel: ZalsaTixSharedViewModel by lazy {
        val factory = SavedLessonsViewModelFactory(resources)
        ViewModelProvider(requireActivity(), factory)[ZalsaTixSharedViewModel::class.java]
    }
    private lateinit var adapter: SavedSubjectsAdapter
    /**
     * Holds a copy of the last non-empty success list; the scroll listener compares its size with
     * the last visible position.
     */
    private var lessons: MutableList<Any> = ArrayList()
    /**
     * Set true when a next page is requested and cleared only in handleSuccess; an Error result
     * leaves it set.
     */
    var loadingMore: Boolean = false
    /**
     * True when the shared filter holds at least one chapter id; set in the loadingState observer.
     */
    var filtersApplied = false
    /**
     * Keeps its empty default when the arguments lack "subject_id"; subjectName does the same for
     * "subject_name".
     */
    private var subjectId: String = ""
    private var subjectName: String = ""
    /**
     * Read once when the fragment is constructed and passed as the course id to every fetch.
     */
    private var courseId = BaseUiModule.localeManager.getLanguage()
    private lateinit var savedItemsSharedViewModel: SavedItemsSharedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.saved_module.R.layout.fragment_saved_lesson_list,
            container,
            false
        )
        return binding.root
    }

    /**
     * init runs before loadLessons so that subjectId and subjectName are read from the arguments
     * before the fetch uses them; pushSubjectNameToActivity also depends on readArguments having
     * run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadLessons()
        setupClickListeners()
        initNetworkContainer()
        pushSubjectNameToActivity()
    }

    private fun pushSubjectNameToActivity() {
        // The cast throws ClassCastException if the host is not a ZalsaTixActivity.
        val activity = (activity as ZalsaTixActivity)
        activity.showTitle(subjectName)
    }

    /**
     * Initializes the fragment with necessary components
     */
    private fun init() {
        // readArguments comes first so later steps see the subject; initViewModel must come before
        // initViewModelObservers, which reads the lateinit savedItemsSharedViewModel.
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        handleRVScroll()
    }

    /**
     * Loads lessons based on network availability
     */
    fun loadLessons() {
        // Uses the view model's own chapterIds, so a retry keeps whatever filter the view model
        // currently holds.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            // With no connection nothing is fetched and the no-network state with its retry
            // control is shown instead.
            viewModel.fetchZalsaTix(courseId, subjectId,viewModel.chapterIds,subjectName)
        } else {
            // The exception is never thrown; it only carries the message into onNetworkError,
            // which prints its stack trace.
            onNetworkError(IllegalStateException(getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)))
        }
    }

    /**
     * Sets up click listeners for UI components
     */
    private fun setupClickListeners() {
        // The bottom sheet is shown on childFragmentManager, so it belongs to this fragment; the
        // "Lesson" argument is passed as it is.
        setDebouncedClickListener(binding.savedItemFilter) {
            SavedItemsFilterBottomSheetFragment.newInstance(subjectId, "Lesson")
                .show(childFragmentManager, "SavedItemsFilterBottomSheetFragment")
        }

        // The restore goes through the view model; the snackbar itself is hidden again by the next
        // success result or by onPause.
        setDebouncedClickListener(binding.removedItemSnackbar.undoIv){
            viewModel.restoreLesson()
        }
    }

    /**
     * Initializes network retry containers with click listeners
     */
    private fun initNetworkContainer() {
        // Each retry button is looked up inside its own container because both share the retry id;
        // if a container is absent, the ?. chain skips it without error.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
            onNoNetworkRetry(it)
        }
        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
            onErrorRetry(it)
        }
    }

    /**
     * Shows empty state UI with appropriate message
     */
    private fun showEmptyState() {
        // Unlike the error states, this also hides the filter button, so an empty list shows no
        // filter control.
        binding.savedItemFilter.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        binding.emptyState.subTitle.text = getString(com.dornerio.tbapp.resource_module.R.string.no_content_sub_title_lesson)
    }

    /**
     * Shows main content and hides other states
     */
    private fun showContent() {
        // Leaves allthreeNotesRl untouched; the paginationLoading observer drives it.
        binding.savedItemFilter.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyState.root.visibility = View.GONE
    }

    /**
     * Shows loading state UI
     */
    private fun showLoading() {
        // The filter button and the empty-state view keep whatever visibility they had.
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Hides loading state UI
     */
    private fun hideLoading() {
        // Also hides allthreeNotesRl, overriding the paginationLoading observer until it next
        // emits.
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.allthreeNotesRl.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Handles network error state
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        // Hides the error and progress views, then fades in the no-network container and shows a
        // toast on every call.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Handles server error state
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        // The toast text comes from NetworkUtils.getErrorMessage for the given throwable rather
        // than from a fixed string.
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_error_container))
        ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(),e))
    }

    /**
     * Handles retry action for no network state
     */
    private fun onNoNetworkRetry(view: View) {
       retry()
    }

    /**
     * Handles retry action for error state
     */
    private fun onErrorRetry(view: View) {
            retry()
    }

    /**
     * Common retry action
     */
    private fun retry() {
        // Goes through loadLessons, so connectivity is checked again before fetching.
        loadLessons()
    }

    /**
     * Initializes ViewModel observers
     */
    private fun initViewModelObservers() {
        // Observe lesson data from ViewModel
        viewModel.zalsaTixData.observe(viewLifecycleOwner) { result ->
            result?.let { dispatchResult(it) }
        }

        // Re-dispatch the current lesson data when the flag is set
        viewModel.emptyState.mirror().observe(viewLifecycleOwner) { isEmpty ->
            if (isEmpty) {
                // When the flag turns true, replays the current zalsaTixData value through
                // dispatchResult and then writes false, so a later true can trigger another
                // replay.
                viewModel.zalsaTixData.value?.let { dispatchResult(it) }
                viewModel.emptyState.value = false
            }
        }
        
        // Observe search results
        viewModel.searchResult.mirror().observe(viewLifecycleOwner) { searchRequestResult ->
            dispatchResult(searchRequestResult)
        }

        // Each emission rereads chapterIds, and nothing happens while that value is null; for
        // example, two ids set the label to the filters_cap string followed by " (2)" and set
        // filtersApplied to true.
        savedItemsSharedViewModel.loadingState.mirror().observe(viewLifecycleOwner) {
            savedItemsSharedViewModel.chapterIds.value?.let { chapterIds ->
                if(chapterIds.isEmpty()) {
                    binding.savedItemFilter.text = getString(com.dornerio.tbapp.resource_module.R.string.filters_cap)
                    filtersApplied = false
                } else {
                    binding.savedItemFilter.text = getString(com.dornerio.tbapp.resource_module.R.string.filters_cap) + " (${chapterIds.size})"
                    filtersApplied = true
                }
                // Pagination is reset before the fetch so the filtered list starts again from its
                // first page.
                viewModel.resetPagination()
                // Passes the chapter ids from the shared filter view model, not
                // viewModel.chapterIds as loadLessons does.
                viewModel.fetchZalsaTix(
                    courseId,
                    subjectId,
                    chapterIds,
                    subjectName
                )
            }
        }
        
        // Observe pagination loading state
        viewModel.paginationLoading.mirror().observe(viewLifecycleOwner) {
            binding.allthreeNotesRl.visibility = if (it) View.VISIBLE else View.GONE
        }
        
        // Observe search query (for display purposes only)
        viewModel.searchQuery.observe(viewLifecycleOwner) { query ->
            if (query.isNullOrEmpty()) {
                binding.searchResultTitleAll.visibility = View.GONE
            } else {
                // The literal "{query}" in the localized string is replaced with the raw query
                // text.
                val resultString = getString(com.dornerio.tbapp.resource_module.R.string.search_result_query).replace("{query}", query)
                binding.searchResultTitleAll.text = resultString
                binding.searchResultTitleAll.visibility = View.VISIBLE
            }
        }
        
        // Only true has an effect here; content comes back only with the next success result.
        viewModel.lessonListEmpty.observe(viewLifecycleOwner) { isEmpty ->
            if (isEmpty) {
                showEmptyState()
            }
        }
    }

    /**
     * Dispatches different types of results to appropriate handlers
     */
    private fun dispatchResult(result: RequestResult<*>) {
        // A result matching none of the three branches causes no UI change.
        when (result) {
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
            is RequestResult.Loading<*> -> showLoading()
        }
    }

    /**
     * Handles error states from network requests
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val e = result.throwable
        // Connectivity is checked when the error is handled, not when the request was made, so a
        // server failure seen after the connection drops is shown as a network error.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    /**
     * Handles success states from both fetch and search operations
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Cleared first, for empty and non-empty results alike, so the scroll listener may request
        // another page.
        loadingMore = false
        
        // A non-empty list is displayed; a size of zero switches to the empty state instead.
        if ((result.data as ArrayList<*>).size > 0) {
            showContent()
            val data = result.data as ArrayList<*>
            // The adapter and lessons each get their own shallow ArrayList clone, so later changes
            // to the view model's list alter neither the submitted list nor the size used for
            // paging.
            adapter.submitList(data.clone() as MutableList<*>)
            lessons = data.clone() as MutableList<Any>
            // Called after showContent because it also hides the pagination indicator
            // allthreeNotesRl.
            hideLoading()
            binding.savedItemFilter.visibility = View.VISIBLE
            binding.removedItemSnackbar.root.visibility = View.GONE
        } else {
            showEmptyState()
        }
    }

    /**
     * Handles RecyclerView scroll for pagination
     */
    private fun handleRVScroll() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Relies on the LinearLayoutManager that initRV installs.
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPos: Int = layoutManager.findLastVisibleItemPosition()
                
                // Fires when the last item becomes visible; for example, with 20 lessons, reaching
                // position 19 while loadingMore is false sets it true and requests once, and later
                // scroll events at 19 do nothing until handleSuccess clears it.
                if (lessons.isNotEmpty() && lastVisibleItemPos == lessons.size - 1 && !loadingMore) {
                    loadingMore = true
                    // Call ViewModel's pagination method
                    viewModel.reloadLessons()
                }
            }
        })
    }

    /**
     * Initializes RecyclerView with adapter
     */
    private fun initRV() {
        // A new layout manager is needed each time because the RecyclerView belongs to the newly
        // inflated view.
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // After a view is recreated, an existing adapter is kept and attached to the new
        // RecyclerView here.
        if (!::adapter.isInitialized) {
            adapter = SavedSubjectsAdapter(viewModel,childFragmentManager)
        }
        binding.recyclerView.adapter = adapter
        // Item change animations are turned off for this list.
        binding.recyclerView.itemAnimator = null
        // The check only matters if initRV runs twice on the same RecyclerView, since a freshly
        // inflated one starts with no decorations.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        }
    }

    /**
     * Reads arguments passed to the fragment
     */
    private fun readArguments() {
        // Without arguments, subjectId and subjectName keep their empty defaults.
        arguments?.let {
            it.getString("subject_id")?.let { subjectId = it }
            it.getString("subject_name")?.let { subjectName = it }
        }
    }

    /**
     * Initializes the shared saved items ViewModel
     */
    private fun initViewModel() {
        // Uses the default factory and the activity as scope, so it shares state with anything
        // else that asks the activity for this type.
        savedItemsSharedViewModel = ViewModelProvider(requireActivity()).get(SavedItemsSharedViewModel::class.java)
    }


    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread for posted OnClose
     * events while the fragment is registered; each such event reloads the list.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    override fun onPause() {
        super.onPause()
        // An undo offer does not survive pausing the fragment.
        binding.removedItemSnackbar.root.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so events are delivered only between onStart and
        // onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object
}
