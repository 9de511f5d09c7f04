/*
 * Fetches one assignment's course module through the repository and maps it into the tab's details
 * model inside a flow that emits once. toDetails is the only mapping step and runs inside that
 * flow, so a failure while mapping also becomes Error.
 */
package usecase

import assignment.api.AssignmentModuleRepo
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentDetailsNecessary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The assignment tab's details: the assignment's course module (name, kind, schedule, marks and
 * question file), as [AssignmentDetailsNecessary]. A failure is emitted as Error.
 */
class AssignmentTabUseCase(private val repository: AssignmentModuleRepo) {

    /**
     * The flow is cold: the repository call runs only when the flow is collected, runs again on
     * each collection, and ends in exactly one Success or one Error.
     */
    fun getAssignmentDetails(classId: String, assignmentId: String): Flow<RequestResult<Any>> = flow<RequestResult<Any>> {
        val response = repository.getAssignmentDetails(classId, assignmentId)
        emit(RequestResult.Success(toDetails(response)))
    }.catch { emit(RequestResult.Error(it)) }

    private fun toDetails(response: CourseModuleResponse): AssignmentDetailsNecessary {
        val entity = response.data.entity
        // entityName falls back to name when it is null; courseName is null when basicClassInfo is
        // null.
        return AssignmentDetailsNecessary(
            isMajor = entity.isMajor,
            entityName = entity.entityName ?: entity.name,
            deadline = entity.deadline,
            totalMarks = entity.maxM.toInt(),
            resource = entity.url,
            availableFrom = entity.availableFrom,
            extraDays = entity.extraDays,
            courseName = response.data.basicClassInfo?.titles
        )
    }
}
