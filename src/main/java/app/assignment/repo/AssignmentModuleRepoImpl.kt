/*
 * Wraps a Retrofit assignment service so that each repository call runs on ioDispatcher and
 * returns the service result. Most methods pass the service result straight back. The progress
 * lookup goes through BaseRepo's safeAsync and can return null. The multipart upload returns only
 * whether the HTTP status was a success.
 */
package app.assignment.repo

import assignment.api.AssignmentModuleRepo
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.selvoLia.SelvoLiaDashboardResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentFileRequestBody
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadCompleteResponse
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.data.model.submitModel.SubmitFileModel
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.AssignmentSummary
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class AssignmentModuleRepoImpl : BaseRepo(), AssignmentModuleRepo {

    /**
     * The service is built once per repository instance from BaseRepo's Retrofit, and every method
     * below shares it.
     */
    private val service = getRetrofit().create(app.assignment.api.AssignmentApi::class.java)

    override suspend fun getAssignmentDetails(
        moduleId: String,
        parentId: String
    ): CourseModuleResponse = withContext(ioDispatcher) {
        service.getCourseModule(moduleId, parentId)
    }

    override suspend fun getAssignmentSummary(
        assignmentId: String,
        courseId: String
    ): AssignmentSummary {
        return withContext(ioDispatcher) {
            // The arguments are passed in the reverse of this method's order, with courseId first.
            service.getAssignmentSummary(courseId, assignmentId)
        }
    }

    override suspend fun getUploadAssignmentLink(courseId: String, assignmentId: String): UploadFile {
        return withContext(ioDispatcher) {
            service.getUploadAssignmentLinks(courseId, assignmentId)
        }
    }

    override suspend fun getAssignmentProgress(
        courseId: String
    ): SelvoLiaDashboardResponse? {
        return withContext(ioDispatcher) {
            // The outer-class qualifier calls the repository's safeAsync rather than anything on
            // the withContext scope. The awaited value is the nullable result.
            this@AssignmentModuleRepoImpl.safeAsync {
                service.getSelvoLiaDashboard(courseId)
            }.await()
        }
    }

    override suspend fun sendFileToTbServer(
        assignmentId: String,
        courseId: String,
        fileUrl: String,
        fileName: String,
        fileType: String
    ): SubmitFileModel {
        return withContext(ioDispatcher) {
            // The course id is sent as parentId, and the three file fields are packed into a
            // single request body.
            service.postFileToTbServer(
                parentId = courseId, assignmentId = assignmentId,
                assignmentFileRequestBody = AssignmentFileRequestBody(fileUrl, fileName, fileType)
            )
        }
    }

    override suspend fun uploadAssignmentToServer(
        uploadUrl: String,
        fileName: String,
        part: MultipartBody.Part
    ): UploadCompleteResponse {
        return withContext(ioDispatcher) {
            val response = service.uploadFile(uploadUrl, part)
            // Only the status code is checked and the body is not read, so 200 or 204 gives true,
            // while 302 or 404 gives false.
            return@withContext UploadCompleteResponse(response.code() in 200..299)
        }
    }
}
