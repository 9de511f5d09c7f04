/*
 * Shows search results over saved notes: it reads subject arguments, binds to the activity-scoped
 * SavedNotesSharedViewModel and switches between loading, list, empty, no-network and server-error
 * views as results arrive. onViewCreated first builds the views, view models and observers, then
 * calls loadData, which starts viewModel.searchNotes with the shared query. The retry buttons and
 * an EventLessonExplore.OnClose event both run the search again. EventBus delivery is limited to
 * the span between onStart and onStop.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedDrariRo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.savedItemFilter.common.SavedItemsFilterBottomSheetFragment
import databinding.SavedLessonListBinding
import app.extensions.mirror
import app.saved.items.SavedItemsViewModelFactory as SavedLessonsViewModelFactory
import app.unenrolled.ItemSpacingDecoration
import app.saved.items.SavedItemsAdapter as SavedSubjectsAdapter
import app.saveditems.SavedItemsSharedViewModel
import app.saveditems.SavedNotesSharedViewModel
import com.dornerio.tbapp.base.utils.AnimationUtils2 as AnimationUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import de.greenrobot.event.EventBus

class SavedDrariRoSearchFragment : BaseFragment() {

    private lateinit var binding: SavedLessonListBinding
    private lateinit var savedItemsViewModel: SavedItemsSharedViewModel
    private lateinit var adapter : SavedSubjectsAdapter

    private var isLoading = false
    private var isVisibleToUser = false

    /**
     * Stays empty unless the arguments bundle holds "subject_id"; it is passed to the filter
     * bottom sheet.
     */
    private var subjectId = ""
    private var subjectName = ""
    private var locale = BaseUiModule.localeManager.getLanguage()

    /**
     * Scoped to the activity, so the query and results are shared with other fragments of the same
     * activity; the first access is in initRV, after the fragment is attached, as requireActivity
     * needs.
     */
    val viewModel: SavedNotesSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), SavedLessonsViewModelFactory(resources))[SavedNotesSharedViewModel::class.java]
    }

    /**
     * Holds a shallow copy of the last non-empty result list; it is reassigned on each successful
     * non-empty search.
     */
    private var items: MutableList<Any> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_saved_lesson_list,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run before loadData, because loadData reads viewModel.searchQuery and the
        // result observers should already be in place.
        init()
        loadData()
        setupClickListeners()
        initNetworkContainer()
    }

    /**
     * Unlike showContent, this also hides loadingPlaceholder and leaves emptyState alone;
     * handleSuccess calls showContent first, so emptyState is already hidden by then.
     */
    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.loadingPlaceholder.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        // Until the first result arrives, the list is shown and every status panel is hidden.
        showContent()
    }

    private fun initNetworkContainer() {
        // Both retry buttons go through the same debounced path, so quick repeated taps don't
        // start several searches.
        binding.noNetworkState.retry.setDebouncedClickListener {
            retry()
        }

        binding.errorState.retry.setDebouncedClickListener {
            retry()
        }
    }

    private fun initRV() {
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        // The adapter is created once and reused when the view is recreated
        if (!::adapter.isInitialized) {
            adapter = SavedSubjectsAdapter(viewModel, childFragmentManager)
        }
        binding.recyclerView.adapter=adapter
        // Removing the item animator turns off change animations when a new list is submitted.
        binding.recyclerView.itemAnimator = null
        // The guard keeps a single spacing decoration on the RecyclerView even if initRV runs
        // again.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        }
        binding.savedItemFilter.visibility = View.GONE

    }

    private fun initViewModel() {
        savedItemsViewModel = ViewModelProvider(requireActivity())[SavedItemsSharedViewModel::class.java]
    }

    private fun initViewModelObservers() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a stale binding.
        viewModel.searchResult.mirror().observe(viewLifecycleOwner) {
            handleResult(it)
        }

        viewModel.searchQuery.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                binding.searchResultText.visibility = View.GONE
            } else {
                // The literal "{query}" placeholder is replaced case-sensitively; a template
                // "Results for {query}" with query "cells" becomes "Results for cells".
                binding.searchResultText.text = getString(com.dornerio.tbapp.resource_module.R.string.search_result_query)
                    .replace("{query}", it, false)
                binding.searchResultText.visibility = View.VISIBLE
            }
        }

        viewModel.notesEmptyState.observe(viewLifecycleOwner) {
            // A false value changes nothing; the list only comes back when the next non-empty
            // search result arrives.
            if (it) {
                showEmptyState()
            }
        }
    }

    private fun showContent() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.emptyState.root.visibility = View.GONE
    }

    private fun readArguments() {
        arguments?.getString("subject_id")?.let {
            subjectId = it
        }
        arguments?.getString("subject_name")?.let {
            subjectName = it
        }
    }

    private fun setupClickListeners() {
        binding.savedItemFilter.setDebouncedClickListener {
            // A missing subject_id argument leaves subjectId empty, and that empty value is passed
            // here; the item type is always "Lesson".
            SavedItemsFilterBottomSheetFragment.newInstance(subjectId, "Lesson")
                .show(childFragmentManager, "SavedItemsFilterBottomSheetFragment")
        }
    }

    private fun handleResult(result: RequestResult<*>) {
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

    /**
     * Shows the no-network panel and hides the server-error panel, then fades the panel in and
     * shows a toast.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        binding.progressBar.visibility = View.GONE

        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils.fadeInIfNotNull(binding.noNetworkState.container)
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows the server-error panel, and its toast message comes from NetworkUtils.getErrorMessage
     * for this throwable.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        binding.progressBar.visibility = View.GONE

        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils.fadeInIfNotNull(binding.errorState.container)
        val message = NetworkUtils.getErrorMessage(requireContext(), e)
        ToastUtils.showToast(
            requireContext(),
            message
        )
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val e = error.throwable
        // The panel is chosen by connectivity at the moment of the error, not by exception type:
        // if the device is online, the failure counts as a server error.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }

    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        this.isLoading = false

        // The success payload must be an ArrayList, or the cast throws; a list of size 0 leads to
        // the empty state instead.
        if ((success.data as ArrayList<*>).size > 0) {
            showContent()
            val dataArrayList = success.data as ArrayList<*>
            // ArrayList.clone gives a shallow copy, so the adapter and items each get their own
            // list object, separate from the view model's data.
            adapter.submitList(dataArrayList.clone() as MutableList<*>)

            items = dataArrayList.clone() as MutableList<Any>
            hideLoading()
            binding.overlayLayout.root.visibility = View.GONE
        } else {
            showEmptyState()
        }
    }

    private fun retry() {
        loadData()
    }

    private fun showEmptyState() {
        // The filter button, recycler and every other status panel are hidden, so only the
        // empty-state view remains visible.
        binding.savedItemFilter.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        binding.emptyState.subtitleText.text = getString(com.dornerio.tbapp.resource_module.R.string.no_content_sub_title_notes)
    }

    /**
     * emptyState and loadingPlaceholder are left unchanged here.
     */
    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE

        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means onEventMainThread only receives
        // events while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Does nothing when offline or when the shared query is null or empty; it shows no panel by
     * itself in those cases, so the current views stay as they are.
     */
    fun loadData() {
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            val query = viewModel.searchQuery.value
            if (!query.isNullOrEmpty()) {
                viewModel.searchNotes(query, "")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The overlay is hidden whenever the fragment pauses, so it is not still showing when the
        // user returns.
        binding.overlayLayout.root.visibility = View.GONE
    }


    /**
     * EventBus calls this on the main thread for each OnClose event posted while the fragment is
     * started; it reruns the current search.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    fun setVisibleToUser(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
    }

    companion object {
        /**
         * The bundle is used as the fragment's arguments; readArguments reads "subject_id" and
         * "subject_name" from it.
         */
        fun newInstance(bundle: Bundle) = SavedDrariRoSearchFragment().apply {
            arguments = bundle
        }
    }
}
