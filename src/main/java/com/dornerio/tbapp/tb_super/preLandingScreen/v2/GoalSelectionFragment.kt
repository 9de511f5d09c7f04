/*
 * Shows the Compose GoalSelectionScreen, driven by a TellaNiaViewModel and by values read from the
 * fragment's arguments. It also forwards the view model's analytics LiveData to AnalyticsTracker.
 * Calls happen in this order: onCreate copies the arguments into fields, SetupUI passes them to
 * the screen, and onViewCreated subscribes the observers. Each onResume logs a screen view and
 * posts a page visit.
 */
package com.dornerio.tbapp.tb_super.preLandingScreen.v2

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import app.analytics.ZalmeRenClickedEventAttributes
import app.analytics.ZalmeRenEventAttributes
import app.analytics.events.AnalyticsEvent3
import events.GoalSuggestionClickedEvent
import app.analytics.events.GoalSuggestionsViewedEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events4.ZaltetiaGoalCategoryFiltersAppliedEvent
import app.extensions.mirror
import app.goalselection.GoalSelectionScreen
import app.syrilin.TellaNiaViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.zaltetia.attributes.ZaltetiaGoalCategoryFiltersAppliedEventAttributes
import com.dornerio.ui_kit.base.BaseComposeFragment

class GoalSelectionFragment : BaseComposeFragment() {

    /**
     * Built directly rather than through a ViewModelProvider, so each new fragment instance gets a
     * fresh view model.
     */
    private val viewModel: TellaNiaViewModel by lazy {
        TellaNiaViewModel()
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on each onViewCreated.
        viewModel.zalmeRenViewedData.mirror().observe(viewLifecycleOwner) { data ->
            trackCategoryEvent(data)
        }
        viewModel.zalmeRenClickedData.mirror().observe(viewLifecycleOwner) { data ->
            trackGoalEvent(data)
        }
        // Only ZaltetiaGoalCategoryFiltersAppliedEventAttributes values are tracked, and any other
        // value is ignored.
        viewModel.filtersAppliedEvent.observe(viewLifecycleOwner){
            when(it){
                is ZaltetiaGoalCategoryFiltersAppliedEventAttributes -> {
                    trackEvent(ZaltetiaGoalCategoryFiltersAppliedEvent(it))
                }
            }
        }
    }

    private fun trackEvent(event: AnalyticsEvent3) {
        // Skips tracking when the fragment has no context, as when it is detached.
        context?.let {
            AnalyticsTracker.track(event, it)
        }
    }


    private fun trackGoalEvent(data: ZalmeRenClickedEventAttributes) {
        AnalyticsTracker.track(GoalSuggestionClickedEvent(data), context)
    }

    private fun trackCategoryEvent(data: ZalmeRenEventAttributes) {
        AnalyticsTracker.track(GoalSuggestionsViewedEvent(data), context)
    }

    @Composable
    override fun SetupUI() {
        GoalSelectionScreen(
            viewModel,
            goalIds,
            categoryIds,
            isFromDashboard,
            showCategoryGoals,
            categoryName
        )
    }

    private var goalIds = ""
    private var categoryIds = ""
    private var categoryName: String? = null
    private var isFromDashboard = false
    private var showCategoryGoals = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            goalIds = it.getString("goalIds", "")
            categoryIds = it.getString("categoryIds", "")
            categoryName = it.getString("categoryName", null)
            // GoalSelectionActivity.start never puts this key, so on that path it stays false.
            isFromDashboard = it.getBoolean("isFromDashboard", false)
            showCategoryGoals = it.getBoolean("showCategoryGoals", false)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen(ScreenViewEvent("JalvoZaSelectionExplore"), activity)
        // Runs on every resume, so returning to the screen posts the visit again with the current
        // categoryIds, which may be empty.
        viewModel.postSuperPageVisited("JalvoZaSelectionExplore", categoryIds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    companion object {
        /**
         * The Bundle becomes the arguments that onCreate reads.
         */
        fun newInstance(bundle: Bundle) = GoalSelectionFragment().apply {
            arguments = bundle
        }
    }
}
