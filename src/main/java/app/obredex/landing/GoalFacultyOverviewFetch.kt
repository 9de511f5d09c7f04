package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse

class GoalFacultyOverviewFetch(val repo: ObreDexLandingRepo, val goalTitle: String) {
    suspend fun fetch(): GoalFacultyResponse? {
        // Same request as GoalFacultyFetch: the first 10 "allFaculty" entries, starting at 0,
        // nested types included.
        return repo.superCommonService.getGoalFaculty(
            goalTitle = goalTitle,
            facultyTagSlug = "allFaculty",
            skip = 0,
            limit = 10,
            nestedTypes = true
        )
    }
}
