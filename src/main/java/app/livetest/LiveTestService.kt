package app.livetest

import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.FilterDataResponse
import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.LivePanelResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit endpoints of the live panel: its category filter and the live tests or quizzes of a
 * category, page by page.
 */
interface LiveTestService {
    @GET("api/v2/live-panel/filters")
    suspend fun getFilterData(
        @Query("__projection") projection: String
    ): FilterDataResponse

    @GET("api/v2_1/live-panel/get")
    suspend fun getLiveTests(
        @Query("entities") type: String,
        @Query("categoryId") categoryId: String,
        @Query("__projection") projection: String,
        @Query("skip") skip: Long = 0,
        @Query("limit") limit: Long = 10,
        @Query("purchaseInfo") purchaseInfo: String = ""
    ): LivePanelResponse
}
