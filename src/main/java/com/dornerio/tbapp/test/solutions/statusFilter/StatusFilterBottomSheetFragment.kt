/*
 * Presents question-paper status filters in a bottom sheet, backed by a view model scoped to the
 * hosting activity so that the selection reaches the screen that opened it. After the view exists,
 * init wires the view model, the list adapter and the observers, then asks the view model to load
 * options and the toggle state, and finally attaches the click listeners. The switch position is
 * held locally in checked and only written to the view model on apply; closing discards it, and
 * clear resets filters in the view model.
 */
package com.dornerio.tbapp.test.solutions.statusFilter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.test.R
import app.databinding3.FilterSheetBinding
import reattempt.viewmodel.ReAttemptQuestionsSharedViewModel
import adapters.StatusFilterAdapter

class StatusFilterBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Arguments are an empty bundle, so the sheet carries no per-instance configuration.
         */
        fun newInstance(): StatusFilterBottomSheetFragment {
            val args = Bundle()
            val fragment = StatusFilterBottomSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: FilterSheetBinding
    private lateinit var adapter: StatusFilterAdapter
    /**
     * Mirrors the switch; it also changes when the toggle observer sets the switch
     * programmatically while the listener is attached.
     */
    private var checked = false
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel
    /**
     * The view model must be assigned before the adapter and observers use it, and the adapter
     * before the list observer can call submitList.
     */
    private fun init() {
        initViewModel()
        initAdapter()
        observeViewModel()
        loadFilters()
        setupClickListeners()
    }

    private fun initAdapter() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The non-null assertion throws if the fragment has no context at this point.
        adapter = context?.let { StatusFilterAdapter(reAttemptQuestionsSharedViewModel) }!!
        binding.filtersList?.adapter  = adapter
        binding.filtersList?.layoutManager = linearLayoutManager
    }

    private fun setupClickListeners() {
        binding.crossIcon.setOnClickListener { onCloseClicked(it) }
        binding.dividerBinding.applyButton.setOnClickListener { onApplyClicked(it) }
        binding.dividerBinding.clearButton.setOnClickListener { onClearClicked(it) }
        binding.bottomNavBinding.statusSwitch.setOnCheckedChangeListener { button, isChecked -> onCheckedChanged(button, isChecked) }
    }

    private fun onCloseClicked(it: View) {
        dismiss()
    }

    private fun onApplyClicked(it: View) {
        // The toggle value is stored before applying so the apply step sees the current switch
        // state.
        reAttemptQuestionsSharedViewModel.setToggleState(checked)
        reAttemptQuestionsSharedViewModel.onApplyFiltersClicked()
        dismiss()
    }

    private fun onClearClicked(it: View) {
        reAttemptQuestionsSharedViewModel.clearQuestionPaperFilters()
        dismiss()
        
    }

    private fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        this.checked = isChecked
    }

    private fun loadFilters() {
        reAttemptQuestionsSharedViewModel.loadQuestionPaperFilterOptions()
        reAttemptQuestionsSharedViewModel.initToggleState()
        // When the view model reports the toggle hidden, the whole bottom row containing the
        // switch is removed from layout.
        if (reAttemptQuestionsSharedViewModel.isToggleHidden()){
            binding.bottomNavBinding.root.visibility = View.GONE
        }
    }

    private fun initViewModel() {
        // Using the activity as owner returns the same instance other fragments of that activity
        // get.
        reAttemptQuestionsSharedViewModel = ViewModelProvider(requireActivity()).
        get(ReAttemptQuestionsSharedViewModel::class.java)
    }

    private fun observeViewModel() {
        reAttemptQuestionsSharedViewModel.qpFilterOptions.
        observe(viewLifecycleOwner,object :Observer<List<Any?>>{
            override fun onChanged(questionStatusFilterList: List<Any?>) {
                questionStatusFilterList?.let {
                    // An empty list is ignored, so the adapter keeps showing whatever it last
                    // received.
                    if (it.isNotEmpty()){
                        adapter.submitList(it)
                    }
                }
            }


        })
        reAttemptQuestionsSharedViewModel.getToggleStateLiveData().observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                // A null state is shown as unchecked.
                binding.bottomNavBinding.statusSwitch.isChecked = t == true
            }

        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val parent = requireView().parent as View
        // Clears the sheet container's background so only the inflated layout's own background is
        // visible.
        parent.setBackgroundColor(Color.TRANSPARENT)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_solution_attempt_status_filters,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

}
