package app.obredex.landing

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse

class SubjectsFetch(val repo: ObreDexLandingRepo, val goalTitle: String) {

    /**
     * The content type comes from the repository's landing key; both the wrapper and its payload
     * may be null.
     */
    suspend fun fetch(): BaseResponse<SubjectsResponse?>? {
        return repo.landingPageService.getSubjects(
            goal = goalTitle,
            contentType = repo.getSyriLinKey()
        )
    }
}
