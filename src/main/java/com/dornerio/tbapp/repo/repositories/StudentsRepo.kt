/*
 * Adapts two Retrofit service interfaces into suspend calls for student targets, schedules,
 * callbacks, notes, reports, blocking and module registration. Most methods forward their
 * arguments and return the service response unchanged. Some first shape the request: they build
 * request bodies, join ID lists into comma-separated strings or attach a JSON projection that
 * names the response fields to return. Others shape the result: they run setCustomProperties on
 * each target, or run on ioDispatcher and reduce the response to a success flag or a list. Apart
 * from the two service instances, no state is kept, so calls can be made in any order.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils

import app.api2.PageSuggestionApi
import app.api2.StudentTargetApi

import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.course.demo.RegisterModuleResponse
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.velviRa.RequestCallbackStatusResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse.GetUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModuleNotesBody
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModulesResponse.PostUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse.PostReportResponse
import com.dornerio.tbapp.models.dashboard.PageSuggestionResponse
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.students.blockedStudents.Student
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse
import com.dornerio.tbapp.models.targetFamilyResponse.TargetFamilyDetailsResponse
import com.dornerio.tbapp.models.testbookSelect.RequestACallWithCourseId
import com.dornerio.tbapp.models.testbookSelect.RequestCallbackRequestModel
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.reqCall.req.RequestACallBody
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotes

import com.dornerio.tbapp.network.BaseRepo

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody

open class StudentsRepo : BaseRepo() {

    /**
     * Both services are created once per repository instance. They come from the retrofit property
     * inherited from BaseRepo, which is initialized by the superclass constructor before these
     * initializers run.
     */
    private val studentsService = retrofit.create(StudentTargetApi::class.java)
    private val pageSuggestionService = retrofit.create(PageSuggestionApi::class.java)


    /**
     * Sends the daily-schedule projection, so the response holds only the fields that projection
     * lists; date is forwarded as given, with no format check here.
     */
    suspend fun getDailyScheduleClassesByDate(
        userTargetId: String,
        date: String,
        userSectionId: String,
        fromGalveVan: Boolean
    ): DailyScheduleClassResponse {
        return studentsService.getClassSchedule(
            userTargetId,
            date,
            userSectionId,
            fromGalveVan,
            getDailyScheduleResponseProjection()
        )
    }
    /**
     * Unlike the by-date variant, this call sends no projection and forwards isSkill to the skill
     * schedule endpoint.
     */
    suspend fun getDailyScheduleClasses(
        userTargetId: String,
        userSectionId: String,
        fromGalveVan: Boolean, isSkill:Boolean
    ): DailyScheduleClassResponse {
        return studentsService.getSkillClassSchedule(userTargetId,
                userSectionId,
                fromGalveVan,
                isSkill)
    }
    suspend fun getSuperGroupTargets(
        targetFamilyId: String
    ): SuperGroupTargets_PyPResponse {
        return studentsService.getPyPTargets(
                targetFamilyId
        )
    }
    /**
     * Wraps the course ID in a RequestACallBody before posting.
     */
    suspend fun requestCall(courseId: String): CommonResponseWithMessageOnly {
        val requestACallBody = RequestACallBody(courseId)
        return studentsService.requestCallback(requestACallBody)
    }

    /**
     * targetId becomes the page info identifier with the fixed type "masterClassSeries", while
     * identifier goes to the service as a separate argument; a null mobile is sent as an empty
     * string.
     */
    suspend fun requestCallback(
        courseId: String,
        targetId: String,
        mobile: String?,
        identifier: String
    ): CommonResponseWithMessageOnly{
        val pageInfo = RequestCallbackRequestModel.PageInfo( identifier = targetId, type="masterClassSeries")

        return studentsService.requestCallbackAction(RequestCallbackRequestModel( mobile ?: "", courseId, pageInfo), identifier)
    }

    suspend fun getPageSuggestions(): PageSuggestionResponse {
        return pageSuggestionService.getPageSuggestion()
    }

    /**
     * The course ID and name travel in the request body, and entityType goes as a separate
     * argument.
     */
    suspend fun requestCallWithCourseId(
        courseId: String,
        courseName: String,
        entityType:String
    ): CommonResponseWithMessageOnly {
        return studentsService.requestCallbackForCourse(RequestACallWithCourseId(courseId, courseName),entityType)
    }

    /**
     * The default empty userId is forwarded as is. Each returned target gets setCustomProperties
     * before the response goes back, so callers see the derived fields. If the data or target list
     * is null, the loop does nothing and the response comes back unchanged.
     */
    suspend fun getStudentTargetsResponse(userId: String = ""): StudentTargetsResponse {
        val studentTargetResponse = studentsService.getStudentTargets(getStudentTargetsProjection(),userId)
        for (target in studentTargetResponse.studentTargetsData?.targets.orEmpty()) {
            target.setCustomProperties()
        }

        return studentTargetResponse
    }

    /**
     * The call runs on ioDispatcher and only the response's success field is returned; exceptions
     * from the service reach the caller.
     */
    suspend fun unlockUser(backendId: String) = withContext(ioDispatcher) {
        studentsService.unblockUser(backendId)
    }.success

    /**
     * Any exception is caught and printed, so callers never see a failure and get no result back.
     */
    suspend fun postCurrentExamForStudent(targetId: String) {
        withContext(ioDispatcher) {
            try {
                studentsService.setCurrentCourse(targetId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The entity ID sent alongside the body is read from the body itself, so the two always match.
     */
    suspend fun postUserModuleNotes(postUserModuleNotesBody: PostUserModuleNotesBody): PostUserModuleNotesResponse {
        return studentsService.postModuleNotes(postUserModuleNotesBody, postUserModuleNotesBody.entityId)
    }

    suspend fun getUserModuleNotes(entityId: String): GetUserModuleNotesResponse {
        return studentsService.getModuleNotes(entityId)
    }

    suspend fun uploadNotesImage(imagePart: MultipartBody.Part): UploadImageResponse {
        return studentsService.uploadModuleNoteImage(imagePart)
    }


    suspend fun getTargetFamilyDetailsResponse(targetFamilyId: String, updateFlag: Boolean=true): TargetFamilyDetailsResponse {
        return studentsService.getTargetFamilyDetails(targetFamilyId, updateFlag)
    }

    /**
     * IDs are joined with commas, e.g. ["a", "b"] becomes "a,b", and an empty list becomes an
     * empty string; getSuggestedTargets and postTargets join their IDs the same way.
     */
    suspend fun deleteTargets(targetIds: ArrayList<String>): DeleteTargetResponse {
        return studentsService.deleteTargets(TextUtils.join(",", targetIds))
    }

    suspend fun getSuggestedTargets(userTargetIds: ArrayList<String>): SuggestedTargetsResponse {
        return studentsService.getSuggestedTargets(TextUtils.join(",", userTargetIds))
    }

    suspend fun postTargets(targetIds: ArrayList<String>): PostTargetResponse {
        return studentsService.addTargets(TextUtils.join(",", targetIds))
    }

    suspend fun getUserPassDetails(): UserPassDetailsData {
        return studentsService.getPassDetails()
    }

    /**
     * JSON projection in which each key set to 1 is a field to include; nested objects such as
     * entityCount pick sub-fields. Unlike the other projection builders, this one is public.
     */
    fun getStudentTargetsProjection(): String {
        return "{\"targets\":{\"id\":1,\"title\":1,\"logo\":1, \"studentImages\":1, \"superGroupInfo\": 1,\"studentCount\":1,\"courseId\":1,\"courseName\":1,\"entityCount\":{\"classes\":1,\"liveClass\":1,\"notes\":1,\"quiz\":1,\"test\":1,\"video\":1}}}"
    }

    /**
     * Selects top-level curTime and data, then picks fields inside classes and, one level deeper,
     * inside moduleEntities. The string is built by concatenation, so the braces must stay
     * balanced across the pieces.
     */
    private fun getDailyScheduleResponseProjection(): String {
        return "{\"curTime\":1,\"data\":1,\"classes\":{\"_id\":1,\"titles\":1," +
                "\"moduleEntities\":{\"_id\":1,\"thumbnail\":1,\"modules\":1,\"isLive\":1,\"isExternal\":1," +
                "\"entityName\":1,\"startTime\":1," +
                "\"availableFrom\":1,\"endTime\":1,\"instructors\":1,\"type\":1," +
                "\"duration\":1,\"availableForDownload\":1,\"chatRoomId\":1," +
                "\"oldStartTime\":1,\"qCount\":1,\"qsAdded\":1," +
                "\"subjects\":1,\"maxM\":1,\"rscInfo\":1,\"preLaunch\":1," +
                "\"stage\":1,\"isLiveCurrently\":1,\"isMajor\":1,\"totalMarks\":1," +
                "\"extraDays\":1,\"deadline\":1}}}"
    }

    suspend fun getTargetSuperGroup(targetFamilyId: String): TargetSuperGroupResponse {
        return studentsService.getTargetSuperGroup(
                targetFamilyId
        )
    }

    suspend fun getRequestCallbackStatus(courseId: String): RequestCallbackStatusResponse {
        return studentsService.getRequestCallbackStatus(courseId)
    }

    /**
     * offset and limit are forwarded unchanged together with the notes projection.
     */
    suspend fun getSavedNotes(offset: Int, limit: Int): SavedNotes {
        return studentsService.getSavedModuleNotes(offset, limit, getNotesProjection())
    }

    /**
     * Like unlockUser, this runs on ioDispatcher and returns only the success field.
     */
    suspend fun blockUser(userId: String) =  withContext(ioDispatcher) {
        studentsService.blockUser(userId)
    }.success

    /**
     * Returns null when the response data is null; isUserBlocked relies on that null and treats it
     * as not blocked.
     */
    suspend fun getBlockedUsers(): List<Student>? = withContext(ioDispatcher) {
        studentsService.getBlockedUsers()
    }.data?.studentList

    /** Whether [userId] is among the students the user has blocked. */
    suspend fun isUserBlocked(userId: String): Boolean =
        getBlockedUsers()?.any { it.id == userId } == true

    /**
     * Limits each saved note in studentNotes to its parent, entity, class and lesson identifiers
     * and names.
     */
    private fun getNotesProjection(): String {
        return "{\"studentNotes\": {\"parentId\":1, \"entityId\":1, \"className\": 1, \"entityName\": 1 , \"parentType\":1, \"lessonId\":1}}"
    }

    suspend fun postReport(postReportBody: PostReportBody): PostReportResponse {
        return studentsService.postEntityReport(postReportBody)
    }

    suspend fun uploadCourseImage(imagePart: MultipartBody.Part): UploadImageResponse {
        return studentsService.uploadEntityReportImage(imagePart)
    }

    /**
     * The async block is awaited at once inside withContext, so the registration finishes on
     * ioDispatcher before the method returns, and any exception is rethrown at await.
     */
    suspend fun postRegisterModule(registerModuleBody: RegisterModuleBody): RegisterModuleResponse {
        return withContext(ioDispatcher) {
            async {
                studentsService.registerModule(registerModuleBody)
            }.await()
        }
    }

    /**
     * The default empty targetFamilyId is forwarded unchanged to the service.
     */
    suspend fun postDownloadCurriculumDownloadEvent(targetId: String, targetFamilyId: String = ""): DownloadCurriculumPostEventResponse {
        return studentsService.downloadCurriculum(targetId, targetFamilyId)
    }
}
