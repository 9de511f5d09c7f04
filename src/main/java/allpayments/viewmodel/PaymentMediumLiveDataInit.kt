/*
 * Creates a new MutableLiveData for PaymentMedium; its value stays null until first set.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.models.payment.PaymentMedium

internal object PaymentMediumLiveDataInit : Function0<MutableLiveData<PaymentMedium>> {
    override fun invoke(): MutableLiveData<PaymentMedium> = MutableLiveData()
}
