/*
 * Declares the suspending calls behind the assignment screen, so each must be called from a
 * coroutine. The ids are plain Strings whose order varies between methods.
 * uploadAssignmentToServer sends a file part to a given URL, and sendFileToTbServer takes a file's
 * URL, name and type for an assignment and returns a SubmitFileModel.
 */
package assignment.api

import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.selvoLia.SelvoLiaDashboardResponse
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadCompleteResponse
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.data.model.submitModel.SubmitFileModel
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.AssignmentSummary
import okhttp3.MultipartBody

/** The assignment screen's data: details, summary, upload link, progress, submission and the upload itself. */
interface AssignmentModuleRepo {

    suspend fun getAssignmentDetails(moduleId: String, parentId: String): CourseModuleResponse

    /**
     * assignmentId comes before courseId here, the reverse of getUploadAssignmentLink. Both are
     * Strings, so swapped arguments still compile.
     */
    suspend fun getAssignmentSummary(assignmentId: String, courseId: String): AssignmentSummary

    suspend fun getUploadAssignmentLink(courseId: String, assignmentId: String): UploadFile

    /**
     * The result may be null, which callers must handle.
     */
    suspend fun getAssignmentProgress(courseId: String): SelvoLiaDashboardResponse?

    suspend fun sendFileToTbServer(
        assignmentId: String,
        courseId: String,
        fileUrl: String,
        fileName: String,
        fileType: String
    ): SubmitFileModel

    /**
     * part is an OkHttp multipart part built by the caller, and fileName is passed separately from
     * it.
     */
    suspend fun uploadAssignmentToServer(
        uploadUrl: String,
        fileName: String,
        part: MultipartBody.Part
    ): UploadCompleteResponse
}
