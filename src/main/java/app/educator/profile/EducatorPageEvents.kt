package app.educator.profile

import android.content.Context
import app.analytics.ScreenClickAttributes
import app.analytics.events.ScreenClickEvent
import app.educator.state.IndividualEducatorPageUiState
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * Logs a section of the educator page being opened or acted on, as the page's explore event: the
 * label as click text and state2 as click type.
 */
fun logExploreOpen(state: IndividualEducatorPageUiState, context: Context, label: String, state2: String) {
    val attributes = ScreenClickAttributes().apply {
        setClickText(label)
        setScreen("ZalteTiaEducator~${state.facultyBio?.educatorName.orEmpty()}~${state.goalMeta?.goalName.orEmpty()}")
        setClickType(state2)
    }
    AnalyticsTracker.trackEvent(ScreenClickEvent(attributes, "specific_superteacher_explore_activity"), context)
}
