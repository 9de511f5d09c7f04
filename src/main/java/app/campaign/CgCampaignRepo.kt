/*
 * Fetches the game campaign for a goal, test and page section from the coupon API on the IO
 * dispatcher. The section enum becomes the API's string key, and an empty query falls back to the
 * shared play schema.
 */
package app.campaign

import app.api2.GoalApi
import app.queries.GamePlayQueries
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class CgCampaignRepo : BaseRepo() {

    private val service =
        getRetrofit().create(GoalApi::class.java)

    companion object {
        enum class CampaignSection{
            LIVE_PANEL,
            TEST_SERIES_SECTION,
            TEST_TAB,
            ZALTETIA,
            NONE
        }
    }

    // Maps a section to the key the coupon API expects
    private fun sectionKey(section : CampaignSection) = when(section){
        CampaignSection.LIVE_PANEL -> "livePanel"
        CampaignSection.TEST_SERIES_SECTION -> "testSection"
        CampaignSection.TEST_TAB -> "testSeries"
        CampaignSection.ZALTETIA -> "super"
        // NONE sends an empty section key, which is also what the default argument produces.
        CampaignSection.NONE -> ""
    }

    suspend fun getCgCampaignData(
        goalId: String = "",
        testId: String = "",
        section: CampaignSection = CampaignSection.NONE,
        gameQuery: String = ""
    ): GameCampaign? = withContext(ioDispatcher) {
        val response = safeAsync {
            service.getCgCoupon(
                goalId,
                testId,
                sectionKey(section),
                gameQuery.ifEmpty { GamePlayQueries.schema }
            )
        }.await()
        // Yields null when there is no response or when data, game details or campaign is absent.
        response?.data?.gamePlayedDetails?.gameCampaign
    }
}
