/*
 * Holds lead-form state. A number seeded from the repository can be stripped of a two-character
 * prefix, validated into mobileNumber or an error, and posted, with progress published on
 * leadResult. A 12-character stored number passes empty-input validation only after
 * stripCountryCode has run.
 */
package lead

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.testbookSelect.lead.SkillLeadBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.launch

class LeadGenerationViewModel(val testBookSelectRepo: TestBookSelectRepo): ViewModel() {


    val mobileNumber = MutableLiveData<String>()
    val mobileError = MutableLiveData<String>()
    val sanitizedNumber = MutableLiveData<String>()
    val numberError = MutableLiveData<String>()

    val leadResult = MutableLiveData<RequestResult<Any>>()

    // region class variable
    private var currentNumber: String = testBookSelectRepo.parentId()
    private var lastEnteredNumber: String = ""
    // end region

    fun clearCurrentNumber() {
        this.currentNumber = ""
    }

    // region Country Code Logic
    fun stripCountryCode() {
        // Only exactly 12 characters are accepted, and such a value loses its first two
        // characters, leaving 10. Because currentNumber is overwritten, a second call sees 10
        // characters and sets numberError.
        if (this.currentNumber.length.equals(12)){
            this.currentNumber = currentNumber.substring(2)
            this.sanitizedNumber.value = this.currentNumber
        } else {
            this.numberError.value = "Invalid Number"
        }
    }
    // end region

    fun validateAndSetMobileNumber(validateMobileNumber: String) {
        // Empty input falls back to the stored number; non-empty input must be exactly 10
        // characters, with no digit check. Neither path clears the other LiveData, so an earlier
        // error stays set.
        if(validateMobileNumber.isEmpty()) {
            if (currentNumber.length.equals(10)) mobileNumber.value = currentNumber
            else mobileError.value = "Invalid Mobile Number"
        }
        else if(validateMobileNumber.length.equals(10)) mobileNumber.value = validateMobileNumber
        else mobileError.value = "Invalid Mobile Number"
    }

    fun postLead(mobileNumber: String) {
        viewModelScope.launch {
            try {
                // Loading is posted first. Success carries Unit once postLeadBundle returns, and
                // any thrown Exception becomes Error.
                leadResult.value = RequestResult.Loading("")
                val skillLeadBundle = SkillLeadBundle(mobileNumber)
                testBookSelectRepo.postLeadBundle(skillLeadBundle)
                leadResult.value = RequestResult.Success(Unit)
            } catch (exception: Exception) {
                exception.printStackTrace()
                leadResult.value = RequestResult.Error(exception)
            }
        }
    }


}
