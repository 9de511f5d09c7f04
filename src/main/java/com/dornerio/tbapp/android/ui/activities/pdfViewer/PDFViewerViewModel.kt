/*
 * Loads course and goal details and reports a curriculum download through a repository, publishing
 * each request's state to observable live data. Each of these requests runs in the view model's
 * coroutine scope. It first posts Loading, then posts Success with the raw response or Error with
 * the caught exception. The course lookups with and without projection share one result stream, so
 * an observer sees whichever finished last. The goal-lead and PDF-path calls publish nothing.
 */
package com.dornerio.tbapp.android.ui.activities.pdfViewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PDFViewerRepo
import kotlinx.coroutines.launch

class PDFViewerViewModel : ViewModel() {

    /**
     * One repository instance serves every request this view model makes, for its whole lifetime.
     */
    private val courseRepository = PDFViewerRepo()

    val courseResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val goalResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val downloadResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    var pageIndex:Int?=null

    /** The course price before a coupon was applied; null while no coupon is applied. */
    var costWithoutCoupon: Int? = null

    fun getSelectCourseData(courseId: String) {
        viewModelScope.launch {
            try {
                // Assigning value directly works because viewModelScope dispatches on the main
                // thread, where LiveData requires setValue.
                courseResult.value = RequestResult.Loading("")
                val response =
                    courseRepository.getCourseDetails(courseId)
                courseResult.setValue(RequestResult.Success(response))

            } catch (e: Exception) {
                courseResult.setValue(RequestResult.Error(e))

            }
        }
    }

    fun getSelectCourseDataWithProjection(courseId: String,projection:String) {
        viewModelScope.launch {
            try {
                courseResult.value = RequestResult.Loading("")
                val response =
                    courseRepository.getCourseDetailsWithProjection(courseId,projection)
                courseResult.setValue(RequestResult.Success(response))

            } catch (e: Exception) {
                courseResult.setValue(RequestResult.Error(e))

            }
        }
    }

    /**
     * Writes only to goalResult, so goal observers and course observers never receive each other's
     * states.
     */
    fun getJalvoZaData(goalID: String, projection: String) {
        viewModelScope.launch {
            try {
                goalResult.value = RequestResult.Loading("")
                val response =
                    courseRepository.getJalvoZaData(goalID, projection)
                goalResult.setValue(RequestResult.Success(response))

            } catch (e: Exception) {
                goalResult.setValue(RequestResult.Error(e))
            }
        }
    }

    fun postDownloadCurriculum(courseId: String) {
        viewModelScope.launch {
            try {
                downloadResult.value = RequestResult.Loading("")
                val response =
                    courseRepository.postDownloadCurriculumEvent(courseId)
                downloadResult.value=RequestResult.Success(response)

            } catch (e: Exception) {
                e.printStackTrace()
                downloadResult.value=RequestResult.Error(e)
            }
        }
    }

    /**
     * Fire-and-forget: failures are only printed, and no live data reports progress or outcome.
     */
    fun postJoinGoalLead(goalId: String) {
        viewModelScope.launch {
            try {
                courseRepository.postJoinGoalLead(goalId)

            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
    }

    /**
     * Launched so the repository call runs in a coroutine; nothing here observes when it
     * completes.
     */
    fun setPDFPathToSharedPref(pdfPath: String, value: Boolean) {
        viewModelScope.launch {
            courseRepository.setPDFPathToSharedPref(pdfPath, value)
        }
    }

}
