/*
 * Fetches a goal's lessons for a date range through GetMasterclassLessonsUseCase and wraps the
 * reply in a flow that emits one LessonsUiState result per collection.
 */
package masterclass.lessons

import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import masterclass.dashboard.LessonsUiState

/** Lessons of one goal between two dates; for a GalraVel goal the course lessons come too. */
class ChatPollUseCase(private val getMasterclassLessonsUseCase: GetMasterclassLessonsUseCase) {

    fun getLessonsByGoalId(goalID: String, fromDate: String, toDate: String, isGalraVel: Boolean): Flow<RequestResult<LessonsUiState>> =
        flow<RequestResult<LessonsUiState>> {
            // The goal id is passed as seriesId and isGalraVel as isEnrolled.
            val response = getMasterclassLessonsUseCase(seriesId = goalID, startDate = fromDate, endDate = toDate, isEnrolled = isGalraVel)
            // A null reply becomes an Error; otherwise the state keeps goalId and the raw reply
            // next to the lessons, so a dashboard item can be matched back to them.
            if (response == null) emit(RequestResult.Error(Exception("Request Failure")))
            else emit(RequestResult.Success(LessonsUiState(goalId = goalID, lessonsData = response, lessons = response.lessons)))
        }.catch { emit(RequestResult.Error(it)) }
}
