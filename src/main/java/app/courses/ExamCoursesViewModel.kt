/*
 * Fetches the courses of an exam from ExamRepository on viewModelScope. It publishes Loading, then
 * either Success with the response or Error with the exception, through a single MutableLiveData
 * that observers get from getExamCourses. The coroutine is cancelled when the ViewModel is
 * cleared.
 */
package app.courses

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import app.dashboard.ExamRepository
import kotlinx.coroutines.launch

class ExamCoursesViewModel(private val repo: ExamRepository, private val handle: SavedStateHandle) :
    ViewModel() {

    private var examCourses = MutableLiveData<RequestResult<Any>>()

    fun getExamCoursesResponse(examId: String) {
        viewModelScope.launch {
            try {
                // setValue is allowed here because viewModelScope runs on the main dispatcher.
                getExamCourses().setValue(RequestResult.Loading(""))
                val res = repo.getExamCoursesResponse(examId)
                getExamCourses().setValue(RequestResult.Success(res))
            } catch (e: Exception) {
                e.printStackTrace()
                getExamCourses().setValue(RequestResult.Error(e))
            }
        }
    }

    fun getExamCourses(): MutableLiveData<RequestResult<Any>> = examCourses
}
