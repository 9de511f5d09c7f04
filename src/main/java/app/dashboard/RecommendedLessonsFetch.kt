package app.dashboard

import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse

/**
 * A failed request gives null (the study repository catches it), so the sibling section fetches
 * go on.
 */
internal suspend fun ExamScreenRepo.recommendedLessonsFetch(
    request: LandingScreenRequest
): BaseResponse<RecommendedLessonsResponse>? =
    galveVanRepo.getRecommendedLessons(request)
