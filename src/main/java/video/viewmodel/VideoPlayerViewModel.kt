/*
 * Drives a video player screen: it loads player data, fetches entity details, reports module or
 * lesson completion and posts watch progress. Load and detail results reach observers as
 * RequestResult values in LiveData, and completion flags travel as Event2 values. recordStartTime
 * and recordEndTime go to the same VideoModuleProgressRepo instance that later posts progress.
 * That instance then has its timers cleared once a post succeeds, through either the coroutine
 * path or the Rx fallback.
 */
package video.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.Event2
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.IxbeVexModulesRepository
import com.dornerio.tbapp.repo.repositories.VideoModuleProgressRepo
import com.dornerio.tbapp.repo.repositories.VideoRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoPlayerViewModel(
    private val repo: VideoRepository,
    private val lessonRepo: IxbeVexModulesRepository,
    application: Application
) : AndroidViewModel(application) {
    /**
     * Created here rather than injected, so one instance per view model receives every start,
     * stop, post and clear call.
     */
    private val courseRepository = VideoModuleProgressRepo()
    private val _initStatus = MutableLiveData<RequestResult<Any>>()
    private val _entityDetails = MutableLiveData<RequestResult<CourseModuleResponse>>()
    private val _completionStatus= MutableLiveData<Event2<Boolean>>()
    private suspend fun initVideoPlayerData(videoPlayerBundle: VideoPlayerBundle) {
        val videoPlayerData: VideoPlayerData = repo.getVideoPlayerData(videoPlayerBundle)
        // Runs inside viewModelScope, which resumes on the main thread, so setting value directly
        // is allowed.
        _initStatus.value = RequestResult.Success(videoPlayerData)
    }
    /**
     * Returns the mutable instance itself, so callers can both observe and write it.
     */
    fun getCompletionStatus(): MutableLiveData<Event2<Boolean>> {
        return _completionStatus
    }
    fun getInitStatus(): MutableLiveData<RequestResult<Any>> {
        return _initStatus
    }
    fun init(videoPlayerBundle: VideoPlayerBundle) {
        viewModelScope.launch {
            try {
                // Without a connection no fetch is attempted; observers get an Error instead.
                if (NetworkUtils.isNetworkAvailable(getApplication())) {
                    initVideoPlayerData(videoPlayerBundle)
                } else {
                    _initStatus.value = RequestResult.Error(Throwable("No internet connection"))
                }
            } catch (exception: Exception) {
                // Any exception thrown by the fetch ends up as an Error rather than crashing the
                // coroutine.
                _initStatus.value = RequestResult.Error(exception)
            }
        }
    }
    /**
     * courseID and courseId are separate parameters: "class" sends courseID to module completion,
     * while any other classType sends courseId first and courseID fourth. A null moduleId also
     * throws and is only printed.
     */
    fun notifyModuleCompletion(courseID: String, moduleId: String?, status: String, classType: String?, courseId: String?) {
        viewModelScope.launch {
            try {
                val studentId = lessonRepo.getStudentId()
                // A null classType takes the else branch, where classType!! throws; the exception
                // is logged.
                if(classType == "class") {
                    lessonRepo.notifyModuleCompletionAsync(courseID, studentId, status, moduleId!!)
                } else {
                    lessonRepo.notifyLessonEntityCompletion(courseId!!,status,moduleId!!, courseID, classType!!)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun recordStartTime(startTime: Long?) {
        courseRepository.startSessionTimer(startTime)
    }
    fun recordEndTime(endTime: Long?) {
        courseRepository.stopSessionTimer(endTime)
    }
    fun postVideoModuleProgress(classId: String, moduleId: String, lessonId: String,parentId:String,parentType:String) {
        // Not tied to the view model's lifecycle, so the progress is posted even after the screen is closed
        GlobalScope.launch {
            try {
                courseRepository.postVideoModuleProgress(classId, moduleId,lessonId,parentId,parentType)
                courseRepository.clearTimers()
            } catch (exception: Exception) {
                exception.printStackTrace()
                // When the coroutine post fails, the same progress is retried once through the Rx
                // path.
                loadCourseAndRefresh(classId, moduleId,lessonId,parentId,parentType)
            }
        }
    }

    /**
     * The safe calls mean nothing is subscribed if saveVideoModuleProgressRx returns null. Work
     * runs on the io scheduler, and the result is observed on the main thread. Timers are cleared
     * only on success, and errors are discarded by the empty handler.
     */
    private fun loadCourseAndRefresh(classId: String, moduleId: String,lessonId:String,contentId:String,contentFormat:String) {
        courseRepository.saveVideoModuleProgressRx(classId, moduleId,lessonId,contentId,contentFormat)
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({
                courseRepository.clearTimers()
            }) { _ -> }
    }

    fun getEntityDetails(videoId: String,parentId: String, parentType: String, lessonId: String) {
        // Set synchronously before launching, so observers see Loading before any result; this
        // needs the main thread.
        _entityDetails.value = RequestResult.Loading(null)

        viewModelScope.launch {
            try {
                val response = courseRepository.getEntityDetails(videoId,parentId,parentType,lessonId)
                // A null response or one with success false is reported as an Error wrapping a
                // generic Exception.
                if(response != null && response.success) {
                    _entityDetails.value = RequestResult.Success(response)
                } else {
                    _entityDetails.value = RequestResult.Error(Exception(""))
                }
            } catch (e: Exception) {
                _entityDetails.value = RequestResult.Error(e)
            }
        }
    }
    /**
     * This no-argument overload only exposes the details as read-only LiveData; the overload above
     * triggers the request.
     */
    fun getEntityDetails(): LiveData<RequestResult<CourseModuleResponse>> {
        return _entityDetails
    }

    fun setCompletionStatus(newStatus:Boolean) {
        // A new Event2 is wrapped each time, even when the status is unchanged.
        _completionStatus.value = Event2(newStatus)
    }
}
