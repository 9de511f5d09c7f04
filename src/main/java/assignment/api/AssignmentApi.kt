/*
 * Declares the suspending calls for course assignments: reading a course module, an assignment
 * summary and a dashboard, creating an upload file, completing the upload and submitting a file.
 * Each call suspends, so callers must run it inside a coroutine.
 */
package assignment.api

import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.selvoLia.SelvoLiaDashboardResponse
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadCompleteResponse
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.data.model.submitModel.SubmitFileModel
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.AssignmentSummary

import okhttp3.MultipartBody

interface AssignmentApi {

    suspend fun getCourseModule(
        courseId: String,
        moduleId: String
    ): CourseModuleResponse

    suspend fun getAssignmentSummary(
        courseId: String,
        assignmentId: String
    ): AssignmentSummary

    suspend fun createUploadFile(
        courseId: String,
        assignmentId: String
    ): UploadFile

    suspend fun getSelvoLiaDashboard(courseId: String):
        SelvoLiaDashboardResponse

    suspend fun submitFile(
        courseId: String,
        assignmentId: String,
        fileId: String,
        fileName: String,
        fileType: String
    ): SubmitFileModel

    /**
     * The multipart part is nullable, so the type lets callers complete an upload without
     * attaching file data.
     */
    suspend fun completeUpload(
        courseId: String,
        assignmentId: String,
        part: MultipartBody.Part?
    ): UploadCompleteResponse
}
