/*
 * Shows the saved questions of one subject in a scrolling list. The data comes from a
 * SavedQuestionsViewModel that is shared through the host activity. onViewCreated reads the
 * subject arguments, binds the view model, list and observers, then starts a fetch. Every
 * RequestResult the view model emits (list, search or reload) goes through handleResult, which
 * switches between the loading, list, no-network and server-error states. Scrolling to the last
 * row asks the view model for more, and the paginating flag stays set until the next success
 * arrives. Chapter filter changes and an undo snackbar for removed questions are also driven by
 * view model state.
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
import androidx.recyclerview.widget.RecyclerView
import bindings.BottomNavBinding
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.setOnSafeClickListener as setOnSingleClickListener
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.saved_notes.savedItemFilter.SavedItemsFilterBottomSheetFragment
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.SavedQuestionsActivity
import com.dornerio.tbapp.base.utils.ToastUtils
import gardatec.decoration.ComboExamsItemDecoration
import app.extensions.mirror
import saved.questions.SavedQuestionsAdapter
import app.saveditems.SavedQuestionsViewModel

class SavedSubjectQuestionsListFragment : BaseFragment() {

    private lateinit var adapter: SavedQuestionsAdapter
    private lateinit var binding: BottomNavBinding
    private lateinit var sharedViewModel: SavedQuestionsViewModel

    private var subjectId: String = ""
    private var subjectName: String = ""
    /**
     * Holds the value returned by the locale manager's getLanguage() and is passed as the first
     * argument to every fetch.
     */
    private var examId = BaseUiModule.localeManager.getLanguage()
    /**
     * Set when a page request is sent, and cleared only in handleSuccess, so further scrolling
     * sends no second request in between.
     */
    private var paginating: Boolean = false
    private var filterApplied = false
    /**
     * A copy of the last list that succeeded. Only its size is read, in the scroll check, to tell
     * when the final row is on screen.
     */
    private var items = mutableListOf<Any>()

    companion object {
        const val SUBJECT_ID = "subject_id"
        const val SUBJECT_NAME = "subject_name"
    }

    private fun updateActivityTitle() {
        (activity as SavedQuestionsActivity).setTitle(subjectName)
    }

    private fun handleRVScroll() {
        binding.savedQuestionsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with 20 items, a last visible position of 19 sends one
                // reloadSubjectQuestions call. Positions 0 to 18 send nothing.
                val layoutManager = binding.savedQuestionsRv.layoutManager as LinearLayoutManager
                val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()

                // Request the next page once the last item is reached
                if (items.size > 0 && lastVisibleItemIndex == items.size - 1 && !isPaginating()) {
                    setPaginating(true)
                    sharedViewModel.reloadSubjectQuestions()
                }
            }
        })
    }

    private fun hideLoading() {
        // Looked up through the root view with safe calls, so a layout without these containers
        // simply skips them.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        binding.savedQuestionsRv.visibility = View.VISIBLE
    }

    /**
     * The order matters. Arguments must be read before anything uses subjectId, and
     * sharedViewModel must be set before initRV and the observers touch it, or the lateinit access
     * throws.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        handleRVScroll()
    }

    private fun initNetworkContainer() {
        // Both empty-state containers hold a view with the same retry id, and each one starts a
        // fresh fetch through retry().
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.run {
            findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                retry()
            }
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.run {
            findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    private fun initRV() {
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.savedQuestionsRv.layoutManager = layoutManager

        // The adapter is a fragment field, so it is created only once per fragment instance even
        // if the view is recreated; each new view gets it.
        if (!::adapter.isInitialized) {
            adapter = SavedQuestionsAdapter(sharedViewModel)
        }
        binding.savedQuestionsRv.adapter = adapter

        // A fresh view's list starts with no decorations, so this adds exactly one and never
        // stacks duplicates.
        if (binding.savedQuestionsRv.itemDecorationCount == 0) {
            binding.savedQuestionsRv.addItemDecoration(ComboExamsItemDecoration(requireContext()))
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so this fragment shares state with the activity and its other
        // fragments, such as the filter sheet.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SavedQuestionsViewModel::class.java)
    }

    private fun initViewModelObservers() {
        sharedViewModel.savedQuestionsResult.observe(viewLifecycleOwner) {
            if(it != null) {
                handleResult(it)
            }
        }

        // When the flag is true, the current savedQuestionsResult is handled again. The flag is
        // then reset to false so the same value is not handled twice.
        sharedViewModel.dataLoaded.mirror().observe(viewLifecycleOwner) {
            if (it) {
                sharedViewModel.savedQuestionsResult.value?.run { handleResult(this) }
                sharedViewModel.dataLoaded.value = false
            }
        }

        sharedViewModel.searchResult.mirror().observe(viewLifecycleOwner) {
            handleResult(it)
        }

        sharedViewModel.chapterSelectionFlag.mirror().observe(viewLifecycleOwner) {
            // Nothing happens while selectedChapters is null. Example: three selected chapters
            // label the button as the filters text plus " (3)", while an empty selection shows the
            // plain text.
            sharedViewModel.selectedChapters.value?.run {
                if (this.isEmpty()) {
                    binding.savedQuestionFilter.text = getString(com.dornerio.tbapp.resource_module.R.string.filters_cap)
                    setFilterApplied(false)
                } else {
                    binding.savedQuestionFilter.text = getString(com.dornerio.tbapp.resource_module.R.string.filters_cap) + " (${this.size})"
                    setFilterApplied(true)
                }
                // Question state is reset before fetching, so the new filtered list starts from a
                // clean state.
                sharedViewModel.resetQuestionState()
                sharedViewModel.fetchSavedSubjectQuestionList(examId, subjectId, this, subjectName)
            }
        }

        sharedViewModel.chapterLoading.mirror().observe(viewLifecycleOwner) {
            // Only shows the overlay. hideLoading is what hides it again once a result succeeds.
            binding.loadingView.visibility = View.VISIBLE
        }
        sharedViewModel.searchQuery.observe(viewLifecycleOwner) { query ->
            if(query.isNullOrEmpty()) {
                binding.searchResultTv.visibility = View.GONE
            } else {
                // Replaces the literal "{query}" placeholder, matching case exactly. For example,
                // a query of cell puts cell where the placeholder was.
                val resultText = getString(com.dornerio.tbapp.resource_module.R.string.search_result_query).replace("{query}", query, false)
                binding.searchResultTv.text = resultText
                binding.searchResultTv.visibility = View.VISIBLE
            }
        }
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        // Shows the no-network container and hides the other two, so only one empty state is
        // visible at a time.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        // The message comes from NetworkUtils for the given throwable, unlike the fixed no-network
        // text.
        val message = NetworkUtils.getErrorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The root is not attached to the container here, because the fragment framework adds it.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.saved_module.R.layout.fragment_saved_question_list, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Hidden on pause so that a snackbar from an earlier removal is not still visible when the
        // screen comes back.
        binding.removedQuestionSnackbar.root.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
        loadQuestions()
        setupClickListeners()
        initNetworkContainer()
        updateActivityTitle()
    }

    private fun readArguments() {
        // Missing arguments leave the empty-string defaults in place.
        arguments?.getString(SUBJECT_ID)?.let { subjectId = it }
        arguments?.getString(SUBJECT_NAME)?.let { subjectName = it }
    }

    private fun setupClickListeners() {
        binding.savedQuestionFilter.setOnSingleClickListener {
            // The filter sheet is given only the subject id and is shown on the child fragment
            // manager.
            SavedItemsFilterBottomSheetFragment.newInstance(subjectId).show(childFragmentManager, "SavedItemsFilterBottomSheetFragment")
        }

        // The icon and the text both start the same undo, so a tap on either works.
        binding.removedQuestionSnackbar.undoIv.setOnSingleClickListener {
            sharedViewModel.undoRemoveQuestion()
        }

        binding.removedQuestionSnackbar.undoTv.setOnSingleClickListener {
            sharedViewModel.undoRemoveQuestion()
        }

        binding.root.setOnSingleClickListener {  }
    }

    private fun retry() {
        loadQuestions()
    }

    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        // The list is hidden while loading, and hideLoading shows it again on success.
        binding.savedQuestionsRv.visibility = View.GONE
    }


    private fun handleResult(result: RequestResult<*>) {
        // A when expression that routes each RequestResult kind to its UI handler. The success
        // path also clears the pagination flag.
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        // The branch is chosen by connectivity when the error arrives, not by the kind of error. A
        // failure while online counts as a server error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Clearing this first lets the scroll listener ask for another page once the new list is
        // on screen.
        paginating = false
        val items = result.data as ArrayList<Any>
        // The adapter and the items field each get their own copy, so a later change to one list
        // does not reach the other.
        adapter.submitList(ArrayList(items))
        this.items = ArrayList(items)
        hideLoading()
        binding.savedQuestionFilter.visibility = View.VISIBLE
        // Hidden by default. It is shown below only while the view model's questionRemoved flag is
        // true, and a null flag leaves it hidden.
        binding.removedQuestionSnackbar.root.visibility = View.GONE
        sharedViewModel.questionRemoved.value?.run {
            if (this) {
                // The flag is reset right away, so later successes, such as a page load, do not
                // show the snackbar again.
                sharedViewModel.questionRemoved.value = false
                binding.removedQuestionSnackbar.messageTv.text = getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_question)
                binding.removedQuestionSnackbar.root.visibility = View.VISIBLE
                // Hide the undo snackbar again after three seconds
                binding.removedQuestionSnackbar.root.postDelayed({
                    // Hides only if still visible, so it does nothing if something else has
                    // already hidden the snackbar.
                    if (binding.removedQuestionSnackbar.root.visibility == View.VISIBLE) {
                        binding.removedQuestionSnackbar.root.visibility = View.GONE
                    }
                }, 3000)
            } else {
                binding.removedQuestionSnackbar.root.visibility = View.GONE
            }
        }
    }


    fun setFilterApplied(b: Boolean) {
        // Set by the chapter selection observer: true when at least one chapter is selected.
        filterApplied = b
    }

    fun isFilterApplied(): Boolean {
        return filterApplied
    }

    fun setPaginating(b: Boolean){
        paginating = b
    }

    fun isPaginating(): Boolean = paginating

    public fun loadQuestions() {
        if(NetworkUtils.isNetworkAvailable(requireContext())) {
            // Fetches with the chapter ids the view model holds now, so a retry keeps the current
            // filter.
            sharedViewModel.fetchSavedSubjectQuestionList(examId, subjectId, sharedViewModel.chapterIds, subjectName)
        } else {
            sharedViewModel.fetchSavedSubjectQuestionList(examId, subjectId, sharedViewModel.chapterIds, subjectName)
        }
    }

}
