/*
 * Shows the user's saved notes in a vertical list driven by SavedNotesViewModel. onViewCreated
 * calls init, which builds the RecyclerView and adapter, subscribes to notesResult and emptyState,
 * wires the retry buttons and starts the first fetch. handleResult routes each RequestResult to
 * loading, success or error handling, and these toggle the shared progress, no-network and error
 * containers along with the list and the no-notes text. An error counts as a no-network or a
 * server failure depending on connectivity when it arrives, and each case shows a toast; retry
 * simply fetches again.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedNotes.views.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToastUtils
import app.savednotes.viewmodel.SavedNotesViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2 as AnimationUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.tbapp.base_question.R.id as BaseQuestionIdResources
import com.dornerio.tbapp.resource_module.R.string as ResourceStrings
import databinding.FragmentSavedNotesBinding
import notes.adapter.NotesAdapter
import notes.adapter.SpacingItemDecoration
import viewmodel.factory.TypedViewModelFactory

class SavedNotesFragment : BaseFragment() {

    companion object {
        fun create(): SavedNotesFragment = SavedNotesFragment()
    }

    private lateinit var binding: FragmentSavedNotesBinding

    lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: NotesAdapter
    /**
     * Set once the spacing decoration is attached, because each addItemDecoration call adds
     * another decoration and the gaps would grow with every successful load.
     */
    private var decorationAdded = false

    private val viewModel by viewModels<SavedNotesViewModel> {
        TypedViewModelFactory(SavedNotesViewModel::class) { SavedNotesViewModel() }
    }
    // The loading state is shown only for the first request
    private var loadingPending = true
    private val notes = mutableListOf<Any>()
    /**
     * Clears the progress bar and both error containers and reveals the list; it leaves noNotesTv
     * as it is.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.notesRv.visibility = View.VISIBLE
    }

    /**
     * Expects the success payload to be an ArrayList; null or any other type throws
     * ClassCastException at the cast. An empty list submits nothing, so the adapter keeps whatever
     * it showed before.
     */
    private fun initAdapter(rawData: Any?) {
        val data = rawData as ArrayList<Any>
        if (data.size>0) {
            // ArrayList.clone makes a shallow copy, so the adapter receives a list object separate
            // from the payload held by the result.
            adapter.submitList(data.clone() as MutableList<Any>)
            Log.e("SAVED_NOTES_COUNT", "${data.size}")
            if(!decorationAdded) {
                binding.notesRv.addItemDecoration(SpacingItemDecoration(requireContext()))
                decorationAdded = true
            }
        }
    }

    /**
     * Both containers use a retry view with the same id, so each search is scoped to its own
     * container to bind the right handler.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)
            ?.findViewById<TextView>(BaseQuestionIdResources.retry)
            ?.setOnClickListener(::onNoNetworkRetryClicked)
        view?.findViewById<View>(UiIdResources.empty_state_error_container)
            ?.findViewById<TextView>(BaseQuestionIdResources.retry)
            ?.setOnClickListener(::onErrorRetryClicked)
    }

    private fun initRV() {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = NotesAdapter()
        binding.notesRv.layoutManager = layoutManager
        binding.notesRv.adapter = adapter
    }

    /**
     * Observing with viewLifecycleOwner ties delivery to the fragment's view, so binding and the
     * view lookups run only while that view is active.
     */
    private fun initViewModelObservers() {
        viewModel.notesResult.observe(viewLifecycleOwner) { onResultChanged(it as RequestResult<Any>) }
        viewModel.emptyState.observe(viewLifecycleOwner, ::onEmptyStateRequested)
    }

    private fun loadNotes() {
        viewModel.fetchSavedNotes()
    }

    private fun onNoNetworkRetryClicked(view: View) {
        retry()
    }

    private fun onErrorRetryClicked(view: View) {
        retry()
    }

    private fun onResultChanged(result: RequestResult<Any>) {
        handleResult(result)
    }

    /**
     * The emitted Boolean is ignored; any emission, true or false, switches to the no-notes state.
     */
    private fun onEmptyStateRequested(b: Boolean?) {
        handleEmptyState()
    }
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // Show no network error
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE

        AnimationUtils.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_no_network_container))
        // Show toast
        ToastUtils.showToast(
            requireContext(),
            getString(ResourceStrings.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE

        AnimationUtils.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_error_container))
        // Show toast
        val errorMessage = NetworkUtils.getErrorMessage(
            requireContext(),
            throwable
        )
        ToastUtils.showToast(
            requireContext(),
            errorMessage
        )
    }

    private fun handleEmptyState() {
        showEmptyState()
    }

    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                handleLoading()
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
     * Connectivity is checked when the error arrives: with a connection the failure is shown as a
     * server error, and without one as a network error.
     */
    private fun handleError(error: RequestResult.Error<Any>) {
        val throwable = error.throwable
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun retry() {
        viewModel.fetchSavedNotes()
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun showEmptyState() {
        binding.notesRv.visibility = View.GONE
        hideLoading()
        binding.noNotesTv.visibility = View.VISIBLE
    }

    /**
     * Only the first Loading result shows the progress bar. Once loadingPending is false, a
     * retry's Loading leaves the current containers as they are.
     */
    private fun showLoading() {
        if (loadingPending) {
            view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.VISIBLE
            view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
            view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
            binding.notesRv.visibility = View.GONE
            loadingPending = false
        }
    }

    /**
     * hideLoading runs even when initAdapter submitted nothing, so an empty payload reveals the
     * list without showing noNotesTv; the no-notes text appears only through emptyState.
     */
    private fun handleSuccess(success: RequestResult.Success<Any>) {
        initAdapter(success.data)
        hideLoading()
    }

    /**
     * initRV must run before the observers because handleSuccess uses the lateinit adapter.
     * loadNotes runs last so the first result finds everything set up.
     */
    fun init() {
        initRV()
        initViewModelObservers()
        initNetworkContainer()
        loadNotes()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded. The data-binding root becomes the view and is not attached
        // to the container here.
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_saved_notes, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

}
