/*
 * Wraps course, goal, lead and curriculum-download calls and a PDF preference write as suspend
 * functions that each run inside withContext(ioDispatcher) from BaseRepo. One CourseApi3 Retrofit
 * service per instance serves most calls. The download event is delegated to a StudentsRepo
 * instance, and the PDF info goes to AppPrefs.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.CourseApi3
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PDFViewerRepo:BaseRepo() {
    private val service=getRetrofit().create(CourseApi3::class.java)
    private val curriculumRepo=StudentsRepo()
    suspend fun getCourseDetails(courseId: String): CourseResponse = withContext(ioDispatcher){
        // The deferred is awaited at once, so the call completes inside the io context and its
        // response or exception becomes the result.
        val async = async { service.getCourse(courseId, true) }
        async.await()
    }

    suspend fun getCourseDetailsWithProjection(courseId: String, projection: String): CourseResponse = withContext(ioDispatcher){
        // Unlike getCourseDetails, this passes false and forwards the caller's projection.
        val async = async { service.getCourseBasic(courseId, false, projection) }
        async.await()
    }

    suspend fun getJalvoZaData(goalId: String, goalType: String?): GoalResponse = withContext(ioDispatcher){
        val async = async { service.getGoal(goalId, goalType) }
        async.await()
    }

    suspend fun postDownloadCurriculumEvent(curriculumId: String?): DownloadCurriculumPostEventResponse = withContext(ioDispatcher){
        // A null curriculumId is sent as an empty string.
        curriculumRepo.postDownloadCurriculumDownloadEvent(curriculumId.orEmpty())
    }


    suspend fun postJoinGoalLead(parentId: String, prodType:String = "", prodId: String = "") {
        // The body, with fixed action and type, is built on the caller's dispatcher. Only the
        // request runs on ioDispatcher, and its response is discarded.
        val postObject = PostLeadBody().apply {
            action = "join_goal"
            this.prodId = prodId
            this.parentId = parentId
            this.prodType = prodType
            type = "goal"
        }
        withContext(ioDispatcher){
            service.postLeadForGoal(postObject)
        }
    }

    suspend fun setPDFPathToSharedPref(pdfPath : String, isPdfActive : Boolean){
        withContext(ioDispatcher){
            AppPrefs.setPdfInfo(pdfPath,isPdfActive)
        }
    }
}
