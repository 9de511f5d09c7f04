/*
 * Sends a new-batch call request for a course and mobile number through a repository built from
 * the given resources. It publishes the outcome to callResult as Success or Error from a coroutine
 * tied to the view model's lifetime.
 */
package app.select.viewmodels

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.launch

class NewBatchesRequestACallViewModel(private val resources : Resources) : ViewModel() {

    val selectRepo = TestBookSelectRepo(resources)
    val callResult = MutableLiveData<RequestResult<Any>>()

    fun postMobileNumber(courseId : String, mobileNumber : String){

        viewModelScope.launch {
            try {
                // A response of any other type makes the cast throw, and the catch turns that into
                // an Error result.
                val result = selectRepo.postCallRequest(mobileNumber, courseId, "newBatchRequest") as CommonResponseWithMessageOnly

                callResult.value = RequestResult.Success(result)
            }catch (e:Exception){
                e.printStackTrace()
                callResult.value = RequestResult.Error(e)
            }
        }

    }

}
