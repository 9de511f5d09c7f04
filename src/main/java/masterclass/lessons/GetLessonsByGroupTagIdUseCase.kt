/*
 * Uses the same single-emission flow as the goal-based lesson fetch but keys it by grouping tag,
 * so a thrown exception or a null reply is emitted as an Error.
 */
package masterclass.lessons

import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import masterclass.dashboard.LessonsUiState

/** Lessons of one grouping tag between two dates, for a dashboard group. */
class GetLessonsByGroupTagIdUseCase(private val getMasterclassLessonsUseCase: GetMasterclassLessonsUseCase) {

    fun getLessonsByGroupTagId(groupTagId: String, fromDate: String, toDate: String): Flow<RequestResult<LessonsUiState>> =
        flow<RequestResult<LessonsUiState>> {
            // The tag is passed as groupTag, and seriesId is passed empty.
            val response = getMasterclassLessonsUseCase(seriesId = "", startDate = fromDate, endDate = toDate, groupTag = groupTagId)
            // goalId stays null in the resulting state, because no goal is involved.
            if (response == null) emit(RequestResult.Error(Exception("Request Failure")))
            else emit(RequestResult.Success(LessonsUiState(lessonsData = response, lessons = response.lessons)))
        }.catch { emit(RequestResult.Error(it)) }
}
