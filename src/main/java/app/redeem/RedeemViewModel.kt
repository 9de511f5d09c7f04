/*
 * Runs the repository's mobile check in the view model's coroutine scope and exposes a successful
 * result's data as read-only LiveData. Failed results and thrown exceptions are just printed, so
 * observers keep the last value.
 */
package app.redeem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import ii0.RedeemRepository
import kotlinx.coroutines.launch

class RedeemViewModel(
    private val repo: RedeemRepository
) : ViewModel() {

    private val mutableResult = MutableLiveData<String>()
    val verificationResult: LiveData<String> get() = mutableResult

    fun checkIfMobileVerified() {

        viewModelScope.launch {
            try {
                val result = repo.checkMobile()

                if (result is RequestResult.Success) {
                    // A null payload is published as an empty string, so observers still get a
                    // value on success.
                    mutableResult.value = result.data ?: ""
                } else if (result is RequestResult.Error) {
                    result.throwable.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
