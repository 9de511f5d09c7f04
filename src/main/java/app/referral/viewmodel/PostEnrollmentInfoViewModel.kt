/*
 * Loads post-enrollment screen data through a PostPaymentScreenRepo built from the given Resources
 * and publishes each result into its own LiveData for observers. Each fetch launches a coroutine
 * in viewModelScope, which is cancelled when the ViewModel is cleared. Repeated calls start
 * independent coroutines, so whichever finishes last leaves its value. Post-payment and
 * referral-page results are wrapped in RequestResult states, while referral-card data is published
 * unwrapped.
 */
package app.referral.viewmodel

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PostPaymentScreenRepo
import kotlinx.coroutines.launch
import app.referral.util.ReferralLogger

class PostEnrollmentInfoViewModel internal constructor(private val resources: Resources) : ViewModel() {
    val repository: PostPaymentScreenRepo = PostPaymentScreenRepo(resources)
    /**
     * Receives Loading, then either Success holding the first element of the repository pair or
     * Error; observers must handle all three states.
     */
    val postPaymentData: MutableLiveData<RequestResult<*>> = MutableLiveData()
    val referralPageData: MutableLiveData<RequestResult<*>> = MutableLiveData()
    /**
     * Holds the unwrapped response and has no loading or error state, so it keeps its previous
     * value when a fetch fails.
     */
    val referralCardData: MutableLiveData<ReferralCardResponse> = MutableLiveData()

    fun fetchPostPaymentData(courseId: String, courseName: String, isFreeCourse: Boolean, startingTime: String, duration: Int, passValidity: String, isPass: Boolean, isReferralEnabled: Boolean, isPostPayment: Boolean) {
        viewModelScope.launch {
            try {
                val loadingState = RequestResult.Loading<Any>("")
                postPaymentData.setValue(loadingState)
                val result = repository.getPostPaymentData(courseId, courseName, isFreeCourse, startingTime, duration, passValidity, isPass, isReferralEnabled, isPostPayment)
                // The repository returns a pair: the second element goes only to the logger, and
                // the first becomes the published data.
                ReferralLogger.log(result.second)
                val state = RequestResult.Success(result.first)
                postPaymentData.setValue(state)
            } catch (error: Exception) {
                error.printStackTrace()
                val errorState = RequestResult.Error<Any>(error)
                postPaymentData.setValue(errorState)
            }
        }
    }

    fun fetchReferralCardData(isReferralEnabled: Boolean, courseId: String, courseName: String) {
        viewModelScope.launch {
            try {
                val result = repository.getReferralCardAndBranchData(isReferralEnabled, courseId, courseName)
                referralCardData.setValue(result)
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    /**
     * Unlike fetchPostPaymentData, no Loading state is emitted first, so observers see only
     * Success or Error.
     */
    fun fetchReferralPageData(isReferral: Boolean, courseId: String, courseName: String, courseLogo: String) {
        viewModelScope.launch {
            try {
                val result = repository.getReferralData(isReferral, courseId, courseName, courseLogo)
                val state = RequestResult.Success(result)
                referralPageData.setValue(state)
            } catch (error: Exception) {
                error.printStackTrace()
                val errorState = RequestResult.Error<Any>(error)
                referralPageData.setValue(errorState)
            }
        }
    }

}
