/*
 * Shows a practice drawer made of a question list and two cards, filter and analysis, that open a
 * shared bottom list. Once the view exists, init fetches two activity-scoped models (the practice
 * listener and the saved-questions model) and a fragment-scoped drawer view model, then registers
 * observers, builds the drawer recycler and sets click handlers. Responses from the practice
 * listener are stored in responses and shown in the question list, using the filtered list when
 * any filter is set, and they trigger a score-summary request. The state field chooses what each
 * card click does, which labels and colors the cards get, and whether the drawer list receives
 * items.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.drawer

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.practice.models.BottomBarData
import com.dornerio.tbapp.network.RequestResult
import app.cytano.drawer.CytaNoDrawerViewModel
import app.cytano.drawer.CytaNoDrawerViewModelFactory
import app.cytano.drawer.PracticeDrawerAdapter
import cytano.QuestionAdapter
import databinding.PracticeRevampDrawerFragmentBinding
import app.question.html.ItemClickListener
import practice.PracticeViewModelProvider
import app.saveditems.SavedQuestionsViewModel

class PracticeRevampDrawerFragment : Fragment() {

    /**
     * Stays null when practiceViewModel is null at setup; every use is a safe call, so list
     * submissions then do nothing.
     */
    private var drawerAdapter: PracticeDrawerAdapter? = null

    /**
     * Activity-scoped listener that supplies responses, the filter map, the apply-filter event and
     * the question channel.
     */
    private var practiceViewModel: ItemClickListener? = null

    /**
     * Fragment-scoped model built with CytaNoDrawerViewModelFactory; it supplies selectedQuestion
     * and bottomBarData and computes bottom-bar data from responses.
     */
    private var questionViewModel: CytaNoDrawerViewModel? = null

    /**
     * Recreated on each applyResponses call, so item notifications always target the adapter for
     * the latest responses.
     */
    private var questionAdapter: QuestionAdapter? = null

    /**
     * Read inside observeData, so initViewModels must assign it first, which init's call order
     * ensures.
     */
    private lateinit var savedQuestionsSharedViewModel: SavedQuestionsViewModel

    /**
     * Null until the first response is applied, so adapterPositionOf returns -1 before then.
     */
    private var responses: CytaNoResponses? = null

    private var state = PanelState.NO_STATE

    /**
     * Assigned only by onBottomBarDataChanged; openFilter, openAnalysis and onQuestionUpdated read
     * it, so they need an earlier emission.
     */
    lateinit var bottomBarData: BottomBarData

    /**
     * Assigned in onCreateView, before onViewCreated calls init.
     */
    lateinit var binding: PracticeRevampDrawerFragmentBinding

    companion object {

        // Which bottom panel of the drawer is currently open
        enum class PanelState {
            /**
             * No panel open: the drawer list is hidden and kept empty.
             */
            NO_STATE,
            /**
             * The filter card reads apply and the analysis card reads cancel.
             */
            FILTER_ACTIVE,
            /**
             * The filter card reads cancel and the analysis card keeps its normal label.
             */
            ANALYSIS_ACTIVE
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view and are registered again
     * when init runs for a new view.
     */
    private fun observeData() {

        // Inside this block the name questionViewModel is the shadowing lambda parameter bound to
        // practiceViewModel, not the CytaNoDrawerViewModel field; the saved-question
        // observers also register only when practiceViewModel is non-null.
        practiceViewModel?.let { questionViewModel ->

            questionViewModel.getResponsesResult().observe(viewLifecycleOwner) { result ->

                result?.let { handleResult(it) }
            }

            // The empty view appears only when a filter is set and nothing matches. For example,
            // filterCount 2 with 0 filtered questions shows it, while filterCount 0 always hides
            // it.
            questionViewModel.getResponsesLiveData().observe(viewLifecycleOwner) { response ->

                response?.let {

                    // The non-null assertion throws if practiceResponses is null
                    // when a response arrives, so the empty-state check assumes responses are
                    // already stored on the listener.
                    val filters_count = questionViewModel.practiceResponses?.filterCount!!

                    if (filters_count > 0) {

                        if (questionViewModel.practiceResponses?.filteredQuestionsResponse?.size == 0) {

                            binding.noQuestionsView.visibility = View.VISIBLE

                        } else {

                            binding.noQuestionsView.visibility = View.GONE
                        }

                    } else {

                        binding.noQuestionsView.visibility = View.GONE
                    }

                    // The emitted response is applied, while the visibility check above read
                    // practiceResponses.
                    applyResponses(it )
                }
            }

            // An id from the listener refreshes every row through onSavedQuestionChanged.
            questionViewModel.getUpdatedSavedQuestionId().observe(viewLifecycleOwner) { questionId ->
                questionId?.let { onSavedQuestionChanged(it) }
            }

            // Saved and removed ids from the shared model each redraw only the matching row.
            savedQuestionsSharedViewModel.savedQuestionId.observe(viewLifecycleOwner) { questionId ->
                refreshQuestionItem(questionId)

            }

            savedQuestionsSharedViewModel.removedQuestionId.observe(viewLifecycleOwner) { questionId ->
                refreshQuestionItem(questionId)

            }
        }

        // Outside the let, questionViewModel is the drawer view model field again. Its selected
        // question is forwarded to the practice listener.
        questionViewModel
            ?.selectedQuestion
            ?.observe(viewLifecycleOwner) { question ->

                question?.let {
                    setCurrentQuestion(it)
                }
            }

        // Each emission replaces bottomBarData, which the panel openers and onQuestionUpdated then
        // read.
        questionViewModel
            ?.bottomBarData
            ?.observe(viewLifecycleOwner) { data ->

                onBottomBarDataChanged(data)
            }


    }

    /**
     * In ANALYSIS_ACTIVE this card reads cancel, and showAnalysis closes the panel rather than
     * opening anything.
     */
    private fun onFilterButtonClick() {

        when (state) {

            PanelState.NO_STATE -> {

                openFilter()
            }

            PanelState.FILTER_ACTIVE -> {

                applyFilter()
            }

            PanelState.ANALYSIS_ACTIVE -> {

                showAnalysis()
            }
        }
    }

    /**
     * The id is resolved through questionsHashMap. An unknown id, or a question missing from the
     * shown list, leaves the adapter untouched.
     */
    private fun refreshQuestionItem(questionId: String) {

        val question =
            practiceViewModel
                ?.practiceResponses
                ?.questionsHashMap
                ?.get(questionId)

        question?.let {

            // The position is looked up in the list currently shown, filtered or not.
            val index = adapterPositionOf(it)

            if (index >= 0) {
                questionAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Matches by questionNumber rather than object identity. If question number 7 is third in the
     * filtered list, the result is 2; with no responses or no match it is -1.
     */
    private fun adapterPositionOf(question: CytaNoQuestion): Int {
        val list = responses?.let {
            if (it.filterCount > 0) it.filteredQuestionsResponse else it.questionsResponse.cytaNoQuestions
        }
        return list?.indexOfFirst { it.questionNumber == question.questionNumber } ?: -1
    }

    /**
     * Nothing is assigned when practiceViewModel or its questionChannel is null.
     */
    private fun setCurrentQuestion(question: CytaNoQuestion) {

        practiceViewModel
            ?.questionChannel
            ?.value = question
    }


    private fun onBottomBarDataChanged(data: BottomBarData) {

        bottomBarData = data
    }

    private fun handleError(error: RequestResult.Error<*>) {

        val exception = error.throwable
    }

    /**
     * A null result, or any subtype not listed, falls to the else branch and is ignored.
     */
    private fun handleResult(result: RequestResult<*>?) {

        when (result) {

            is RequestResult.Loading<*> -> {

                showLoading()
            }

            is RequestResult.Success<*> -> {

                handleSuccess(result)
            }

            is RequestResult.Error<*> -> {

                handleError(result)
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Only a CytaNoResponses payload is applied, in the same way as the responses LiveData. Any
     * other payload type is ignored.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {

        val data = result.data

        when (data) {

            is CytaNoResponses -> {

                applyResponses(data)
            }
        }
    }

    private fun showLoading() {
    }


    /**
     * updateSavedState runs before the full redraw so every row reflects the new saved state,
     * unlike the single-row refresh in refreshQuestionItem.
     */
    private fun onSavedQuestionChanged(questionId: String) {

        val adapter = questionAdapter

        adapter?.updateSavedState(questionId)

        adapter?.notifyDataSetChanged()
    }

    /**
     * The order is: redraw the row, request a new score summary, then resubmit the analysis list
     * from the current bottomBarData.
     */
    private fun onQuestionUpdated(question: CytaNoQuestion) {

        // As in refreshQuestionItem, the position comes from the list currently shown.
        val index = adapterPositionOf(question)

        // update list item first
        if (index >= 0) {
            questionAdapter?.notifyItemChanged(index)
        }

        updateScoreSummary()

        // bottomBarData is lateinit, so this throws if an answer arrives before the first
        // bottomBarData emission. submitFilteredList drops the list when no panel is open,
        // and the list is not submitted while the filter panel is open.
        if (state != PanelState.FILTER_ACTIVE) {
            submitFilteredList(
                bottomBarData.analyis
            )
        }
    }

    /**
     * Closes whichever panel is open: hides the drawer list, returns both cards to blue and sets
     * state to NO_STATE.
     */
    private fun resetFilterButtons() {

        binding.drawerRecyclerView.visibility = View.GONE

        val size = practiceViewModel?.filterDataMap?.size

        // With 3 filter entries, {count} becomes 3. A null map (no practiceViewModel) fails the
        // size == 0 check and takes the else branch, showing a count of 0.
        if (size == 0) {

            binding.filterText.text =
                resources.getString(R.string.filter_caps)
        } else {
            binding.filterText.text =
                resources.getString(R.string.filter_caps_number).replace(
                    "{count}",
                    (size ?: 0).toString()
                )
        }

        binding.analysisText.text =
            resources.getString(R.string.analysis_caps)

        // Colors are applied only while the fragment is attached to a context; labels and state
        // change either way.
        context?.let {

            binding.filterCard.setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        it,
                        com.dornerio.tbapp.resource_module.R.color.dodger_blue
                    )
                )
            )

            binding.analysisCard.setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        it,
                        com.dornerio.tbapp.resource_module.R.color.dodger_blue
                    )
                )
            )
        }

        // After this line, any submitFilteredList call clears the drawer list.
        state = PanelState.NO_STATE
    }

    /**
     * In FILTER_ACTIVE this card reads cancel, so the panel closes without setting the
     * apply-filter event. A click while analysis is already open is ignored.
     */
    private fun onAnalysisButtonClick() {

        when (state) {

            PanelState.NO_STATE -> {

                openAnalysis()
            }

            PanelState.FILTER_ACTIVE -> {

                showAnalysis()
            }

            PanelState.ANALYSIS_ACTIVE -> {

                // do nothing
            }
        }
    }

    /**
     * State is set before submitting because submitFilteredList discards lists while state is
     * NO_STATE.
     */
    private fun openAnalysis() {

        showAnalysisState()

        submitFilteredList(bottomBarData.analyis)
    }

    /**
     * Same order as openAnalysis, but shows bottomBarData.filterData.
     */
    private fun openFilter() {

        showFilterState()

        submitFilteredList(bottomBarData.filterData)
    }

    /**
     * View models must come before observeData, which reads them. setupAnalysisRecycler also needs
     * practiceViewModel to build the drawer adapter.
     */
    private fun init() {
        initViewModels()
        observeData()
        setupAnalysisRecycler()
        setupClickListeners()

    }

    private fun initViewModels() {

        // Scoped to the activity, so other components under the same activity share it.
        practiceViewModel = PracticeViewModelProvider.getViewModel(requireActivity())

        val factory = CytaNoDrawerViewModelFactory(requireContext())

        // Scoped to this fragment through the factory, which receives the context.
        questionViewModel = ViewModelProviders.of(this, factory)
            .get(CytaNoDrawerViewModel::class.java)

        // Activity scope lets saved and removed question ids from elsewhere in the same activity
        // reach this fragment.
        savedQuestionsSharedViewModel = ViewModelProvider(requireActivity())
            .get(SavedQuestionsViewModel::class.java)
    }

    /**
     * The apply-filter event is set to true before the panel closes.
     */
    private fun applyFilter() {

        practiceViewModel?.getApplyFilterEvent()?.value = true

        resetFilterButtons()
    }


    /**
     * Closes the open panel: resets the cards, then clears the drawer list.
     */
    private fun showAnalysis() {

        resetFilterButtons()

        submitFilteredList(
            ArrayList()
        )
    }

    /**
     * The analysis card stays blue while the filter card turns grey and reads cancel.
     */
    private fun showAnalysisState() {

        binding.drawerRecyclerView.visibility = View.VISIBLE

        binding.filterText.text =
            resources.getString(R.string.cancel_caps)

        binding.analysisText.text =
            resources.getString(R.string.analysis_caps)

        context?.let {

            binding.filterCard.setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        it,
                        com.dornerio.tbapp.resource_module.R.color.light_gray
                    )
                )
            )

            binding.analysisCard.setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        it,
                        com.dornerio.tbapp.resource_module.R.color.dodger_blue
                    )
                )
            )
        }

        state = PanelState.ANALYSIS_ACTIVE
    }

    /**
     * The filter card stays blue and reads apply, while the analysis card turns grey and reads
     * cancel.
     */
    private fun showFilterState() {

        binding.drawerRecyclerView.visibility = View.VISIBLE

        binding.filterText.text =
            resources.getString(R.string.apply_caps)

        binding.analysisText.text =
            resources.getString(R.string.cancel_caps)

        context?.let {

            binding.filterCard.setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        it,
                        com.dornerio.tbapp.resource_module.R.color.dodger_blue
                    )
                )
            )

            binding.analysisCard.setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        it,
                        com.dornerio.tbapp.resource_module.R.color.light_gray
                    )
                )
            )
        }

        state = PanelState.FILTER_ACTIVE
    }

    /**
     * Passes the stored responses, which may still be null. This fragment receives bottom-bar data
     * only through the bottomBarData observer.
     */
    private fun updateScoreSummary() {
        questionViewModel?.getBottomBarData(resources,responses)
    }

    // The drawer list only shows items while a panel is open
    private fun submitFilteredList(list: List<Any>) {

        when (state) {

            PanelState.ANALYSIS_ACTIVE,
            PanelState.FILTER_ACTIVE -> {

                drawerAdapter?.submitList(list)
            }

            // Whatever list is passed in, the drawer is emptied while no panel is open.
            PanelState.NO_STATE -> {

                drawerAdapter?.submitList(
                    ArrayList()
                )
            }
        }
    }

    private fun setupAnalysisRecycler() {

        binding.drawerRecyclerView.layoutManager =
            LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )

        // A null practiceViewModel leaves the drawer without an adapter.
        drawerAdapter = practiceViewModel?.let {
            PracticeDrawerAdapter(
                requireContext(),
                it
            )
        }

        binding.drawerRecyclerView.adapter = drawerAdapter

        // With no item animator, rows are replaced without change animations.
        binding.drawerRecyclerView.itemAnimator = null
    }

    private fun applyResponses(response: CytaNoResponses) {

        // Stored first because setupQuestionList's adapter positions and updateScoreSummary both
        // depend on it.
        responses = response

        setupQuestionList(response)

        updateScoreSummary()
    }

    private fun setupClickListeners() {

        binding.filterCard.setOnClickListener {

            onFilterButtonClick()
        }

        binding.analysisCard.setOnClickListener {

            onAnalysisButtonClick()
        }
    }


    /**
     * Rebuilds the layout manager and adapter on each call. The filterCount rule here must match
     * adapterPositionOf so that row notifications hit the right positions.
     */
    private fun setupQuestionList(response: CytaNoResponses) {

        binding.questionsRecyclerView.layoutManager =
            LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )

        // If questionViewModel is null, the list gets no adapter.
        questionAdapter = questionViewModel?.let {
            QuestionAdapter(
                requireContext(),
                it,
                response,
                savedQuestionsSharedViewModel
            )
        }

        if (response.filterCount > 0) {

            questionAdapter?.submitList(
                response.filteredQuestionsResponse
            )

        } else {

            questionAdapter?.submitList(
                response.questionsResponse.cytaNoQuestions
            )
        }

        binding.questionsRecyclerView.adapter = questionAdapter
    }

    /**
     * Public entry point for reporting an answered question; it redraws that row and refreshes the
     * summary and the analysis list.
     */
    fun onQuestionAnswered(
         cytaNoQuestion: CytaNoQuestion
    ) {
        onQuestionUpdated(cytaNoQuestion)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )

        // attachToRoot is false; the returned root is attached by the fragment framework.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.practice_revamp_drawer_fragment,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // init runs here because observeData needs viewLifecycleOwner, which exists only once the
        // view has been created.
        init()
    }

}
