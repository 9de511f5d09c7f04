/*
 * Shows a list of saved questions loaded through a view model shared across the activity, and
 * switches the screen among loading, empty, no-network, server-error and list states. Once the
 * view exists it wires up the view model, list layout, observers and retry buttons, then fetches
 * data: online when connected, otherwise it shows the no-network state and calls the view model's
 * offline path with the same key. Each RequestResult from subjectsResult goes to one state
 * handler. A success also decides whether the undo snackbar appears, and its buttons call back
 * into the same view model that the adapter receives.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import saved.questions.SavedQuestionsAdapter
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import databinding.SavedQuestionsSubjectBinding
import gardatec.decoration.ComboExamsItemDecoration
import com.dornerio.tbapp.base.utils.ToastUtils
import app.saveditems.SavedQuestionsViewModel

class SavedQuestionsSubjectFragment : BaseFragment() {

    /**
     * Read once when the fragment is constructed, from getLanguageName(), and passed unchanged to
     * both fetchSubjectsOnline and onQuesLangChanged.
     */
    private var subjectId = BaseUiModule.localeManager.getLanguageName()
    private lateinit var binding: SavedQuestionsSubjectBinding
    /**
     * Stays null until the first non-empty success, and the reloadTrigger observer ignores
     * triggers until then.
     */
    private var adapter: SavedQuestionsAdapter? = null
    /**
     * Assigned in initViewModel, which must run before the observers, the undo buttons or
     * fetchData touch it.
     */
    private lateinit var savedQuestionsSharedViewModel: SavedQuestionsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is discarded; the data-binding root is returned, so binding is set
        // before onViewCreated runs.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_saved_question_subjects,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Runs after init; it only needs binding, which onCreateView has already set.
        setupSnackbarUndo()
    }

    private fun init() {
        // The view model comes first because the observers and fetchData use it, and the observers
        // are registered before fetchData so that the results the fetch posts reach
        // dispatchResult.
        initViewModel()
        initRV()
        initViewModelObservers()
        initNetworkContainer()
        fetchData()
    }

    private fun initNetworkContainer() {
        // The retry button is looked up inside each container because both containers hold a view
        // with the same id, and a lookup from the root would find only the first one.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    private fun initRV() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    private fun initViewModel() {
        // Scoping to requireActivity() means other fragments of this activity get the same
        // instance, so subjectsResult, reloadTrigger and questionRemoved are shared with them.
        savedQuestionsSharedViewModel =
            ViewModelProvider(requireActivity()).get(SavedQuestionsViewModel::class.java)
    }

    private fun initViewModelObservers() {
        savedQuestionsSharedViewModel.subjectsResult.observe(viewLifecycleOwner) {
            dispatchResult(it)
        }
        savedQuestionsSharedViewModel.reloadTrigger.observe(viewLifecycleOwner, {
            // False values and triggers that arrive before an adapter exists do nothing. A true
            // value scrolls to the top and is reset to false, so the next true fires again.
            if (it && adapter != null) {
                binding.recyclerView.scrollToPosition(0)
                savedQuestionsSharedViewModel.reloadTrigger.value = false
            }
        })
    }

    private fun setupSnackbarUndo() {
        // The icon and the text run the same undo call, so either can be tapped.
        ViewUtils.setClick(binding.snackbarUndo.undoIv) {
            savedQuestionsSharedViewModel.undoRemoveQuestion()
        }

        ViewUtils.setClick(binding.snackbarUndo.undoTv) {
            savedQuestionsSharedViewModel.undoRemoveQuestion()
        }
    }

    private fun fetchData() {
        // Connectivity is checked at call time, so each retry also chooses the online or offline
        // path anew.
        if (NetworkUtils.isConnected(requireContext()))
            savedQuestionsSharedViewModel.fetchSubjectsOnline(subjectId)
        else {
            onNetworkError(Throwable("No Network"))
            savedQuestionsSharedViewModel.onQuesLangChanged(subjectId)
        }
    }

    /**
     * Mirrors onServerError with the two containers swapped: it shows its own container, hides the
     * other one and the progress bar, fades its container in and shows a toast.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        // The toast text comes from NetworkUtils.getErrorMessage for this throwable, not from a
        // fixed string.
        ToastUtils.showToast(
            requireContext(), NetworkUtils.getErrorMessage(requireContext(), throwable)
        )
    }

    private fun dispatchResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        // The cause is chosen by the current connectivity, not by the throwable. For example, an
        // error that arrives while offline shows the no-network state whatever the failure was.
        return if (NetworkUtils.isConnected(requireContext()))
            onServerError(throwable)
        else {
            onNetworkError(throwable)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    private fun retry() {
        fetchData()
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // data must be a non-null MutableList, or the cast throws, so the emptiness check below
        // only tells empty lists from filled ones.
        val list = result.data as MutableList<*>

        if (list.isNullOrEmpty()) {
            showEmptyState()
        } else {
            // The adapter is created once per view and reused on later results; it is built only
            // on the first non-empty list, so the reload observer does nothing until then.
            if (adapter == null || binding.recyclerView.adapter == null) {
                adapter = SavedQuestionsAdapter(savedQuestionsSharedViewModel)
                binding.recyclerView.adapter = adapter
            }

            // The count guard adds the decoration only once, so repeated successes don't stack
            // extra spacing.
            if (binding.recyclerView.itemDecorationCount == 0)
                binding.recyclerView.addItemDecoration(ComboExamsItemDecoration(requireContext()))

            adapter?.submitList(list as MutableList<Any?>)
            // Forces a full rebind of every row after the new list is handed over.
            adapter?.notifyDataSetChanged()

            hideLoading()
        }

        // The snackbar is hidden on every success. It reappears only when questionRemoved is true,
        // and the flag is set back to false so later results don't show it again. When the flag is
        // null or false, the snackbar stays hidden.
        binding.snackbarUndo.root.visibility = View.GONE
        if (savedQuestionsSharedViewModel.questionRemoved.value != null) {
            if (savedQuestionsSharedViewModel.questionRemoved.value == true) {
                savedQuestionsSharedViewModel.questionRemoved.value = false
                binding.snackbarUndo.messageTv.text =
                    getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_question)
                binding.snackbarUndo.root.visibility = View.VISIBLE
                // Hides itself after 3000 ms unless something has already hidden it.
                binding.snackbarUndo.root.postDelayed({
                    if (binding.snackbarUndo.root.visibility == View.VISIBLE) {
                        binding.snackbarUndo.root.visibility = View.GONE
                    }
                }, 3000)
            } else {
                binding.snackbarUndo.root.visibility = View.GONE
            }
        }
    }

    /**
     * Only the empty state is made visible here; hideLoading hides it again when a later
     * non-empty result arrives.
     */
    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
    }

    /**
     * The empty-state view is left as it was, so only hideLoading or showEmptyState change it.
     */
    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * This is the only method that makes the list visible, and it also clears every other state
     * view.
     */
    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.emptyState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Takes no arguments and sets no bundle; the key comes from the locale manager instead.
         */
        fun createInstance() = SavedQuestionsSubjectFragment()
    }
}
