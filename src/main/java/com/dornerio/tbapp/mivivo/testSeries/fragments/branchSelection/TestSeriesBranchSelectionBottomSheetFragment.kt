/*
 * Lists branches from the activity-scoped TestSeriesSectionsViewModel in a bottom sheet and lets
 * the user pick one. Two flags from the arguments are passed through unchanged to the view model's
 * selectBranch. Tapping a row updates the view model and activates the proceed button; proceeding
 * submits the choice with those flags and dismisses. Closing or cancelling asks the view model to
 * refresh its branches, and every onStop bumps a counter in the view model.
 */
package com.dornerio.tbapp.mivivo.testSeries.fragments.branchSelection

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.testseries.branch.BranchSelectionAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener as onClickDebounce
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesBranchItem
import testseries.sections.TestSeriesSectionsViewModel
import databinding.TestSeriesBranchSelectionBottomSheetBinding

class TestSeriesBranchSelectionBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var sectionsViewModel: TestSeriesSectionsViewModel
    private lateinit var binding: TestSeriesBranchSelectionBottomSheetBinding
    private lateinit var branchAdapter: BranchSelectionAdapter
    /**
     * Set only by readArguments; the private setter keeps callers read-only.
     */
    var isOpenedFirstTime = false
        private set
    var isOpenedFromDropdown = false
        private set

    private fun initViewModelObservers() {
        sectionsViewModel.branchLabelNameLiveData.observe(viewLifecycleOwner, {
            // The observed label becomes part of the title, e.g. "Stream" gives "Choose your
            // Stream :".
            binding.titleTv.text = "Choose your $it :"
        })
        sectionsViewModel.branchesLiveData.observe(viewLifecycleOwner, {
            // A null emission is ignored and leaves the list as it was.
            it?.let { branches -> submitBranches(branches) }
        })
    }

    private fun initViewModels() {
        // Scoping to the activity shares this view model instance with the host activity.
        sectionsViewModel =
            ViewModelProvider(requireActivity()).get(TestSeriesSectionsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_test_series_branch_selection_bottom_sheet,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // The adapter is created before observers attach, since LiveData may deliver its current
        // value as soon as observe is called.
        setupRecyclerView()
        initViewModels()
        initViewModelObservers()
        setupCloseButton(view)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Back press or an outside tap arrives here; refresh runs before the dialog is cancelled.
        notifyDismissed()
        super.onCancel(dialog)
    }

    private fun readArguments() {
        arguments?.let { args ->
            if (args.containsKey("OpenedFirstTime")) {
                isOpenedFirstTime = args.getBoolean("OpenedFirstTime")
            }
            if (args.containsKey("OpenedFromDropdown")) {
                isOpenedFromDropdown = args.getBoolean("OpenedFromDropdown")
            }
        }

    }

    private fun selectBranch(item: TestSeriesBranchItem) {
        sectionsViewModel.selectBranchItem(item)
        updateProceedButton()
    }

    private fun submitBranches(branches: List<TestSeriesBranchItem>) {
        // Any already-selected branch activates the proceed button, so a restored selection can
        // proceed without a new tap.
        branches.forEach { if (it.isSelected == true) updateProceedButton() }
        if (::branchAdapter.isInitialized) {
            branchAdapter.submitList(branches)
        }
    }

    private fun notifyDismissed() {
        sectionsViewModel.refreshBranches()
    }

    private fun onCloseClicked(v: View) {
        notifyDismissed()
        // dismiss does not route through onCancel, so the refresh is triggered explicitly here.
        dismiss()
    }

    private fun setupCloseButton(view: View) {
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        binding.closeBtn.setOnClickListener { onCloseClicked(it) }
    }

    private fun updateProceedButton() {
        val blue =
            ContextCompat.getColorStateList(
                requireContext(),
                ThemeUtils.getThemeResourceId(
                    requireContext(),
                    R.attr.blue60
                )
            )

        // The tint and the click handler are set only when the current tint differs from the
        // themed blue60 list.
        if (binding.proceedBtn.backgroundTintList != blue) {
            binding.proceedBtn.backgroundTintList = blue
            binding.proceedBtn.onClickDebounce() {
                context?.let {
                    // With no context the submission is skipped, but the sheet still dismisses.
                    sectionsViewModel.selectBranch(
                        it,
                        isOpenedFromDropdown,
                        isOpenedFirstTime
                    )
                }
                dismiss()
            }
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        // Each row tap calls selectBranch with its item.
        branchAdapter = BranchSelectionAdapter(::selectBranch)
        binding.branchRv.layoutManager = layoutManager
        binding.branchRv.adapter = branchAdapter
    }

    override fun onStop() {
        // Runs on every stop, including when the app goes to background, not only on final
        // dismissal.
        sectionsViewModel.incrementTestSeriesCounter()
        super.onStop()
    }

    companion object {
        /**
         * Both flags are always written, so readArguments finds both keys for sheets built here.
         */
        fun newInstance(
            openedFromDropdown: Boolean,
            openedFirstTime: Boolean,
        ): TestSeriesBranchSelectionBottomSheetFragment {
            val fragment = TestSeriesBranchSelectionBottomSheetFragment()
            val data = Bundle()
            data.putBoolean("OpenedFromDropdown", openedFromDropdown)
            data.putBoolean("OpenedFirstTime", openedFirstTime)
            fragment.arguments = data
            return fragment
        }
    }
}
