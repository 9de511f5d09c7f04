package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse

class GoalFacultyOverviewFetch(val repo: ObreDexLandingRepo, val goalTitle: String) {
    suspend fun fetch(): GoalFacultyResponse? {
        // Same request as GoalFacultyFetch: the first 10 "allFaculty" entries, starting at 0,
        // with their lessons.
        return repo.superCommonService.getGoalFaculty(
            goalTitle,
            "allFaculty",
            skip = 0,
            limit = 10,
            shouldContainLessons = true
        )
    }
}
