/*
 * Reads the goal id and title from its arguments and shares the activity-scoped search view model
 * with the search fragment. It shows the flattened results in a LandingSectionAdapter tagged
 * "all". The list is rebuilt from searchResults at start and after each successful search
 * response. Enrol and unenrol events refresh only the row of the matching course.
 */
package com.dornerio.tbapp.search.superSearchBar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.landing.LandingSectionAdapter
import app.extensions.mirror
import app.search2.SpacingItemDecoration
import app.search3.SuperSearchRepository
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.search.R
import databinding.SuperSearchAllFragmentBinding
import viewmodel.factory.TypedViewModelFactory

/**
 * The "All" page of the super search: every section of the last search, in the order the server
 * sent them. The category pages (SuperSearchTabCategoryFragment) show one section each.
 */
class SuperAllSearchTabFragment : BaseFragment() {

    /**
     * Both come from the arguments: "" when the key is missing or null, and null only if the
     * fragment has no arguments.
     */
    private var goalId: String? = null
    private var goalTitle: String? = null
    private lateinit var viewModel: SuperSearchViewModel
    private lateinit var searchAdapter: LandingSectionAdapter
    private var items: List<Any> = arrayListOf()

    lateinit var binding: SuperSearchAllFragmentBinding

    companion object {

        fun newInstance(goalID: String, goalTitle: String): SuperAllSearchTabFragment {
            val fragment = SuperAllSearchTabFragment()
            val args = Bundle()
            args.putString("goal_id", goalID)
            args.putString("goal_title", goalTitle)
            fragment.arguments = args
            return fragment
        }
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            goalId = bundle.getString("goal_id", "")
            goalTitle = bundle.getString("goal_title", "")
        }
    }

    private fun setupRecyclerView() {
        // Turning off the item animator keeps in-place row changes, such as enrol updates, from
        // animating.
        if (binding.recyclerView.layoutManager == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.itemAnimator = null
        }
        // The adapter outlives the view and is attached to each newly created RecyclerView below.
        if (!this::searchAdapter.isInitialized) {
            searchAdapter = LandingSectionAdapter(requireContext(), childFragmentManager, viewModel, goalId, goalTitle, from = "all")
        }
        binding.recyclerView.adapter = searchAdapter
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpacingItemDecoration(requireContext()))
        }
    }

    /**
     * The arguments and the view model must be ready before the adapter is built, since it takes
     * the goal id, the title and the view model.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupRecyclerView()
        initViewModelObservers()
        // Shows results already fetched. Example: searchResults holding a title and a list of five
        // courses gives title, c1, c2, c3.
        items = allItems()
        searchAdapter.submitList(items)
    }

    // The repository adds each section's results as one list; this page shows a section's first
    // three rows under its title (its "View all" opens the section's tab), as the study search's
    // All tab does.
    private fun allItems(): List<Any> =
        viewModel.searchResults.flatMap { if (it is List<*>) it.filterNotNull().take(3) else listOf(it) }

    private fun initViewModel() {
        // Scoped to the activity, so this page shows the results the search fragment fetched.
        viewModel = ViewModelProvider(requireActivity(), TypedViewModelFactory(SuperSearchViewModel::class) {
            // This factory runs only when the activity has no SuperSearchViewModel yet.
            SuperSearchViewModel(SuperSearchRepository(resources))
        }).get(SuperSearchViewModel::class.java)
    }

    private fun initViewModelObservers() {
        viewModel.searchResponseLiveData.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                items = allItems()
                searchAdapter.submitList(items)
            }
        }
        viewModel.enrolledCourseLiveData.mirror().observe(viewLifecycleOwner) { course: Course -> notifyCourseChanged(course._id) }
        viewModel.unenrolledCourseLiveData.mirror().observe(viewLifecycleOwner) { course: Course -> notifyCourseChanged(course._id) }
    }

    private fun notifyCourseChanged(cid: String) {
        // The search runs on the flattened items, so the index is the adapter position. Example:
        // title, c1, c2, c3 with c2 gives 2.
        val position = items.indexOfFirst { it is Course && it._id == cid }
        // -1 when the course is not a shown row, for example when it lies past its section's first
        // three; then nothing is refreshed.
        if (position >= 0) {
            searchAdapter.notifyItemChanged(position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.super_search_all_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because it needs the binding and viewLifecycleOwner.
        init()
    }
}
