/*
 * Shows a bottom sheet listing the subsections of one test section, with a title and a preselected
 * subsection number. newInstance packs the section number, selected subsection number and title
 * into the fragment's arguments. After the view is inflated, onViewCreated runs init, which reads
 * those arguments, fetches the activity-scoped shared view model, starts watching its loading
 * flag, builds the list and fills it from the repository's subsection map. The adapter receives
 * the same view model, so the sheet, the adapter and the host activity share state through it.
 */
package com.dornerio.tbapp.test.testInstructions.chooseOptionalSections

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentOptionalTestSectionBinding
import app.defaults.TestSharedViewModel
import adapter.OptionalSectionAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.tests.instructions.Subsection
import com.dornerio.tbapp.test.R

class ChooseOptionalTestSectionBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentOptionalTestSectionBinding
    private lateinit var viewModel: TestSharedViewModel
    private lateinit var adapter: OptionalSectionAdapter
    /**
     * Stays 0 without arguments; used as the key into the subsection map and copied to the view
     * model.
     */
    private var sectionSerialNumber = 0
    /**
     * Stays -1 only when arguments are null; a bundle lacking the key gives 0 from getInt.
     */
    private var selectedSubSectionSerialNumber = -1
    private var sectionTitle = "Your section"

    companion object {
        /**
         * Values travel in the arguments bundle because it is restored when the system re-creates
         * the fragment.
         */
        fun newInstance(
            sectionSerialNumber: Int,
            selectedSubSectionSerialNumber: Int,
            title: String
        ): ChooseOptionalTestSectionBottomSheetFragment {
            val args = Bundle()
            val fragment = ChooseOptionalTestSectionBottomSheetFragment()
            args.putInt("section_serial_number", sectionSerialNumber)
            args.putInt("selected_sub_section_serial_number", selectedSubSectionSerialNumber)
            args.putString("optional_section_title", title)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Order matters: the adapter needs the loaded selected number, and the observer and adapter
     * touch the lateinit viewModel, which throws if read before initViewModel runs.
     */
    private fun init() {
        loadArguments()
        initViewModel()
        observeDismissEvent()
        initRV()
        bindSectionData()
    }

    private fun initRV() {


        binding.optionalSectionsRv.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = OptionalSectionAdapter(viewModel, selectedSubSectionSerialNumber)
        binding.optionalSectionsRv.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clear the bottom sheet container's background
        val binder = requireView().parent as View
        binder.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun initViewModel() {
        // Scoping to the activity returns the same instance the host and adapter use.
        viewModel = ViewModelProvider(requireActivity()).get(TestSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_optional_test_section,
                container,
                false
            )
        return binding.root
    }

    private fun loadArguments() {
        if (arguments != null) {
            sectionSerialNumber = requireArguments().getInt("section_serial_number")
            selectedSubSectionSerialNumber = requireArguments().getInt("selected_sub_section_serial_number")
            // A null title keeps the default text.
            sectionTitle = requireArguments().getString("optional_section_title") ?: sectionTitle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun bindSectionData() {
        binding.sectionTitleTv.text = sectionTitle
        val sections: List<Subsection>? =
            viewModel.testRepository.getSubsectionsMap()[sectionSerialNumber]
        adapter.submitList(sections)
        viewModel.sectionSerialNumber = sectionSerialNumber
    }

    // Dismisses the sheet once the flag turns true, then resets it
    private fun observeDismissEvent() {
        // LiveData replays its current value on registration, so a flag already true closes the
        // sheet as soon as it opens.
        viewModel.loadingLiveData.observe(this) {
            if (it) {
                dismiss()
                // Resetting keeps the stale true from closing the next sheet that observes this
                // flag.
                viewModel.loadingLiveData.value = false
            }
        }
    }


}
