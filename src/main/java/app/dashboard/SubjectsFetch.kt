/*
 * Extension on ExamScreenRepo that fetches the subjects section for a landing request through
 * galveVanRepo; it may return null.
 */
package app.dashboard

import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse

internal suspend fun ExamScreenRepo.subjectsFetch(
    request: LandingScreenRequest
): BaseResponse<SubjectsResponse>? =
    galveVanRepo.getSubjects(request)
