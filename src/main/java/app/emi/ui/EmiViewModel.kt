/*
 * Runs EMI requests through EmiUseCase in viewModelScope and publishes each RequestResult on one
 * LiveData, which holds null until a request finishes. Both request methods write the same
 * LiveData, so observers see the result of whichever request completed last.
 */
package app.emi.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.emistandalone.data.model.EmiPlanResult
import kotlinx.coroutines.launch
import usecase.EmiUseCase

class EmiViewModel (
    private val emiUseCase: EmiUseCase
): ViewModel() {

    private val mutableEmi = MutableLiveData<RequestResult<EmiPlanResult>?>(null)
    val emi: LiveData<RequestResult<EmiPlanResult>?> = mutableEmi

    var courseId = ""

    fun getFirstEmi(courseAmount: String?,downPayment: String?,razorpayPaymentId: String?) {
        viewModelScope.launch {
            // Null arguments are passed on to the use case as empty strings.
            val result = emiUseCase.getFirstEmi(
                courseAmount ?: "",
                downPayment ?: "",
                razorpayPaymentId ?: ""
            )
            mutableEmi.value = result
        }
    }

    fun getStudentEmi(courseId: String) {
        viewModelScope.launch {
            val result = emiUseCase.getStudentEmi(courseId)
            mutableEmi.value = result
        }
    }
}
