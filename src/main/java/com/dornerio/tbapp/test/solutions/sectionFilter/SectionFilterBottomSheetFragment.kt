/*
 * Shows a bottom sheet listing section names as filter items and closes itself once the shared
 * filter live data emits. newInstance stores the names in the arguments; onViewCreated then runs
 * init, which gets the activity-scoped TestSolutionSharedViewModel, starts observing, builds the
 * list adapter around that view model and submits the names. Each name becomes a FilterItem
 * numbered from 1.
 */
package com.dornerio.tbapp.test.solutions.sectionFilter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentSolutionFiltersBinding
import app.extensions.mirror
import app.welnonex.TestSolutionSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import com.dornerio.tbapp.test.R
import filter.sheet.FilterAdapter
import filter.sheet.FilterItemDecoration

class SectionFilterBottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * The list travels in the arguments Bundle, so it survives fragment recreation;
         * loadSectionNames reads it back under the same key.
         */
        fun newInstance(sectionNameList: ArrayList<String>) = SectionFilterBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList("section_name_list", sectionNameList)
            }
        }
    }

    lateinit var binding: FragmentSolutionFiltersBinding
    lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: FilterAdapter

    private lateinit var itemDecorator: FilterItemDecoration

    /**
     * The order matters: the view model must be assigned before it is observed or given to the
     * adapter, and the adapter must exist before loadSectionNames submits to it, or a lateinit
     * access throws.
     */
    private fun init() {
        initViewModels()
        observeFilterSelection()
        initAdapter()
        loadSectionNames()
    }

    private fun initAdapter() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The adapter gets the same activity-scoped view model that observeFilterSelection
        // watches.
        adapter = FilterAdapter(context!!, testSolutionSharedViewModel)
        itemDecorator = FilterItemDecoration(requireContext())
        // These are safe calls, so if recyclerView is null none of the three settings is applied.
        binding.recyclerView?.adapter = adapter
        binding.recyclerView?.layoutManager = linearLayoutManager
        binding.recyclerView?.addItemDecoration(itemDecorator)
    }

    private fun initViewModels() {
        // Scoping to the activity gives this sheet the same instance as other fragments of that
        // activity.
        testSolutionSharedViewModel = ViewModelProvider(
            requireActivity()
        ).get(TestSolutionSharedViewModel::class.java)
    }
    

    private fun loadSectionNames() {
        arguments?.let {
            if (it.containsKey("section_name_list")) {
                it.getStringArrayList("section_name_list")?.let { sectionNameList ->
                    submitSections(sectionNameList)
                }
            }
        }
    }

    private fun observeFilterSelection() {
        // Any emission dismisses the sheet, whatever its value; observing through
        // viewLifecycleOwner ends with the sheet's view.
        testSolutionSharedViewModel.getFilterItemLiveData().mirror().observe(
            viewLifecycleOwner,
            Observer {
                dismiss()
            }
        )
    }

    /**
     * Ids are 1-based positions as strings, so ["A", "B"] becomes FilterItem("1", "A") and
     * FilterItem("2", "B").
     */
    private fun submitSections(sectionNameList: ArrayList<String>) {
        val filterList = arrayListOf<FilterItem>().apply {
            sectionNameList.forEachIndexed { index, s ->
                add(
                    FilterItem(
                        (index + 1).toString(),
                        s,
                    )
                )
            }
        }
        // An empty name list submits nothing and leaves the adapter as it was.
        if (filterList.isNotEmpty()) {
            adapter.submitList(filterList)
        }
    }

    /**
     * Makes the view's parent, the sheet container, transparent; requireView works here because
     * the view already exists at this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With attachToRoot false, the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_solution_filters,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
