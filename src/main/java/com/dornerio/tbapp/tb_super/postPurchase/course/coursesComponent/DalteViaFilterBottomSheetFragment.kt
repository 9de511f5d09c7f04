/*
 * Shows a full-screen bottom sheet that lists tags for the goal id taken from its arguments. The
 * data comes from GalraVelCourseViewModel, which is scoped to the host activity. onViewCreated
 * runs init, which reads arguments, gets the view model, requests tags, observes results and then
 * sets up the adapter and close action. Successful results go to the adapter, while loading and
 * error results are ignored. The sheet removes itself when the view model's filter-visible value
 * becomes true or when the root view is clicked.
 */
package com.dornerio.tbapp.tb_super.postPurchase.course.coursesComponent

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import app.databinding2.PromptCardBinding
import app.ui.supercourses.TagStatsAdapter
import itemdecoration.GalraVelCourseViewModel

class DalteViaFilterBottomSheetFragment : BottomSheetDialogFragment(){

    lateinit var binding: PromptCardBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: TagStatsAdapter
    private lateinit var viewModel: GalraVelCourseViewModel
    private var goalId: String = ""

    /**
     * Core Initialization Flow
     */
    private fun init() {
        // The order matters: goalId must be read before configureViewModel requests tags, and the
        // view model must exist before it is observed or passed to the adapter. LiveData delivers
        // only once the view lifecycle is started, so the adapter is ready before the first result
        // arrives.
        readArguments()
        initViewModel()
        configureViewModel()
        observeViewModel()
        initAdapter()
        setupCloseButton()
    }

    private fun initAdapter() {
        // The layout manager and adapter are created only the first time this fragment instance
        // builds its view.
        if (!::adapter.isInitialized) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // The adapter gets the shared view model. The non-null assertion throws if the
            // fragment has no context.
            adapter = context?.let { TagStatsAdapter(viewModel) }!!

            binding.recyclerView.apply {
                layoutManager = linearLayoutManager
                adapter = this@DalteViaFilterBottomSheetFragment.adapter
            }
        }
    }

    private fun initViewModel() {
        // Using requireActivity as the owner shares one view model instance with other fragments
        // of the same activity.
        viewModel = ViewModelProvider(requireActivity())
            .get(GalraVelCourseViewModel::class.java)
    }

    private fun readArguments() {
        arguments?.let {
            // A missing goal_id becomes the text "null" through toString. If there are no
            // arguments at all, goalId stays empty.
            goalId = it.getString("goal_id").toString()
        }
    }

    private fun configureViewModel() {
        viewModel.apply {
            this.getTagsDataForBottomSheet(this@DalteViaFilterBottomSheetFragment.goalId)
            setFilterVisible(false)
        }
    }

    /**
     * ViewModel Observation Setup
     */
    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner, so they stop when the sheet's view is
        // destroyed.
        viewModel.getBottomSheetTagsLiveData().observe(viewLifecycleOwner, Observer(::dispatchResult))
        viewModel.getFilterVisible().observe(viewLifecycleOwner,{ isVisible ->
            if(isVisible == true){
                // commitAllowingStateLoss lets the removal go through even after the host has
                // saved its state.
                parentFragmentManager.beginTransaction().remove(this@DalteViaFilterBottomSheetFragment).commitAllowingStateLoss()
            }
        })
    }

    /**
     * Result Handling
     */
    private fun dispatchResult(result: RequestResult<*>) {
        // A success result with null data changes nothing. Non-null data is cast to a mutable
        // list, and that cast throws if the data is not a list.
        when (result) {
            is RequestResult.Error -> showError(result)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                // Handle success case
                result.data?.let { data ->
                    submitItems(data as MutableList<Any>)
                }
            }
        }
    }

    private fun showLoading() {

    }

    private fun showError(result: Any) {

    }

    private fun submitItems(list: List<Any>) {
        adapter.submitList(list)
    }

    /**
     * UI Configuration and Interaction
     */
    private fun configureDialogWindow() {
        // The transparent background lets the layout's own shape show through instead of the
        // dialog's default panel.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // Window features must be requested before content is added, hence this is done once
            // the dialog exists but before the view is created.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    private fun setupCloseButton() {
        binding.promptRoot.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    /**
     * Lifecycle Methods
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * For a dialog fragment, super creates the dialog here, so the window exists before
     * configureDialogWindow runs and before onCreateView adds content.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        configureDialogWindow()
        return layoutInflater
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_super_course_filter_bottom_sheet,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Resizes the window to fill the screen in both directions once the dialog is started,
        // overriding the default bottom-sheet size.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object
}
