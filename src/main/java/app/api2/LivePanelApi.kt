/*
 * Fetches the live panel inside a coroutine. The projection is required, and entities defaults to
 * tests and quizzes.
 */
package app.api2

import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.LivePanelResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LivePanelApi {
    @GET("/api/v2_1/live-panel/get")
    suspend fun getAsyncLivePanel(
        @Query("__projection") projection: String,
        @Query("entities") entities: String = "tests,quizzes"
    ): LivePanelResponse
}
