/*
 * Shows the explore screen for one state super group and reports user actions to analytics. The
 * fragment shares the view model owned by its activity. On every resume it asks that model to load
 * the state's properties and explore items, and LiveData observers turn the results into the
 * header text, logo and recycler list. Other LiveData values act as one-shot signals from the list
 * items: the observers track the matching event and then write the value back to false or null so
 * it is not handled again. The search card opens a search fragment on top, and the view-all signal
 * asks BaseTestSeriesModule to start the enrolled test series screen.
 */
package com.dornerio.tbapp.mivivo.stateTestSeries.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.loadUrl
import analytics.events.TestSeriesCategoryExploreActivityEvent
import app.testseries.explore2.StateTestSeriesExploreViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesCategoryExploreActivityEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.onboarding.models.TargetSuperGroup
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.RequestResult
import adapters.ExploreAdapter
import app.unenrolled.ItemSpacingDecoration
import mivivo.stateTestSeries.models.ExploreItems
import databinding.StateTestSeriesExploreBinding

class StateTestSeriesExploreFragment : BaseFragment() {

    companion object Factory {

        /**
         * Stores the id under the same key that readArguments reads.
         */
        fun create(stateId: String): StateTestSeriesExploreFragment {
            val fragment = StateTestSeriesExploreFragment()
            val bundle = Bundle()
            bundle.putString("stateSuperGroupId", stateId)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Shared with the host activity. It is null when the fragment has no activity at init time,
     * and then every view model call below is skipped.
     */
    var viewModel: StateTestSeriesExploreViewModel? = null
        private set
    private var superGroupId: String? = null

    private lateinit var binding: StateTestSeriesExploreBinding
    /**
     * Set once the state properties load. Search and the enrolled-screen start read it, so before
     * that they fall back to empty text or do nothing.
     */
    private var targetCategory: TargetSuperGroup.Data.TargetCategory.Properties? = null
    private var adapter: ExploreAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_state_test_series_explore,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from search or another screen reloads both requests
        // with refresh set to true.
        loadData(true)
    }

    private fun init() {
        // Arguments come first because loadData in onResume needs the id. The view model must
        // exist before the observers attach and before the adapter receives it.
        readArguments()
        initViewModels()
        initViewModelObservers()
        initAdapter()
        setupClickListeners()
    }

    private fun initAdapter() {
        context?.let {
            binding.exploreRecycler.addItemDecoration(ItemSpacingDecoration(it))
        }
        adapter = ExploreAdapter(viewModel)
        val layoutManager = LinearLayoutManager(
            this.activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.exploreRecycler.layoutManager = layoutManager
        binding.exploreRecycler.adapter = adapter
        binding.exploreRecycler.itemAnimator = null
    }

    private fun initViewModelObservers() {
        viewModel?.getExploreData()?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> {
                    // Loading and error results are ignored, so the list keeps whatever it last
                    // showed.
                    submitResults(result.data)
                }
                else -> Unit
            }
        }

        viewModel?.getPromptShown()?.observe(viewLifecycleOwner) { shown ->
            if (shown) {
                trackEnrolledClicked()
                // Reset so the click is handled only once
                viewModel?.getPromptShown()?.value = false
            }
        }

        viewModel?.getNavigationData()?.observe(viewLifecycleOwner) { paired ->
            if (paired != null) {
                val first = paired.first
                val second = paired.second
                // Only a PopularTestSeries paired with a String is tracked, but the value is
                // cleared for every non-null pair. The null written back reaches this observer
                // again and is skipped by the null check.
                if (first is PopularTestSeries && second is String) {
                    trackTestSeriesClicked(first, second)
                }
                viewModel?.getNavigationData()?.value = null
            }
        }

        viewModel?.getStateProperties()?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> {
                    val data = result.data
                    if (data is TargetSuperGroup.Data.TargetCategory.Properties) {
                        bindCategory(data)
                    }
                }
                else -> Unit
            }
        }

        // This value is never reset, so a title already stored when the observer attaches is
        // skipped once instead of being tracked again.
        var skipStoredTitle = viewModel?.getSelectedTargetTitle()?.value != null
        viewModel?.getSelectedTargetTitle()?.observe(viewLifecycleOwner) { targetTitle ->
            if (skipStoredTitle) {
                skipStoredTitle = false
            } else {
                trackCategoryClicked(targetTitle)
            }
        }

        viewModel?.getTypeSelected()?.observe(viewLifecycleOwner) { isSelected ->
            if (isSelected) {
                trackViewAllClicked()
                startEnrolledStates()
                // Reset to false so a replay of the latest value to a new observer, such as after
                // the view is recreated, does not start the screen again.
                viewModel?.getTypeSelected()?.value = false
            }
        }

    }

    private fun setupClickListeners() {
        binding.backIv.setDebouncedClickListener { activity?.onBackPressed() }
        binding.searchCard.setDebouncedClickListener {
            openSearch()
        }
    }

    private fun openSearch() {
        // Adds rather than replaces, so this fragment stays underneath and going back returns to
        // it. A missing id or title is passed as empty text.
        parentFragmentManager.beginTransaction()
            .add(
                R.id.container,
                StateTestSeriesSearchFragment.newInstance(superGroupId ?: "", targetCategory?.title ?: ""))
            .addToBackStack(TAG)
            .commit()
    }

    /**
     * The argument is the selected target title, sent both in the event name and as the package
     * name. For example, Bihar gives the event "CategoryClicked ~ Bihar".
     */
    private fun trackCategoryClicked(packageName: String) {
        // With no plan label, the attributes are null and nothing is tracked.
        val eventAttributes = viewModel?.getPlanLabel()?.let { plan ->
            TestSeriesCategoryExploreActivityEventAttributes(
                event = "CategoryClicked ~ $packageName",
                plan = plan,
                packageName = packageName,
                category = "State"
            )
        }
        eventAttributes?.let {
            AnalyticsTracker.track(
                TestSeriesCategoryExploreActivityEvent(
                    it
                ),
                context
            )
        }
    }

    private fun readArguments() {
        arguments?.let {
            superGroupId = it.getString("stateSuperGroupId")
        }
    }

    private fun loadData(refresh: Boolean) {
        // Both requests use the same id, and nothing is loaded until readArguments has found one.
        superGroupId?.let { id ->
            viewModel?.loadStateProperties(id)
        }
        superGroupId?.let { id ->
            viewModel?.loadExploreData(id, refresh)
        }
    }

    fun initViewModels() {
        // Uses the activity as owner, so it gets the instance the activity already created. It is
        // null if the fragment has no activity.
        viewModel = activity?.let { ViewModelProviders.of(it).get(StateTestSeriesExploreViewModel::class.java) }
    }

    private fun bindCategory(properties: TargetSuperGroup.Data.TargetCategory.Properties?) {
        targetCategory = properties
        val title = binding.title
        // For example, a title of Kerala shows "Kerala Exams - Test Series", and a missing title
        // shows "State Exams - Test Series".
        val titlePrefix = properties?.title ?: "State"
        title.text = "$titlePrefix Exams - Test Series"

        binding.stateLogoIv.loadUrl(properties?.logo ?: "")

        val prefix = targetCategory?.title ?: ""
        binding.searchTitle.text = "Search $prefix Test Series"
    }

    private fun submitResults(data: Any?) {
        (data as? ExploreItems)?.let {
            // An empty item list is not submitted, so the previously shown list stays on screen.
            if (it.items.isNotEmpty()) {
                adapter?.submitList(it.items)
            }
        }
    }

    private fun trackEnrolledClicked() {
        // Unlike the category and view-all events, this event is tracked even without a plan
        // label, in which case it sends an empty plan.
        val attributes = TestSeriesCategoryExploreActivityEventAttributes(
            event = "YourEnrolledTestSeriesClicked",
            plan = viewModel?.getPlanLabel() ?: "",
            category = "State"
        )
        AnalyticsTracker.track(
            TestSeriesCategoryExploreActivityEvent(
                attributes
            ), context
        )
    }

    /**
     * The string from the navigation pair is sent as packageName. The plan comes from the view
     * model's label, and planName from the series name.
     */
    private fun trackTestSeriesClicked(testSeries: PopularTestSeries, plan: String) {
        AnalyticsTracker.track(
            TestSeriesCategoryExploreActivityEvent(
                TestSeriesCategoryExploreActivityEventAttributes(
                    event = "TestSeriesClicked",
                    plan = viewModel?.getPlanLabel() ?: "",
                    packageName = plan,
                    category = "State",
                    planName = testSeries.name ?: ""
                )
            ), context
        )
    }

    private fun startEnrolledStates() {
        // Does nothing until the state properties have loaded, or when the fragment has no
        // context.
        targetCategory?.let { properties ->
            context?.let {
                BaseTestSeriesModule.sendEvent(
                    Triple(
                        it,
                        properties,
                        BaseTestSeriesModule.ActivityStartType.START_ENROLLED_STATE_TEST_SERIES
                    )
                )
            }
        }
    }

    private fun trackViewAllClicked() {
        // With no plan label, no attributes are built and the event is skipped.
        val attributes = viewModel?.getPlanLabel()?.let {
            TestSeriesCategoryExploreActivityEventAttributes(
                event = "YourEnrolledTestSeriesViewAllClicked",
                plan = it,
                category = "State"
            )
        }
        attributes?.let {
            AnalyticsTracker.track(
                TestSeriesCategoryExploreActivityEvent(
                    it
                ), context
            )
        }
    }
}
