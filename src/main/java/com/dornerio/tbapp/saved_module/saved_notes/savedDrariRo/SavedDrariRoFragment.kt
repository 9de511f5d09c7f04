/*
 * Loads the saved note subjects for the current language through a view model shared with the host
 * activity, and shows one of several states: loading, list, empty, no network or server error.
 * onViewCreated runs init, whose steps all touch the binding, so they depend on onCreateView
 * having inflated it. Each RequestResult from subjectsResult is routed to a single view-state
 * method. The refresh signal only scrolls the list back to the top.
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
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.saved_module.R

import com.dornerio.tbapp.base.utils.ToastUtils

import ej0.SavedDrariRoBinding

import app.saveditems.SavedNotesSharedViewModel

import app.saved.items.SavedItemSpacing
import app.saved.items.SavedItemsAdapter

class SavedDrariRoFragment : BaseFragment() {
    private lateinit var binding: SavedDrariRoBinding
    /**
     * Created on the first non-empty success and reused for every later result.
     */
    private var adapter: SavedItemsAdapter? = null
    private var sourceId = ""
    private lateinit var savedNotesSharedViewModel: SavedNotesSharedViewModel



    companion object Factory {
        fun create(): SavedDrariRoFragment =
            SavedDrariRoFragment()
    }

    /**
     * sourceId is read once, when the fragment is constructed, and later passed to
     * getSavedNotesSubjectsOnline, so a language change after construction does not reach this
     * instance.
     */
    init {
        sourceId = BaseUiModule.localeManager.getLanguageName()
    }

    private fun init() {
        resetStateViews()
        initViewModel()
        initRV()
        initViewModelObservers()
        initNetworkContainer()
        loadNotes()
    }

    private fun initNetworkContainer() {
        ViewUtils.setClickListener(binding.noNetworkState.retry) {
            retry()
        }
        ViewUtils.setClickListener(binding.errorState.retry) {
            retry()
        }
    }

    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

    }

    private fun initViewModel() {
        // Scoped to the activity, so the fragment shares the same subjectsResult and refreshSignal
        // with anything else in that activity.
        savedNotesSharedViewModel = ViewModelProvider(requireActivity()).get(SavedNotesSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        savedNotesSharedViewModel.subjectsResult.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }

        savedNotesSharedViewModel.refreshSignal.observe(viewLifecycleOwner) { signal ->
            if (signal) {
                // Acts only once an adapter exists. The signal is set back to false so that a
                // later delivery of the same value does not scroll again.
                adapter?.let {
                    binding.recyclerView.scrollToPosition(0)
                    savedNotesSharedViewModel.refreshSignal.value = false
                }
            }
        }
    }

    private fun loadNotes() {
        // When offline, the view model is never called and the no-network state is shown directly.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            savedNotesSharedViewModel.getSavedNotesSubjectsOnline(sourceId)
        } else {
            onNetworkError(Throwable("No Network"))
        }
    }

    /**
     * Sets the starting state before the first result arrives. The error view and the list are
     * left as they are.
     */
    private fun resetStateViews() {
        binding.loadingView.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.emptyState.root.visibility = View.GONE
    }

    /**
     * Called only on a non-empty success. It shows the list and hides every other state view.
     */
    private fun hideLoading() {
        binding.loadingView.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.emptyState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
        }
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        // The error is classed by current connectivity, not by the throwable's type, so any
        // failure while offline shows the no-network state.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // The cast throws if the data is not a MutableList. An empty list shows the empty state
        // instead of the list.
        val value = result.data as MutableList<*>
        if (value.isNullOrEmpty()) {
            showEmptyState()
        } else {
            if (adapter == null) {
                adapter = SavedItemsAdapter(savedNotesSharedViewModel, childFragmentManager)
            }
            // The adapter and the spacing decoration are attached only once, so repeated successes
            // replace the list contents without stacking decorations.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = adapter
            }
            // Add spacing decoration only once
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(SavedItemSpacing(requireContext()))
            }
            // Replaces the adapter's list, then asks for a full rebind of every row.
            adapter?.submitList(result.data as MutableList<Any>)
            adapter?.notifyDataSetChanged()
            hideLoading()
        }
    }

    /**
     * Like onServerError, this hides loading and the other error view but leaves the list and
     * empty-state visibility unchanged.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.loadingView.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.noNetworkState.noNetworkIllustration)
        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.loadingView.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInIfNotNull(binding.errorState.errorIllustration)
        val message = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), message)
    }

    /**
     * Repeats the connectivity check in loadNotes, so pressing retry while still offline shows the
     * no-network state and its toast again.
     */
    private fun retry() {
        loadNotes()
    }

    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        binding.emptyState.emptyStateText.text = getString(ResourceR.string.no_content_sub_title_notes)
    }

    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Every other method reads binding, so none of them may run before this line.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_study_notes, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SavedDrariRoActivity).openSubject("")
        init()
    }
}
