/*
 * Fetches goal-related series data through two Retrofit service interfaces: one call loads tag
 * stats for master class series, and the other loads ongoing series filtered by tab filters. Each
 * call builds a fixed JSON field projection, runs the request inside safeAsync from BaseRepo,
 * awaits it and unwraps one nested field.
 */
package app.series

import app.api2.GalveVanApi2
import app.api2.GoalApi
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.tb_super.tag_stats.Data
import com.dornerio.tbapp.network.BaseRepo

class GoalCaltaZaListRepoImpl : BaseRepo() {

    private val superCommonService =
        getRetrofit().create(GoalApi::class.java)

    private val syriLinPageService =
        getRetrofit().create(GalveVanApi2::class.java)

    suspend fun getAllTagsForClasses(goalId: String):
            Data? {
        val projection = buildMasterClassSeriesQuery()
        val response = safeAsync {
            superCommonService.getTagStatsMasterSeriesForGoal(goalId, projection = projection)
        }

        // A null awaited response gives null to the caller instead of throwing.
        return response.await()?.data
    }

    suspend fun getGoalCaltaZaListByTags(goalId: String, tabFilters: String): OngoingSeriesModel.Details? {
        val projection = buildOngoingSeriesQuery()

        val response = safeAsync {
            syriLinPageService.getMasterClassesForGoal(goalId, tabFilters, projection)
        }
        // As above, a null awaited response returns null rather than failing.
        return response.await()?.details
    }

    // Field projection requested for the ongoing series list
    private fun buildOngoingSeriesQuery(): String {
        // The projection is a JSON object in which keys set to 1 name the requested fields, and
        // nested objects pick subfields such as schedule days or instructor bios.
        return "{\"ongoingSeries\":{\"_id\":1,\"properties\":{\"title\":1,\"features\":1,\"endTime\":1,\"startTime\":1,\"schedule\":{\"days\":1,\"from\":1,\"to\":1},\"instructors\":{\"id\":1,\"image\":1,\"name\":1,\"photo\":1,\"shortBio\":1,\"fullBio\":1}},\"marketingDetails\":{\"seriesImage\":1},\"isEnrolled\":1,\"isAutoEnrolled\":1}}"
    }

    // Field projection requested for the master class series tags
    private fun buildMasterClassSeriesQuery(): String {
        return "{\"masterClassSeries\":{\"_id\":1,\"titles\":1}}"
    }
}
