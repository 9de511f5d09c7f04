package app.obredex.landing

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse

/**
 * The subject fields come from the repo, so every call shares them.
 */
suspend fun ObreDexLandingRepo.subjectsFetch(goalId: String) = landingPageService.getSubjects(goalIds = goalId, projection = subjectsQuery())

class SubjectsFetch(val repo: ObreDexLandingRepo, val goalTitle: String) {

    /**
     * The subject fields come from the repository's subjects query.
     */
    suspend fun fetch(): BaseResponse<SubjectsResponse>? {
        return repo.landingPageService.getSubjects(
            goalIds = goalTitle,
            projection = repo.subjectsQuery()
        )
    }
}
