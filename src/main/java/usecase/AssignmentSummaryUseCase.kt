/*
 * Wraps the repository's summary call in a cold flow: each collection calls it once and emits
 * Success with the result, and catch turns any thrown exception into a single Error emission.
 */
package usecase

import assignment.api.AssignmentModuleRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** The learner's submission summary of the assignment (submitted file, comment, evaluation). */
class AssignmentSummaryUseCase(private val repository: AssignmentModuleRepo) {

    fun getSummary(classId: String, assignmentId: String): Flow<RequestResult<Any>> = flow<RequestResult<Any>> {
        emit(RequestResult.Success(repository.getAssignmentSummary(assignmentId, classId)))
    }.catch { emit(RequestResult.Error(it)) }
}
