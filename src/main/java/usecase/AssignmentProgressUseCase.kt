package usecase

import assignment.api.AssignmentModuleRepo
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The learner's progress on the assignment: its course module is "complete" once the module is
 * marked completed, otherwise "incomplete". A failure is emitted as Error.
 */
class AssignmentProgressUseCase(private val repository: AssignmentModuleRepo) {

    fun getProgress(classId: String, assignmentId: String): Flow<RequestResult<Any>> = flow<RequestResult<Any>> {
        val entity = repository.getAssignmentDetails(classId, assignmentId).data.entity
        val status = if (entity.isCompleted == true) "complete" else "incomplete"
        emit(RequestResult.Success(AssignmentProgress(status = status)))
    }.catch { emit(RequestResult.Error(it)) }
}
