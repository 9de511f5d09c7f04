/*
 * Shows the results of a lesson search, reading the query and results from a view model that is
 * scoped to the hosting activity. When the view is created, init reads the arguments, builds the
 * list and registers observers. fetchSearchResults then asks the view model for a search. Every
 * result from zalsaTixData, searchResult and the emptyState replay goes through dispatchResult,
 * which switches among the loading, list, empty, no-network and server-error views. Between
 * onStart and onStop the fragment is registered on EventBus, so an OnClose event runs the search
 * again.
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
import com.dornerio.tbapp.base.utils.ToastUtils
import app.extensions.mirror
import app.saveditems.SavedItemsSharedViewModel
import app.zalsatix.ZalsaTixSharedViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.setOnSafeClickListener
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.saved_notes.savedItemFilter.common.SavedItemsFilterBottomSheetFragment
import databinding.FragmentSavedLessonListBinding
import app.zalsatix.ZalsaTixViewModelFactory as SavedLessonsViewModelFactory
import app.unenrolled.ItemSpacingDecoration
import app.saved.items.SavedItemsAdapter as SavedSubjectsAdapter
import de.greenrobot.event.EventBus

class SavedLessonSearchFragment : BaseFragment() {

    /**
     * Created once in initRV and kept across view recreations; handleSuccess gives it a copy of
     * each non-empty result list.
     */
    private lateinit var adapter: SavedSubjectsAdapter

    private var loading = false
    private var searchActive = false
    private var items = mutableListOf<Any>()
    private var subjectId = ""
    private var subjectName = ""
    private var defaultName = BaseUiModule.localeManager.getLanguage()

    /**
     * Built on first access with the activity as owner, so it is shared with the activity and any
     * fragment that asks for the same type from it; it needs the fragment to be attached at that
     * moment.
     */
    val viewModel: ZalsaTixSharedViewModel by lazy {
        ViewModelProvider(
            requireActivity(), SavedLessonsViewModelFactory(
                resources
            )
        ).get(ZalsaTixSharedViewModel::class.java)
    }

    private lateinit var binding: FragmentSavedLessonListBinding
    /**
     * Set in initViewModel from the same activity scope.
     */
    private lateinit var sharedViewModel: SavedItemsSharedViewModel

    companion object {
        /**
         * The bundle becomes the arguments; readArguments looks for the "subject_id" and
         * "subject_name" keys in it.
         */
        fun newInstance(bundle: Bundle): SavedLessonSearchFragment {
            val fragment = SavedLessonSearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater, com.dornerio.tbapp.saved_module.R.layout.fragment_saved_lesson_list, container, false,
        )
        return binding.root
    }

    /**
     * EventBus finds this handler by its onEventMainThread name and runs it on the main thread,
     * but only while the fragment is registered between onStart and onStop.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    override fun onPause() {
        super.onPause()
        // Hides the undo snackbar so it is not still showing when the fragment comes back.
        binding.removedItemSnackbar.root.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs first so that the adapter and observers exist before fetchSearchResults starts
        // a request whose results they handle.
        init()
        fetchSearchResults()
        setupClickListeners()
        initNetworkContainer()
        (activity as ZalsaTixActivity).expandSearchView()
    }

    fun setSearchActive(isActive: Boolean) {
        searchActive = isActive
    }

    /**
     * Used after a non-empty result: it clears every loading and error indicator, including the
     * pagination bar, and shows the list.
     */
    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.paginationProgressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Order matters here: initRV must set the adapter before the observers are registered, because
     * a LiveData that already holds a value delivers it on observe, and handleSuccess uses the
     * adapter.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        showResults()
    }

    /**
     * Both included error layouts have their own retry button, and both buttons run the same
     * search again; if the view is null, no listener is set.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    private fun initRV() {
        // A new layout manager is set on each call because each view recreation brings a new
        // RecyclerView.
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager

        // The adapter and spacing decoration are created only once, so a view recreation does not
        // create a second adapter or stack spacing; each new view gets the adapter.
        if (!::adapter.isInitialized) {
            adapter = SavedSubjectsAdapter(viewModel, childFragmentManager)
        }
        binding.recyclerView.adapter = adapter

        // With no item animator, list updates from submitList show without change animations.
        binding.recyclerView.itemAnimator = null
        // The count check keeps a single spacing decoration if this runs more than once on the
        // same RecyclerView.
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(
                requireContext()
            )
        )
        binding.savedItemFilter.visibility = View.GONE
    }

    private fun initViewModel() {
        sharedViewModel = ViewModelProvider(requireActivity()).get(SavedItemsSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // A null value is skipped, so only real results change the views.
        viewModel.zalsaTixData.observe(viewLifecycleOwner) { result ->
            if (result != null) dispatchResult(result)
        }
        // emptyState is a one-shot signal: the last zalsaTixData result is dispatched again,
        // then the flag is reset to false so the same emptiness is not replayed on the next
        // observation.
        viewModel.emptyState.mirror().observe(viewLifecycleOwner) { emptyState ->
            if (emptyState) {
                (viewModel.zalsaTixData.value as RequestResult<*>?)?.let { dispatchResult(it) }
                viewModel.emptyState.value = false
            }
        }
        viewModel.searchResult.mirror().observe(viewLifecycleOwner) { requestResult ->
            dispatchResult(requestResult)
        }
        // The pagination spinner follows the loading value, which turns false after a page or a
        // failure.
        viewModel.paginationLoading.mirror().observe(viewLifecycleOwner) {
            binding.paginationProgressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        // A null or empty query hides the label; otherwise the {query} placeholder in the string
        // resource is replaced, so a search for "cell" puts cell at that spot.
        viewModel.searchQuery.observe(viewLifecycleOwner) { query: String? ->

            when {
                query.isNullOrEmpty() -> binding.searchResultTv.visibility = View.GONE
                else -> {
                    binding.searchResultTv.text = getString(
                        com.dornerio.tbapp.resource_module.R.string.search_result_query
                    ).replace(
                        "{query}",
                        query
                    )
                    binding.searchResultTv.visibility = View.VISIBLE
                }
            }
        }

        // Only true is acted on; false leaves the current views as they are.
        viewModel.lessonListEmpty.observe(viewLifecycleOwner) { isListEmpty: Boolean ->

            when {
                isListEmpty -> showEmptyState()
            }
        }
    }

    /**
     * Unlike hideLoading, this also hides the empty-state layout but leaves the pagination bar
     * alone.
     */
    private fun showResults() {
        binding.recyclerView.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyStateLayout.root.visibility = View.GONE
    }

    private fun readArguments() {
        // A missing key keeps the empty-string default.
        arguments?.getString("subject_id")?.let { subjectId = it }
        arguments?.getString("subject_name")?.let { subjectName = it }
    }

    private fun setupClickListeners() {
        binding.savedItemFilter.setOnSafeClickListener {
            // The filter sheet gets the subject id from the arguments and the item type "Lesson";
            // the tag identifies the sheet in the child fragment manager.
            SavedItemsFilterBottomSheetFragment.newInstance(
                subjectId,
                "Lesson"
            ).show(
                childFragmentManager,
                "SavedItemsFilterBottomSheetFragment"
            )
        }
        binding.removedItemSnackbar.undoIv.setOnSafeClickListener {
            viewModel.restoreLesson()
        }
    }

    /**
     * Shows only the no-network container, fades it in and shows a fixed no-network toast.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        )
        ToastUtils.show(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        )
        // The toast text comes from NetworkUtils and depends on the throwable, unlike the fixed
        // text used in onNetworkError.
        val errorMessage = NetworkUtils.getErrorMessage(
            requireContext(),
            throwable
        )
        ToastUtils.show(
            requireContext(),
            errorMessage
        )
    }

    /**
     * Each observer sends its results through here, so the visible state follows whichever
     * LiveData emitted last.
     */
    private fun dispatchResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(requestResult)
            is RequestResult.Error -> handleError(requestResult)
        }
    }

    /**
     * Runs the search again with the query the view model holds now.
     */
    private fun retry() {
        fetchSearchResults()
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        // Connectivity is checked when the error is handled, not when the request failed. If the
        // device is online, the server-error view is shown; if offline, the no-network view.
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Hides the list, the filter button, the loaders and both error containers, then shows the
     * empty layout with the lesson subtitle.
     */
    private fun showEmptyState() {
        binding.savedItemFilter.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyStateLayout.root.visibility = View.VISIBLE
        binding.emptyStateLayout.subtitleTv.text =
            getString(com.dornerio.tbapp.resource_module.R.string.no_content_sub_title_lesson)
    }

    /**
     * Hides the list while the full-screen progress indicator is showing.
     */
    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * The data is cast to ArrayList, so any other type throws here. With three items the list is
     * shown and filled; with zero the empty state is shown instead.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        loading = false
        if ((result.data as ArrayList<*>).size > 0) {
            showResults()
            // The adapter gets a shallow ArrayList copy, and items gets a separate one, so a later
            // change to the source list changes neither of them.
            adapter.submitList((result.data as ArrayList<Any>).clone() as MutableList<Any>)
            items = (result.data as ArrayList<Any>).clone() as MutableList<Any>
            hideLoading()
            // New results also hide the undo snackbar from a previous removal.
            binding.removedItemSnackbar.root.visibility = View.GONE
        } else {
            showEmptyState()
        }
    }

    fun fetchSearchResults() {
        // When offline, no request is made and this path emits no result, so the views stay as
        // they were.
        if (!NetworkUtils.isConnected(requireContext())) return
        // The query is read from the view model's current value; a null or empty query sends
        // nothing.
        val query = viewModel.searchQuery.value as String?
        if (!query.isNullOrEmpty()) {
            viewModel.searchLessons(
                searchedString = query,
                subjectId = ""
            )
        }
    }
}
