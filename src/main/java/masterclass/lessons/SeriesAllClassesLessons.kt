/*
 * Loads a series' past lessons, upcoming lessons or both, chosen by a view type compared without
 * regard to case, and merges them into one response. Each group is a separate use-case call, and a
 * result that is not Success counts as an empty list. The merge is returned as Success if at least
 * one group succeeded and as Error otherwise. Any exception becomes an Error too.
 */
package masterclass.lessons

import com.dornerio.tbapp.masterclass.v2.models.MasterclassSeriesAllClassesResponse
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * ## Responsibilities:
 * - Fetches the past and/or upcoming lessons of a specific series.
 * - Supports different view types (`upcoming`, `past`, `all`).
 */
class SeriesAllClassesLessons(
    private val getMasterclassLessonsBySeriesIDUseCase: GetMasterclassLessonsBySeriesIDUseCase
) {
    suspend fun fetchLessonsBySeries(
        seriesId: String?,
        viewType: String?,
        limit: Int,
        offset: Int
    ): RequestResult<MasterclassSeriesAllClassesResponse> {
        return try {
            coroutineScope {
                val isAll = "all".equals(viewType, true)
                // Each async is awaited at once, so the past call finishes before the upcoming one
                // starts. Only the past call limits results to enrolled lessons.
                val pastResult = if ("past".equals(viewType, true) || isAll) {
                    async {
                        getMasterclassLessonsBySeriesIDUseCase(
                            seriesId = seriesId.orEmpty(),
                            groupName = "past",
                            enrolledOnly = true,
                            limit = limit,
                            offSet = offset
                        )
                    }.await()
                } else null

                val upcomingResult = if ("upcoming".equals(viewType, true) || isAll) {
                    async {
                        getMasterclassLessonsBySeriesIDUseCase(
                            seriesId = seriesId.orEmpty(),
                            groupName = "upcoming",
                            limit = limit,
                            offSet = offset
                        )
                    }.await()
                } else null

                val pastLessons = (pastResult as? RequestResult.Success)?.data
                val upcomingLessons = (upcomingResult as? RequestResult.Success)?.data

                val combined =
                    MasterclassSeriesAllClassesResponse(
                        pastLessons = pastLessons.orEmpty().toList(),
                        upcomingLessons = upcomingLessons.orEmpty()
                    )
                // Pauses for half a second before returning, on both the success and the failure
                // path.
                delay(500)
                // For example, a view type of "foo" or null makes neither call, so both results
                // are null and Error is returned. With "all", a failed past call plus a successful
                // upcoming one gives Success with an empty past list.
                if (pastResult !is RequestResult.Success && upcomingResult !is RequestResult.Success) {
                    RequestResult.Error(Exception("Request Failure"))
                } else {
                    RequestResult.Success(combined)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RequestResult.Error(e)
        }
    }

}
