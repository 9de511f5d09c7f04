package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse

/**
 * Returns at most ten faculty from offset zero, with the fields of facultiesQuery.
 */
suspend fun ObreDexLandingRepo.goalFacultyFetch(goalId: String) = superCommonService.getGoalFaculty(goalId, "allFaculty", 0, 10, facultiesQuery())

class GoalFacultyFetch(val repo: ObreDexLandingRepo, val goalId: String) {
    /**
     * Requests only the first page of the "allFaculty" tag: skip 0, at most 10 entries, with
     * their lessons.
     */
    suspend fun fetch(): GoalFacultyResponse? =
        repo.superCommonService.getGoalFaculty(
            goalId,
            "allFaculty",
            skip = 0,
            limit = 10,
            shouldContainLessons = true
        )
}
