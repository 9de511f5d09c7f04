/*
 * Shows a bottom sheet that lists chapters to select as a filter for saved items, using a view
 * model shared with the hosting activity. On view creation it reads the subject id and saved item
 * type from its arguments, gets the shared view model, attaches the list adapter and starts
 * observing, then asks the view model to load chapters. Each chaptersResult emission goes to a
 * loading, success or error handler, which switches between the progress, no-network and
 * server-error containers and the list. Selection changes update the title count, and the apply
 * and clear buttons act on the same view model.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedItemFilter.common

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
import com.dornerio.tbapp.base.utils.onClick
import com.dornerio.tbapp.base_question.R.id as BaseQuestionIdResources
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.tbapp.base.utils.ToastUtils
import app.saved.chapters.SavedItemAdapter
import app.saveditems.SavedItemsSharedViewModel
import databinding.SavedItemsFilterBinding

class SavedItemsFilterBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: SavedItemsFilterBinding
    /**
     * Scoped to the activity, so the selection and loading flag outlive the dismissed sheet and
     * are shared with the screen that opened it.
     */
    private lateinit var viewModel: SavedItemsSharedViewModel
    /**
     * initRV builds the adapter only when it is not yet initialized, so a recreated view on the
     * same fragment reuses the adapter and its list.
     */
    private lateinit var adapter: SavedItemAdapter

    /**
     * Both stay empty when arguments are missing or lack the key, and are passed unchanged to
     * loadSubjectChapters.
     */
    private var subjectId = ""
    private var savedItemType = ""

    /**
     * Reverses showLoading and also undoes the INVISIBLE state the error handlers put on the
     * buttons and content view, so a successful retry restores the full sheet.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.savedItemsRv.visibility = View.VISIBLE
        binding.applyFiltersMb.visibility = View.VISIBLE
        binding.clearAll.visibility = View.VISIBLE
        binding.includedLayout.contentView.visibility = View.VISIBLE
    }

    /**
     * Arguments must be read before loadData uses them, and the view model must exist before the
     * adapter and observers refer to it.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
    }

    private fun initRV() {
        binding.savedItemsRv.layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )

        if (!::adapter.isInitialized) {
            adapter = SavedItemAdapter(
                viewModel
            )
            binding.savedItemsRv.adapter = adapter
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(
            SavedItemsSharedViewModel::class.java
        )
    }

    /**
     * Bound to viewLifecycleOwner, so these observers stop when the sheet's view is destroyed and
     * are registered again on the next onViewCreated.
     */
    private fun initViewModelObservers() {
        viewModel.chaptersResult.observe(
            viewLifecycleOwner
        ) {
            dispatchResult(it)
        }

        viewModel.chapterIds.observe(viewLifecycleOwner) {
            // For example, three selected ids give the title "Filters (3 Selected)".
            binding.filterTitleTv.text = "Filters (${it.size} Selected)"
        }
    }

    private fun readArguments() {
        arguments?.run {
            getString("subject_id")?.let { subjectId = it }
            getString("saved_item_type")?.let { savedItemType = it }
        }
    }

    private fun setupClickListeners() {
        binding.crossIv.onClick {
            dismiss()
        }

        binding.clearAll.onClick {
            viewModel.clearSelection()
        }

        // Sets the shared loadingState before closing, so observers in the host can react once the
        // filter is applied.
        binding.applyFiltersMb.onClick {
            viewModel.loadingState.value=true
            dismiss()
        }
    }

    /**
     * Fades in the no-network container and hides the error container and spinner. It shows a
     * fixed toast and makes the buttons and content INVISIBLE rather than GONE, so they keep their
     * space in the layout. The retry text inside the container reloads chapters.
     */
    private fun onNetworkError( throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.GONE

        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(),
            this.getString(R.string.network_not_found)
        )
        binding.applyFiltersMb.visibility = View.INVISIBLE
        binding.clearAll.visibility = View.INVISIBLE
        binding.includedLayout.contentView.visibility = View.INVISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.findViewById<TextView>(
            BaseQuestionIdResources.retry
        )?.setOnClickListener {
            retry()
        }
    }

    /**
     * Follows the same steps as onNetworkError, but shows the server-error container and a toast
     * built from the throwable by NetworkUtils.getErrorMessage.
     */
    private fun onServerError( throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE

        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_error_container))
        val networkError: String = NetworkUtils.getErrorMessage(
            requireContext(),
            throwable
        )
        ToastUtils.showToast(requireContext(), networkError)
        binding.applyFiltersMb.visibility = View.INVISIBLE
        binding.clearAll.visibility = View.INVISIBLE
        binding.includedLayout.contentView.visibility = View.INVISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.findViewById<TextView>(
            BaseQuestionIdResources.retry
        )?.setOnClickListener {
            retry()
        }
    }

    private fun loadData() {
        viewModel.loadSubjectChapters(subjectId, savedItemType)
    }

    /**
     * Routes each chaptersResult emission to a handler chosen by its RequestResult subtype.
     */
    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading ->
                onLoading()
            is RequestResult.Success ->
                handleSuccess(result)
            is RequestResult.Error ->
                handleError(result)
        }
    }

    /**
     * Connectivity is checked when the error arrives, not when the request started.
     */
    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        // With a connection the failure came from the server, otherwise from the network
        when (NetworkUtils.isNetworkAvailable(requireContext())) {
            true -> onServerError(throwable)
            false -> onNetworkError(throwable)
        }
    }

    private fun retry() {
        loadData()
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * Only the list is hidden here; the buttons and content view keep whatever visibility they
     * already had.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE

        binding.savedItemsRv.visibility = View.INVISIBLE
    }

    /**
     * Treats the data as a MutableList and submits the whole list. notifyDataSetChanged then
     * redraws every row, after which hideLoading reveals the list and controls.
     */
    private fun handleSuccess(success: RequestResult.Success<*>) {
        val items = success.data as MutableList<*>
        adapter.submitList(items)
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
            com.dornerio.tbapp.saved_module.R.layout.fragment_saved_items_filter,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run before loadData, and click listeners are attached only after the binding
        // and view model exist.
        init()
        loadData()
        setupClickListeners()
    }

    companion object {
        /**
         * Stores both values under the same keys readArguments reads. Fragment arguments are kept
         * across recreation, so the values come back after a configuration change.
         */
        fun newInstance(
            subjectId: String,
            savedItemType: String,
        ): SavedItemsFilterBottomSheetFragment {
            return SavedItemsFilterBottomSheetFragment().apply {
                val args = Bundle()
                args.putString("subject_id", subjectId)
                args.putString("saved_item_type", savedItemType)
                arguments = args
            }
        }
    }
}
