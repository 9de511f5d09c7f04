/*
 * Shows a bottom sheet listing a subject's chapters, from which the user picks chapters to filter
 * saved items. The sheet reads its subject id from the fragment arguments, shares an
 * activity-scoped SavedQuestionsViewModel with the hosting screen, and asks it to fetch the
 * chapters. Results arrive through LiveData observed with the view lifecycle, and handleResult
 * sends the loading, success and error states to methods that switch the progress, error and list
 * views. Chapter selection lives in the view model, which the adapter is also given, so the clear
 * button, the title count and the apply button all work on that shared state.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedItemFilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.base_question.R as BaseQuestionR
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.base.utils.ToastUtils
import databinding.SavedItemsFilterBinding
import app.saved.chapters.SavedItemAdapter as SavedItemsAdapter
import app.saveditems.SavedQuestionsViewModel

/**
 * Must be created through newInstance: without arguments, subjectId stays empty and the empty id
 * is what gets fetched.
 */
class SavedItemsFilterBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so the same instance, holding the same selection, is seen by the
     * screen that opened the sheet.
     */
    private lateinit var savedQuestionsSharedViewModel: SavedQuestionsViewModel
    lateinit var binding: SavedItemsFilterBinding
    private lateinit var adapter: SavedItemsAdapter
    /**
     * Both fields keep their empty default when the matching argument is missing.
     */
    private var subjectId = ""
    private var savedItemType = ""

    companion object {
        /**
         * The default puts an empty string under saved_item_type, so parseArguments always finds a
         * non-null value for it.
         */
        fun newInstance(subjectId: String, savedItemType: String = ""): SavedItemsFilterBottomSheetFragment {
            val fragment = SavedItemsFilterBottomSheetFragment()
            val args = Bundle().apply {
                putString("subject_id", subjectId)
                putString("saved_item_type", savedItemType)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Undoes both showLoading and the error states: it hides every overlay and brings back the
     * list and the bottom bar controls.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.apply { visibility = View.GONE }
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            visibility = View.GONE
        }
        binding.recyclerView.visibility = View.VISIBLE
        binding.applyFiltersMb.visibility = View.VISIBLE
        binding.clearAll.visibility = View.VISIBLE
        binding.bottomBar.bottomBarView.visibility = View.VISIBLE
    }

    /**
     * Order matters: the view model must exist before the adapter is built with it, and the
     * adapter must be set before an observer can deliver a Success, or onSuccess would touch an
     * uninitialized lateinit.
     */
    private fun init() {
        parseArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
    }

    private fun initRV() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The guard keeps one adapter for the fragment's life. If the view is recreated, the
        // existing adapter is not attached to the new RecyclerView.
        if (!::adapter.isInitialized) {
            adapter = SavedItemsAdapter(savedQuestionsSharedViewModel)
            binding.recyclerView.adapter = adapter
        }
    }

    private fun initViewModel() {
        savedQuestionsSharedViewModel =
            ViewModelProvider(requireActivity()).get(SavedQuestionsViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // LiveData replays its latest value to a new observer, so a result from an earlier fetch
        // can be rendered before the new request in onViewCreated reports back.
        savedQuestionsSharedViewModel.subjectChaptersResult.observe(
            viewLifecycleOwner,
            { handleResult(it) }
        )
        savedQuestionsSharedViewModel.selectedChapters.observe(viewLifecycleOwner, {
            // With three chapters selected, the title reads "Filters (3 Selected)". It updates
            // whenever the shared selection changes, including after Clear all.
            binding.filterTitle.text = "Filters (${it.size} Selected)"
        })
    }

    private fun parseArguments() {
        arguments?.getString("subject_id")?.let {
            subjectId = it
        }
        arguments?.getString("saved_item_type")?.let {
            savedItemType = it
        }
    }

    private fun setupClickListeners() {
        ViewUtils.setOnSafeClickListener(binding.crossIv) {
            dismiss()
        }
        ViewUtils.setOnSafeClickListener(binding.clearAll) {
            savedQuestionsSharedViewModel.clearChapterSelection()
        }
        ViewUtils.setOnSafeClickListener(binding.applyFiltersMb) {
            // The flag is set on the shared view model before dismiss, so it is already in place
            // when the sheet closes.
            savedQuestionsSharedViewModel.chapterSelectionFlag.value = true
            dismiss()
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            visibility = View.VISIBLE
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
        // Apply and clear are hidden with INVISIBLE rather than GONE, so the bottom bar keeps its
        // layout while no chapter list is shown. They are made visible again in hideLoading.
        binding.applyFiltersMb.visibility = View.INVISIBLE
        binding.clearAll.visibility = View.INVISIBLE
        binding.bottomBar.bottomBarView.visibility = View.INVISIBLE
        // The listener is set again on every error. setOnClickListener replaces the old one, so
        // repeated errors don't stack retries.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(BaseQuestionR.id.retry)?.setOnClickListener {
                retry()
            }
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            visibility = View.VISIBLE
        }
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_error_container))
        // Unlike the network case, the toast text comes from the throwable instead of a fixed
        // string.
        val error = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), error)
        binding.applyFiltersMb.visibility = View.INVISIBLE
        binding.clearAll.visibility = View.INVISIBLE
        binding.bottomBar.bottomBarView.visibility = View.INVISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(BaseQuestionR.id.retry)?.setOnClickListener {
                retry()
            }
    }

    private fun fetchChapters() {
        savedQuestionsSharedViewModel.fetchSubjectChapters(subjectId)
    }

    /**
     * The when covers Loading, Success and Error, and each branch only updates the views for that
     * state.
     */
    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onLoading()
            }
            is RequestResult.Success -> {
                onSuccess(result)
            }
            is RequestResult.Error -> {
                onError(result)
            }
        }
    }

    private fun onError(error: RequestResult.Error<Any>) {
        val throwable = error.throwable
        // A connected device means the failure came from the server side
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun retry() {
        // Re-runs the same fetch. The next result reaches handleResult through the observer that
        // is already registered, so no new wiring is needed.
        fetchChapters()
    }

    private fun onLoading() {
        showLoading()
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.apply {
            visibility = View.VISIBLE
        }
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            visibility = View.GONE
        }
        // Only the list is hidden. The buttons keep the state from the last success or error until
        // hideLoading or an error handler changes them.
        binding.recyclerView.visibility = View.INVISIBLE
    }

    private fun onSuccess(success: RequestResult.Success<Any>) {
        // The success data must be a MutableList, and any other type fails at this cast.
        // notifyDataSetChanged then forces a full redraw, even when the submitted list is the same
        // instance the adapter already holds.
        adapter.submitList(success.data as MutableList<*>)
        adapter.notifyDataSetChanged()
        hideLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_saved_items_filter,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding exists, because every step below reads binding views or
        // viewLifecycleOwner.
        init()
        fetchChapters()
        setupClickListeners()
    }
}
