/*
 * Asks the repo's common service for a goal's faculty, always with the same fixed category and
 * numeric arguments.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse

class GoalFacultyFetcher(private val repo: ObreDexLandingRepo, private val goalId: String) {
    suspend operator fun invoke(): GoalFacultyResponse {
        val obreDexLandingRepo = repo
        return (obreDexLandingRepo.superCommonService.getGoalFaculty(goalId, "allFaculty", 0, 10))
    }
}
