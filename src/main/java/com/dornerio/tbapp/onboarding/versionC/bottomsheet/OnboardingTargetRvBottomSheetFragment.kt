/*
 * Shows a bottom sheet listing the exams held in the activity-scoped onboarding view model, with a
 * live count of how many are selected. The continue button is enabled only while the observed list
 * is non-empty; tapping it sets examSelectedFlag and closes the sheet. The close and dismiss
 * buttons call showGoalSelection instead. If the sheet is destroyed without either path, outside a
 * configuration change, onDestroy still calls showGoalSelection.
 */
package com.dornerio.tbapp.onboarding.versionC.bottomsheet

import onboarding.adapter.OnboardingItemSpacingDecoration
import onboarding.adapter.OnboardingTargetAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.onboarding.R
import databinding.OnboardingTargetBottomsheetBinding
import app.onboarding2.OnboardingSharedViewModel

class OnboardingTargetRvBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: OnboardingTargetBottomsheetBinding
    private lateinit var adapter: OnboardingTargetAdapter
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var selectionRendered = false
    /**
     * Set by every button that closes the sheet, so onDestroy does not call showGoalSelection a
     * second time.
     */
    private var goalSelectionHandled = false
    /**
     * Set by newInstance and handed to the adapter when it is created.
     */
    var fromAddMoreExams = false

    companion object {
        fun newInstance(fromAddMoreExams: Boolean): OnboardingTargetRvBottomSheetFragment = OnboardingTargetRvBottomSheetFragment().apply {
            this.fromAddMoreExams = fromAddMoreExams
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.onboarding_target_bottomsheet,
                container,
                false
        )

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The view model must be fetched before the adapter, which takes it as an argument. The
     * adapter must exist before restoreSelectedExams submits a list to it.
     */
    fun init() {
        initSharedViewModel()
        setupRecyclerView()
        initAdapter()
        bindClickListeners()
        observeSelectedExams()
        restoreSelectedExams()
    }

    private fun initSharedViewModel() {
        // Gets the same activity-scoped instance that OnboardingFragment creates, so both screens
        // read and write one selection state.
        onboardingSharedViewModel = ViewModelProvider(requireActivity())[OnboardingSharedViewModel::class.java]
    }

    private fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        // With no item animator, list updates redraw without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(OnboardingItemSpacingDecoration(requireContext()))
    }

    private fun initAdapter() {
        adapter = OnboardingTargetAdapter(requireContext(), onboardingSharedViewModel, fromAddMoreExams)
        binding.recyclerView.adapter = adapter
    }

    private fun observeSelectedExams() {
        // Observes against the fragment's own lifecycle rather than the view's.
        onboardingSharedViewModel.selectedExamsLive.observe(this) { list ->
            updateSelectionState(list)
        }
    }

    private fun restoreSelectedExams() {
        // Hands the adapter a copy, so later changes to the view model's list don't alter the list
        // the adapter holds.
        val tempList = onboardingSharedViewModel.selectedExams.toMutableList()
        adapter.submitList(tempList)
        selectionRendered = true
        binding.selectedCountTv.text = getString(com.dornerio.tbapp.resource_module.R.string.x_exams_selected).replace("{num}", "${onboardingSharedViewModel.selectedExams.size}")
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener { confirmSelection() }
        binding.dismissButton.setOnClickListener { confirmSelection() }
    }

    private fun updateSelectionState(list: List<Any>) {
        // The count always comes from selectedExams, while the observed list only decides the
        // button state. For example, with 3 selected, "{num}" becomes "3"; an empty list turns the
        // button grey and unclickable.
        binding.selectedCountTv.text = getString(com.dornerio.tbapp.resource_module.R.string.x_exams_selected).replace("{num}", "${onboardingSharedViewModel.selectedExams.size}")
        if (list.size > 0) {
            binding.continueCl.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_blue_4788f4_rounded_4dp)
            binding.continueCl.isClickable = true
            // Attaches the click handler again on every non-empty update.
            setupContinueButton()
        } else {
            disableContinueButton()
        }
    }

    private fun setupContinueButton() {
        ViewUtils.setDebouncedClick(binding.continueCl) {
            // Marks the sheet as handled before dismissing, so onDestroy skips the goal-selection
            // fallback.
            onboardingSharedViewModel.examSelectedFlag.value = true
            goalSelectionHandled = true
            dismiss()
        }
    }

    private fun disableContinueButton() {
        binding.continueCl.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_grey_d6dde3_rounded_4dp)
        binding.continueCl.isClickable = false
    }

    private fun confirmSelection() {
        onboardingSharedViewModel.showGoalSelection()
        goalSelectionHandled = true
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers exits that use no button, such as swiping or tapping outside. It is skipped
        // during a configuration change; with no activity attached the comparison is still true,
        // so the call is made.
        if (!goalSelectionHandled && activity?.isChangingConfigurations != true) {
            onboardingSharedViewModel.showGoalSelection()
        }
    }
}
