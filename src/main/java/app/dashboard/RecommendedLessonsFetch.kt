package app.dashboard

import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse

/**
 * An exception thrown here fails the caller's coroutineScope and cancels the sibling section
 * fetches.
 */
internal suspend fun ExamScreenRepo.recommendedLessonsFetch(
    request: LandingScreenRequest
): BaseResponse<RecommendedLessonsResponse> =
    galveVanRepo.getRecommendedLessons(request)
