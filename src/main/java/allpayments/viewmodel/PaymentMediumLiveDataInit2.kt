/*
 * Each call gives an independent, empty MutableLiveData for PaymentMedium, with no initial value.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.models.payment.PaymentMedium

internal object PaymentMediumLiveDataInit2 : Function0<MutableLiveData<PaymentMedium>> {
    override fun invoke(): MutableLiveData<PaymentMedium> = MutableLiveData()
}
