/*
 * Extension on ExamScreenRepo that fetches continue-chapter data for a landing request by
 * delegating to galveVanRepo; the response may be null.
 */
package app.dashboard

import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse

internal suspend fun ExamScreenRepo.continueChapterFetch(
    request: LandingScreenRequest
): BaseResponse<ContinueChapterResponse>? =
    galveVanRepo.getContinueChapters(request)
