/*
 * Shows one tab of super-search results as a vertical list. The tab's position, type and goal come
 * from its arguments, and its items are the list that the activity-wide search view model keeps
 * under that position. Order matters: `init` runs from `onActivityCreated`, after `onCreateView`
 * has set the binding. It reads arguments before it builds the view model, observers and adapter,
 * and it submits the list last. Enrol and unenrol events from the view model redraw only the row
 * of the matching course.
 */
package com.dornerio.tbapp.search.superSearchBar

import app.adapters.landing.LandingSectionAdapter
import app.search2.SpacingItemDecoration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.search.R
import databinding.SuperSearchAllFragmentBinding
import app.extensions.mirror
import viewmodel.factory.TypedViewModelFactory
import app.search3.SuperSearchRepository

class SuperSearchTabCategoryFragment : BaseFragment() {

    /**
     * Key into the view model's search result map; stays 0 when there are no arguments.
     */
    private var position: Int = 0
    private var type: String = ""
    private var goalId: String? = null
    private var goalTitle: String? = null
    private lateinit var viewModel: SuperSearchViewModel

    private lateinit var searchLayoutManager: androidx.recyclerview.widget.LinearLayoutManager
    private lateinit var searchAdapter: LandingSectionAdapter
    /**
     * Last list submitted to the adapter, kept so `notifyCourseChanged` can find a course's row.
     */
    private var items: List<Any> = arrayListOf()

    lateinit var binding: SuperSearchAllFragmentBinding

    companion object {

        /**
         * Puts all four keys, so the `containsKey` checks in `readArguments` pass for fragments
         * built here.
         */
        fun newInstance(position: Int, type: String, goalID: String, goalTitle: String): SuperSearchTabCategoryFragment {
            val fragment = SuperSearchTabCategoryFragment()
            val args = Bundle()
            args.putInt("position", position)
            args.putString("type", type)
            args.putString("goal_id", goalID)
            args.putString("goal_title", goalTitle)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * `goalId` and `goalTitle` stay null only when their keys are absent from the bundle.
     */
    private fun readArguments() {
        arguments?.let { bundle ->
            position = bundle.getInt("position")
            type = bundle.getString("type", "")
            if (bundle.containsKey("goal_id")) {
                goalId = bundle.getString("goal_id", "")
            }
            if (bundle.containsKey("goal_title")) {
                goalTitle = bundle.getString("goal_title", "")
            }
        }
    }

    private fun setupRecyclerView() {
        // Each setup step is guarded so that running init again on the same view does not replace
        // the layout manager or adapter, or stack spacing decorations; a recreated view gets its
        // own.
        if (!this::searchLayoutManager.isInitialized || binding.recyclerView.layoutManager == null) {
            searchLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.layoutManager = searchLayoutManager
            binding.recyclerView.itemAnimator = null
        }

        if (!this::searchAdapter.isInitialized || binding.recyclerView.adapter == null) {
            // The adapter gets the shared view model, the goal, and the tab type as `from`.
            fragmentManager?.let { searchAdapter = LandingSectionAdapter(requireContext(), it, viewModel, goalId, goalTitle, from = type) }
            binding.recyclerView.adapter = searchAdapter
        }

        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpacingItemDecoration(requireContext()))
        }
    }

    /**
     * If the map has no entry for this position, the previous `items` are submitted again. For
     * example, a tab with no results yet submits the initial empty list.
     */
    private fun updateList() {
        if (this::viewModel.isInitialized) {
            if(viewModel.getSearchResultMap().get(position) != null){
                items = (viewModel.getSearchResultMap().get(position) as List<Any>)
            }
        }

        searchAdapter.submitList(items)
    }

    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        setupRecyclerView()
        updateList()
    }

    private fun initViewModel() {
        // Scoped to the activity, so every tab gets the same view model; the factory lambda is
        // only used when none exists yet.
        viewModel = ViewModelProvider(requireActivity(), TypedViewModelFactory(SuperSearchViewModel::class) {
            SuperSearchViewModel(SuperSearchRepository(resources))
        }).get(SuperSearchViewModel::class.java)
    }

    private fun initViewModelObservers(){
        // Bound to `viewLifecycleOwner`, so the observers stop when this fragment's view is
        // destroyed.
        viewModel.enrolledCourseLiveData.mirror().observe(viewLifecycleOwner) { course: Course -> notifyCourseChanged(course._id) }
        viewModel.unenrolledCourseLiveData.mirror().observe(viewLifecycleOwner) { course: Course -> notifyCourseChanged(course._id) }
    }

    fun notifyCourseChanged(cid: String) {
        // The index in `items` equals the adapter position because `items` is exactly what was
        // submitted.
        val position = items.indexOfFirst { it is Course && it._id == cid }
        if (position >= 0) {
            searchAdapter.notifyItemChanged(position)
        }
    }

    /**
     * This callback comes after `onCreateView`, so `binding` is ready when `init` touches the
     * recycler view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to `container` here; the fragment framework adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater,
            R.layout.super_search_all_fragment, container, false)

        return binding.root
    }

}
