package usecase

import assignment.api.AssignmentModuleRepo
import com.dornerio.tbapp.network.RequestResult
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody

/**
 * Puts the picked file at the upload address the server handed out (cloud storage). A non-2xx
 * answer is emitted as Error.
 */
class UploadFileToGoogleUseCase(private val repository: AssignmentModuleRepo) {

    fun upload(url: String, fileName: String, body: MultipartBody.Part): Flow<RequestResult<Any>> = flow<RequestResult<Any>> {
        val response = repository.uploadAssignmentToServer(url, fileName, body)
        if (response.isSuccess) {
            emit(RequestResult.Success(response))
        } else {
            emit(RequestResult.Error(IOException("Upload of $fileName failed")))
        }
    }.catch { emit(RequestResult.Error(it)) }
}
