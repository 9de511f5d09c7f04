/*
 * Asks the repository's api for goal tag stats of the repository's currently selected goal.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse

class GoalTagStatsFetcher(private val repo: GalraVelCourseRepo) {

    suspend fun fetch(): GoalTagStatsResponse {
        return repo.api.getGoalTagStats(repo.selectedGoalId, "")
    }
}
