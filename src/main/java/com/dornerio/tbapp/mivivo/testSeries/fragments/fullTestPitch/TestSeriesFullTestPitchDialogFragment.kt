/*
 * Shows a full-screen dialog that urges the user to attempt three full tests in a test series,
 * using a TestSeriesSectionsViewModel shared at activity scope. After the view is created, init
 * attaches the close listener, gets the view model, subscribes to its LiveData and then picks
 * either an empty state with stage chips or a progress view with ticks. Both branches call
 * fetchSuggestedTest, and the suggested test it publishes through welnoLorLiveData is shown as a
 * one-item list. The dialog closes from the close button, a tap on the root,
 * analysisVisibleLiveData turning true, or onPause.
 */
package com.dornerio.tbapp.mivivo.testSeries.fragments.fullTestPitch

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLor
import com.dornerio.tbapp.base.utils.singleClick
import com.dornerio.tbapp.mivivo_module.R
import app.extensions.mirror
import testseries.adapters.StagesChipsAdapter
import la0.SuggestedTestAdapter
import testseries.sections.TestSeriesSectionsViewModel
import viewmodels.BaseRepository
import app.goal.state.AppPrefs
import ua0.TestSeriesFullTestPitchDialogBinding

class TestSeriesFullTestPitchDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: TestSeriesFullTestPitchDialogBinding
    /**
     * Replaced, together with suggestedTestAdapter, on every setupWelnoLor call rather than
     * reused.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var suggestedTestAdapter: SuggestedTestAdapter

    /**
     * Null until setupStageList first runs; that null check ensures the chips adapter and its
     * layout manager are created only once.
     */
    private var stageAdapter: StagesChipsAdapter? = null
    private lateinit var stageLinearLayoutManager: LinearLayoutManager

    private lateinit var sectionsViewModel: TestSeriesSectionsViewModel

    /**
     * The view model must be assigned before the observers are attached and before updateContent
     * reads it.
     */
    private fun init() {
        initClickListeners()
        initViewModel()
        observeViewModel()
        updateContent()
    }
    private fun initClickListeners() {
        binding.closeButton.setOnClickListener{
           dismiss()
        }
    }

    private fun initViewModel() {
        val factory = BaseRepository(requireActivity())

        // Scoped to the activity, so this dialog sees the same selected stage and stats as other
        // fragments that get the view model from that activity.
        sectionsViewModel =
            ViewModelProvider(requireActivity(), factory).get(TestSeriesSectionsViewModel::class.java)
    }

    @SuppressLint("SetTextI18n")
    private fun updateFullTestProgress() {
        binding.fullTestProgressLayout.visibility = View.VISIBLE
        binding.stageNameTv.text = sectionsViewModel.selectedStageLiveData.value
        if (sectionsViewModel.selectedStageLiveData.value.equals("none")) {
            binding.stageNameTv.visibility = View.GONE
        }

        sectionsViewModel.selectedStageStats?.let { stageStats ->
            val userProgress = stageStats.fullTestAttempted

            // For example, fullTestAttempted 1 gives "Just 2 more Full Test(s) to go".
            binding.remainingTestsTv.text = "Just ${3 - userProgress} more Full Test(s) to go \u26f3\ufe0f"

            // Ticks fill cumulatively: progress 2 sets the first and second ticks and leaves the
            // third as laid out.
            if (userProgress >= 1) {
                binding.firstTestTickIv.setImageResource(R.drawable.ic_tick_green2)
            }
            if (userProgress >= 2) {
                binding.secondTestTickIv.setImageResource(R.drawable.ic_tick_green2)
            }
            if (userProgress >= 3) {
                binding.thirdTestTickIv.setImageResource(R.drawable.ic_tick_green2)
            }
        }
        sectionsViewModel.fetchSuggestedTest()
    }

    private fun showEmptyState() {
        binding.emptyStateLayout.visibility = View.VISIBLE
        binding.emptyStateContent.visibility = View.VISIBLE
        setupStageList()
    }

    private fun setupWelnoLor(welnoLor: List<WelnoLor>) {
        linearLayoutManager = LinearLayoutManager(context)
        suggestedTestAdapter = SuggestedTestAdapter(sectionsViewModel, sectionsViewModel)
        binding.welnoLorRv.layoutManager = linearLayoutManager
        binding.welnoLorRv.adapter = suggestedTestAdapter
        suggestedTestAdapter.submitList(welnoLor)
    }

    private fun setupStageList() {
        if (stageAdapter == null) {
            stageLinearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            stageAdapter = StagesChipsAdapter(sectionsViewModel)
            binding.stagesRv.adapter = stageAdapter
            binding.stagesRv.layoutManager = stageLinearLayoutManager
            // With no item animator, resubmitted chip lists update without change animations.
            binding.stagesRv.itemAnimator = null
        }
        updateStages()
    }

    private fun updateStages() {
        val list = sectionsViewModel.buildExamStageChips()
        // If series has non-null examStage Eg. JEE, NEET. ("none" otherwise)
        val isStageNonNull = !list.getOrNull(0)?.title.equals("none")

        if (isStageNonNull) {
            binding.stagesRv.visibility = View.VISIBLE
            stageAdapter?.submitList(list)
        } else {
            binding.stagesRv.visibility = View.GONE
        }

        // Suggested tests are refetched for the current stage; results arrive through
        // welnoLorLiveData.
        sectionsViewModel.fetchSuggestedTest()
    }

    private fun updateContent() {
        // Zero full tests attempted selects the empty state; any higher maximum selects the
        // progress view.
        val analysisVisible = sectionsViewModel.getMaxFullTestsAttempted() == 0

        if (analysisVisible) {
            showEmptyState()
        } else {
            updateFullTestProgress()
        }
    }

    private fun observeViewModel() {

        // Only non-null values are shown, and each one rebuilds the adapter through
        // showSuggestedTest.
        sectionsViewModel.welnoLorLiveData.mirror().observe(viewLifecycleOwner) {
            if (it != null) {
                showSuggestedTest(it)
            }
        }

        sectionsViewModel.analysisVisibleLiveData.observe(viewLifecycleOwner) {
            if (it) {
                dialog?.dismiss()
            }
        }

        // Each non-null stage change resubmits the chips and fetches the suggested test again.
        sectionsViewModel.selectedExamStageLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                updateStages()
            }
        }
    }

    private fun showSuggestedTest(welnoLor: WelnoLor) {
        // The adapter takes a list, so the single result is wrapped in a one-item list.
        val welnoLorList = java.util.ArrayList<WelnoLor>()

        welnoLorList.add(welnoLor)
        setupWelnoLor(welnoLorList)
    }

    private fun setupDialogWindow() {
        if (dialog != null) {
            if (dialog?.window != null) {
                dialog?.window?.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                val layoutRoot: View = binding.root
                // A tap on the root view passed to singleClick dismisses the dialog, in addition
                // to the close button.
                layoutRoot.singleClick{ dialog?.dismiss() }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.test_series_full_test_pitch_dialog_fragment,
            container,
            false
        )

        return binding.root
    }

    override fun onPause() {
        // Dismissing on pause means the dialog does not stay open when the host goes to the
        // background.
        dialog?.dismiss()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, where DialogFragment shows the dialog, so the full-screen size
        // applies to the visible window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialogWindow()

        val theme = AppPrefs.getTheme()

        // Theme 0 and other themes differ only in the color of the "in" and "& get your" segments.
        when (theme ) {
            0 -> binding.titleTv.setText(
                Html.fromHtml(
                    "<font color= #2D6BfA>Attempt 3 Full Tests</font> <br> <font color=#363940>in</font> " +
                            "<font color=#0B9C5D >this Test Series</font><font color=#363940> & get your</font>"
                )
            )
            else -> {
                binding.titleTv.setText(
                    Html.fromHtml(
                        "<font color= #2D6BfA>Attempt 3 Full Tests</font> <br> " +
                                "<font color=#C6CCDA>in</font> <font color=#0B9C5D >this Test Series</font>" +
                                "<font color=#C6CCDA> & get your</font>"
                    )
                )
            }
    }

        // Runs last, so the binding and window are already set up before the content is filled in.
        init()
    }



    companion object {
        fun newInstance(): TestSeriesFullTestPitchDialogFragment {
            val fragment = TestSeriesFullTestPitchDialogFragment()
            val args = Bundle()
            // The arguments bundle is empty, and the fragment reads no arguments.
            fragment.arguments = args
            return fragment
        }
    }

}
