/*
 * Fetches recent live lessons for one series from the repository and wraps the outcome in a
 * RequestResult. It returns Error when the response reports failure or when any Exception is
 * thrown, and otherwise returns Success with the lesson list, which may be null.
 */
package masterclass.lessons

import app.masterclass.repo.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem
import com.dornerio.tbapp.network.RequestResult

class GetMasterclassRecentLessonsByMasterclassSeriesIDUseCase(
    private val masterclassSeriesRepo: MasterclassSeriesRepoImpl
) {
    suspend operator fun invoke(
        masterclassSeriesId: String,
        lessonsType: Int,
        currentLessonCount: Int
    ): RequestResult<List<MasterclassLessonItem?>?> {
        return try {
            // The value passed as lessonsType is sent as skip and currentLessonCount as limit, and
            // lessonType is always "live".
            val masterclassSeriesLessonResponse =
                masterclassSeriesRepo.getMasterclassLessonByMcSeriesID(
                    seriesId = masterclassSeriesId,
                    isRecent = true,
                    lessonType = "live",
                    skip = lessonsType,
                    limit = currentLessonCount
                )
            val success = masterclassSeriesLessonResponse.success

            if (success.not())
                return RequestResult.Error(Exception("Request Failure"))
            else {
                val masterclassLessons = masterclassSeriesLessonResponse.data?.lessons

                // A successful response with no data yields Success(null), not Error.
                RequestResult.Success(masterclassLessons)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RequestResult.Error(e)
        }
    }
}
