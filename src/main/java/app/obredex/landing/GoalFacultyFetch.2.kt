package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse

class GoalFacultyFetch(val repo: ObreDexLandingRepo, val goalTitle: String) {
    /**
     * Requests only the first page of the "allFaculty" tag: skip 0, at most 10 entries, nested
     * types included.
     */
    suspend fun fetch(): GoalFacultyResponse? =
        repo.superCommonService.getGoalFaculty(
            goalTitle = goalTitle,
            facultyTagSlug = "allFaculty",
            skip = 0,
            limit = 10,
            nestedTypes = true
        )
}
