package usecase

import assignment.api.AssignmentModuleRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Submits the uploaded file (its address and name) for the assignment. The submission body holds
 * the file only (AssignmentFileRequestBody), so the comment is not sent with it.
 */
class SendFileToTbServerUseCase(private val repository: AssignmentModuleRepo) {

    fun sendFile(
        classId: String, assignmentId: String, url: String, comment: String, fileName: String
    ): Flow<RequestResult<Any>> = flow<RequestResult<Any>> {
        emit(RequestResult.Success(repository.sendFileToTbServer(assignmentId, classId, url, fileName, FILE_TYPE)))
    }.catch { emit(RequestResult.Error(it)) }

    companion object {
        /** The picker only offers zip files. */
        private const val FILE_TYPE = "application/zip"
    }
}
