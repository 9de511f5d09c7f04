/*
 * Fetches the referral terms and conditions from a PostPaymentScreenRepo and exposes the request's
 * progress through termsResult.
 */
package app.referral.viewmodel

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PostPaymentScreenRepo
import kotlinx.coroutines.launch

class ReferralTermsViewModel(private val resources: Resources) :ViewModel() {
    val termsResult: MutableLiveData<RequestResult<*>> = MutableLiveData()
    val repository: PostPaymentScreenRepo = PostPaymentScreenRepo(resources)


    /**
     * Publishes Loading before the repository call, then Success with the result or Error with the
     * caught exception; setValue works here because viewModelScope launches on the main
     * dispatcher.
     */
    fun fetchTermsAndCondition() {
        viewModelScope.launch {
            try {
                val loadingState = RequestResult.Loading<Any>("")
                termsResult.setValue(loadingState)
                val result = repository.getTermsAndConditions()
                val state = RequestResult.Success(result)
                termsResult.setValue(state)
            } catch (error: Exception) {
                error.printStackTrace()
                val errorState = RequestResult.Error<Any>(error)
                termsResult.setValue(errorState)
            }
        }
    }
}
