/*
 * Calls UnEnrolledCourseRepo and reports the outcome through two LiveData fields. unEnrollCourses
 * first publishes Loading. A non-empty result is then published as Success, while an empty result
 * sets unEnrollSuccess instead and leaves unEnrollResult at Loading.
 */
package app.unenroll

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.UnEnrolledCourseRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class UnEnrolledCourseFragmentViewModel : ViewModel() {
    private val repository = UnEnrolledCourseRepo()
    val unEnrollResult = MutableLiveData<RequestResult<Any>>()
    val unEnrollSuccess = MutableLiveData<Boolean>()

    fun unEnrollCourses() {
        viewModelScope.launch {
            try {
                unEnrollResult.value = RequestResult.Loading("")
                val data = repository.getAllClassDataResponse()
                if (data.size > 0) {
                    unEnrollResult.value = RequestResult.Success(data)
                } else {
                    unEnrollSuccess.value = true
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                unEnrollResult.value = RequestResult.Error(ex)
            }
        }
    }
}
