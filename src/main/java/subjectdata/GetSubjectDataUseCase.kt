/*
 * Wraps the repository's filtered schedule for a course in a cold Flow that emits a single Success
 * with the subjects, or an Error if the lookup throws.
 */
package subjectdata

import app.obredex.landing.GarviZaRepo
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.garviZa.models.CourseSubjectUIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GetSubjectDataUseCase(
    private val repo: GarviZaRepo
) {
    suspend operator fun invoke(
        goalId: String,
        examId: String
    ): Flow<RequestResult<CourseSubjectUIState>> {
        // The repository is called only when the flow is collected, so calling invoke alone does
        // no work. Note that examId goes in as courseId and goalId as filterId.
        return flow<RequestResult<CourseSubjectUIState>> {
            emit(
                RequestResult.Success(
                    data = CourseSubjectUIState(
                        subjects = repo.getUnSelvoLiaFilteredSchedule(
                            courseId = examId,
                            filterId = goalId
                        )
                    )
                )
            )
        }.catch {
            // catch turns any upstream exception into an emitted Error, so collectors get a result
            // rather than an exception.
            emit(
                RequestResult.Error(it)
            )
        }
    }
}
