package usecase

import assignment.api.AssignmentModuleRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** The submission tab's upload link: where to put the learner's file ([UploadFile]). */
class AssignmentSubmissionTabUseCase(private val repository: AssignmentModuleRepo) {

    fun getUrlContent(assignmentId: String, courseId: String): Flow<RequestResult<Any>> = flow<RequestResult<Any>> {
        emit(RequestResult.Success(repository.getUploadAssignmentLink(courseId, assignmentId)))
    }.catch { emit(RequestResult.Error(it)) }
}
