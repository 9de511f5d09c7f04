/*
 * Shows a bottom sheet listing filter items from a view model shared through the hosting activity.
 * Once the view exists, init gets that view model and sends its item list to the recycler adapter.
 * It also lays the list out vertically with an item decoration, wires the buttons and asks the
 * view model to load data. Both the close and done buttons apply the selected filters, then
 * dismiss the dialog.
 */
package com.dornerio.tbapp.mivivo.livePanel.fragments.examFilterBottomSheet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.mivivo_module.R
import examfilter.AnalyticsTracker
import examfilter.CourseViewModel
import examfilter.ExamFilterSharedViewModel
import databinding.SelectExamBottomsheetBinding

class ExamFilterBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; being lateinit, reading it before inflation throws.
     */
    lateinit var binding: SelectExamBottomsheetBinding
    private var adapter: AnalyticsTracker? = null
    lateinit var examFilterSharedViewModel: ExamFilterSharedViewModel

    private fun initAdapter() {
        adapter = AnalyticsTracker()
        binding.examsRecyclerView.adapter = adapter
    }


    private fun initViewModel() {
        // Scoped to requireActivity(), so the sheet shares one instance with anything else
        // fetching it from that activity, and selections outlive the dismissed sheet.
        examFilterSharedViewModel =
            ViewModelProvider(requireActivity()).get(ExamFilterSharedViewModel::class.java)
    }

    private fun initClickListeners() {
        // Close is handled like done: selections are applied before dismissing rather than
        // discarded.
        binding.closeButton.setOnClickListener {
            examFilterSharedViewModel.applySelectedFilters()
            dialog?.dismiss()
        }
        binding.doneButton.setOnClickListener {
            examFilterSharedViewModel.applySelectedFilters()
            dialog?.dismiss()
        }


    }

    private fun requestFilterData() {
        examFilterSharedViewModel.loadFilterData()
    }

    private fun setupRecyclerView() {
        binding.examsRecyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.examsRecyclerView.addItemDecoration(CourseViewModel(requireContext()))
    }

    private fun observeFilterList() {
        // Tied to viewLifecycleOwner so the observer is dropped when the sheet's view is
        // destroyed; adapter?. skips updates while no adapter is set.
        examFilterSharedViewModel.getFilterItems().observe(viewLifecycleOwner, Observer {it ->
            adapter?.submitList(it)
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.select_exam_bottomsheet, container, false
        )

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Let the sheet's own rounded background show through the container
        val parent: View = requireView().parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun init() {
        // Runs first because every later step except setupRecyclerView and initAdapter uses
        // examFilterSharedViewModel; loading is requested last, once the list is already observed.
        initViewModel()
        observeFilterList()
        setupRecyclerView()
        initAdapter()
        initClickListeners()
        requestFilterData()
    }



}
