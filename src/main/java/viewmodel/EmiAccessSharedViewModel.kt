/*
 * Loads the course behind an instalment payment through CourseRepo and publishes Loading, then
 * Success or Error, on paymentResultLiveData, each value wrapped in an EventWrapper. It also holds
 * state that screens share during the payment: whether payment has started, a
 * SelvoLiaModuleBundle, and the toast and dismiss signals they observe.
 */
package viewmodel

import android.content.res.Resources

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.common.Event2 as EventWrapper

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepo

import kotlinx.coroutines.launch

open class EmiAccessSharedViewModel(val resources: Resources) : ViewModel() {

    private var messageLiveData = MutableLiveData<String>()
    @JvmField var paymentStarted: Boolean = false
    @JvmField var selvoLiaLiveData = SelvoLiaModuleBundle()

    fun setPaymentStarted(started: Boolean) {
        paymentStarted = started
    }

    fun setSelvoLiaLiveData(bundle: SelvoLiaModuleBundle) {
        selvoLiaLiveData = bundle
    }
    /**
     * Built on first use from the resources passed to the constructor.
     */
    private val instalmentRepository by lazy { CourseRepo(resources) }
    val paymentResultLiveData = MutableLiveData<EventWrapper<RequestResult<Any>>>()
    val toastLiveData = MutableLiveData<String>()
    val dismissSignal = MutableLiveData<Boolean>()

    fun getCourseForInstalmentPayment(instalmentDetails: InstalmentDetails) {
        // Set before the coroutine starts, so observers see Loading before any result.
        paymentResultLiveData.value = EventWrapper(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                // The cast is to a nullable type, so null goes to the error branch, while a value
                // of another type throws ClassCastException, which the catch turns into Error.
                val response = instalmentRepository.getCourseWithCoroutines(instalmentDetails.productId) as CourseResponse?
                if (response != null) {
                    response.setInstalmentDetails(instalmentDetails)
                    paymentResultLiveData.value = EventWrapper(RequestResult.Success(response))
                } else {
                    paymentResultLiveData.value = EventWrapper(RequestResult.Error(Exception("")))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                paymentResultLiveData.value = EventWrapper(RequestResult.Error(e))
            }
        }
    }

    fun setToast(message: String?) { toastLiveData.value = message }
    fun triggerDismiss() { dismissSignal.value = true }
}
