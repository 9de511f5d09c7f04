/*
 * Sends analytics events to a remote events endpoint through a Retrofit service built from
 * BaseRepo. Each method switches to ioDispatcher, builds a request body stamped with the user id
 * from AppPrefs, and posts it. The two ZalmeRen methods share one endpoint and differ only in the
 * event-name argument and whether the goal id goes into clickedGoalName or goalName.
 */
package app.repo.componentviewed

import app.analytics.ZalmeRenClickedEventAttributes
import app.analytics.ZalmeRenEventAttributes
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.ComponentViewedPostBody
import com.dornerio.tbapp.models.ZalmeRenEventBody
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.network.BaseRepo
import zalmeren.api.ZalmeRenApi
import kotlinx.coroutines.withContext

class ComponentViewedRepo : BaseRepo() {
    /**
     * Created once per repo instance at construction, from BaseRepo's Retrofit setup.
     */
    private val apiService = getRetrofit().create(ZalmeRenApi::class.java)

    /**
     * Returns Unit and discards the post result; any exception from the call propagates to the
     * caller through withContext.
     */
    suspend fun zalmeRenClickedEventsOnClickHouse(clickedEvent: ZalmeRenClickedEventAttributes): Unit =
        withContext(ioDispatcher) {
            val zalmeRenEventBody = ZalmeRenEventBody(
                clickedGoalName = clickedEvent.goalID,
                isPaid = clickedEvent.isPaid,
                screenName = clickedEvent.screen,
                viewedGoals = clickedEvent.purchasedGoals,
                key = "zalmeRen",
                userId = AppPrefs.getUserId()
            )
            // The second argument selects the event type, here cta-click.
            apiService.postZalmeRenEvent(
                "https://events.example/api/v1/events",
                "cta-" + "click",
                zalmeRenEventBody
            )
        }

    suspend fun zalmeRenViewedEventsOnClickHouse(viewedEvent: ZalmeRenEventAttributes): Unit =
        withContext(ioDispatcher) {
            // Fills goalName rather than clickedGoalName, which separates a view from a click in
            // the same body type.
            val zalmeRenEventBody = ZalmeRenEventBody(
                goalName = viewedEvent.goalId,
                isPaid = viewedEvent.isPaid,
                screenName = viewedEvent.screen,
                viewedGoals = viewedEvent.purchasedGoals,
                key = "zalmeRen",
                userId = AppPrefs.getUserId()
            )

            apiService.postZalmeRenEvent(
                "https://events.example/api/v1/events",
                "component-" + "viewed",
                zalmeRenEventBody
            )
        }

    suspend fun postComponentViewedApiCall(
        componentId: String,
        screenName: String,
        componentName: String,
        pageName: String,
        sectionName: String
    ): PostResponseBody = withContext(ioDispatcher) {
        apiService.postComponentViewed(
            "https://events.example/api/v1/events/component-viewed",
            ComponentViewedPostBody(
                componentId,
                componentName,
                screenName,
                pageName,
                sectionName,
                AppPrefs.getUserId() ?: ""
            )
        )
    }
}
