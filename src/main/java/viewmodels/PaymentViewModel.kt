package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Held by a payment screen for its fragments: set to true once a purchase made on the screen has
 * gone through, so observers can show the purchased state.
 */
class PaymentViewModel : ViewModel() {

    private val paymentSuccessLiveData = MutableLiveData<Boolean>()

    fun getPaymentSuccessLiveData(): MutableLiveData<Boolean> = paymentSuccessLiveData
}
