/*
 * Builds one mixed list of UI items for a course's exam screen: first a header and the student's
 * enrolled targets, then a header and the course's exam targets. Both requests run at the same
 * time on ioDispatcher. contentItems is shared state that every call appends to, including
 * getMoreCoveredExam, which adds more targets without a header.
 */
package app.dashboard

import android.content.res.Resources
import app.mapping.ChunkBuffer
import com.dornerio.tbapp.models.dashboard.CourseExamContentList
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.repo.repositories.StudentsRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CourseExamListRepo(val resources: Resources) : BaseRepo() {

    private val examRepo = CourseRepo(resources)

    private val targetRepo =  StudentsRepo()

    /**
     * A copy of the enrolled targets, each flagged isEnrolled. It stays null until a call finds at
     * least one target.
     */
    var enrolledTargets : MutableList<Any>? = null
        private set

    /**
     * Every load appends to this list and nothing in this class clears it, so repeated calls add
     * the same items again.
     */
    var contentItems = mutableListOf<Any>()
        private set

    private fun addContent(data: CourseExamContentList?, seeMore: Boolean, subtitle: String?) {
        val targets = data?.data?.targets
        // A null response, null data or empty target list adds nothing, not even the header.
        if (targets.isNullOrEmpty()) return

        if (seeMore) {
            contentItems.add(buildTitleItem(R.string.all_title, subtitle))
        }

        // Null entries are skipped.
        targets.forEach { if (it != null) contentItems.add(it) }

    }

    private fun addEnrolledExams(response: StudentTargetsResponse){
        val targets = response.studentTargetsData?.targets
        if (!targets.isNullOrEmpty()){
            contentItems.add(buildTitleItem(R.string.your_enrolled_exams))
            enrolledTargets = response.studentTargetsData?.targets?.also {
                it.forEach {
                    it.isEnrolled = true
                }
            }?.toMutableList()

            // A ViewAllModel is added after the enrolled batch only when transferBatch returns
            // true.
            if (ChunkBuffer.transferBatch(putIn = contentItems, takeOut = enrolledTargets)) {
                contentItems.add(ViewAllModel())
            }

        }
    }

    private fun buildContentList(data: CourseExamContentList?, response: StudentTargetsResponse, subtitle: String?) : List<Any> {
        addEnrolledExams(response)
        addContent(data, true, subtitle)
        return contentItems

    }

    private fun buildTitleItem(titleId:Int, subtitle:String?= ""): ImgTitleViewAllModel {
        // A null subtitle is joined as the text "null", and the default empty subtitle leaves a
        // trailing space, as in "Title ".
        val imgTitleViewAllModel = ImgTitleViewAllModel(title = resources.getString(titleId) + " " + subtitle)

        return imgTitleViewAllModel
    }

    suspend fun getCourseExamContentData(id: String?, subtitle: String?, courseId:Long): List<Any> {
        return withContext(ioDispatcher) {
            val examDeferred = async { examRepo.getExamContent(id.orEmpty(), courseId) }
            // Both requests start before either one is awaited, and an exception from either
            // reaches the caller.
            val targetsDeferred = async {targetRepo.getStudentTargetsResponse(id.orEmpty())}
            val  examData =  examDeferred.await()
            val targetsData = targetsDeferred.await()
            return@withContext buildContentList(examData, targetsData,subtitle)
        }
    }

    suspend fun getMoreCoveredExam(id: String?, courseId:Long) {
        return withContext(ioDispatcher) {
            val data = async {
                try {
                    examRepo.getExamContent(id.orEmpty(),courseId)
                } catch (e: Exception) {
                    null
                }
            }.await()
            addContent(data, false,"")
        }
    }
}
