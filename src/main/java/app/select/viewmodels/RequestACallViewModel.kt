/*
 * Holds a mobile number seeded from the repository's parent id, strips a two-digit country code,
 * validates ten-digit numbers and posts either a course call request or a plain callback request.
 * Results and errors go out through separate LiveData fields. A 12-digit stored number passes
 * validation only after trimCountryCode has run.
 */
package app.select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.launch

class RequestACallViewModel(val testBookSelectRepo : TestBookSelectRepo) : ViewModel() {

    private var mobileNumber : String = testBookSelectRepo.getParentId()
    private var courseId : String = ""
    val callResult = MutableLiveData<RequestResult<Any>>()
    val validMobileNumber = MutableLiveData<String>()
    val mobileNumberError = MutableLiveData<String>()
    val trimmedNumber = MutableLiveData<String>()
    val numberError = MutableLiveData<String>()
    fun clearMobileNumber(){
        mobileNumber = ""
    }
    fun trimCountryCode(){
        // Only a 12-character number is trimmed: its first two characters are dropped and the
        // remaining 10 are stored. Any other length leaves the number unchanged and reports an
        // error.
        if(mobileNumber.length == 12){
            val trimmedNumberString = mobileNumber.substring(2)
            mobileNumber = trimmedNumberString
            trimmedNumber.value = trimmedNumberString
        }else{
            numberError.value = "Invalid Number"
        }
    }

    fun validateMobileNumber(validateMobileNumber: String) {
        when {
            // Empty input falls back to the stored number, so a cleared or untrimmed number
            // reports an error here.
            validateMobileNumber.isEmpty() -> {
                if(mobileNumber.length == 10){
                    validMobileNumber.value = mobileNumber
                }else{
                    mobileNumberError.value = "Invalid Mobile Number"
                }
            }
            validateMobileNumber.length == 10 -> {
                validMobileNumber.value = validateMobileNumber
            }
            else -> {
                mobileNumberError.value = "Invalid Mobile Number"
            }
        }
    }


    fun postMobileNumber(mobileNumber : String, courseId: String){

        viewModelScope.launch {
            try {
                callResult.value = RequestResult.Loading("")
                // A single space, not an empty string, selects the callback path; any other course
                // id, including an empty one, goes to postCallRequest.
                if(courseId != " ") {
                    val result = testBookSelectRepo.postCallRequest(mobileNumber, courseId, "")
                    callResult.value = RequestResult.Success(result)
                }else{
                    val result = testBookSelectRepo.requestCallback(mobileNumber)
                    callResult.value = RequestResult.Success(result)
                }
            }catch (e:Exception){
                e.printStackTrace()
                callResult.value = RequestResult.Error(e)
            }
        }

    }

}
