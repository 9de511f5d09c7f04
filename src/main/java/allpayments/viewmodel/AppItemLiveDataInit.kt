/*
 * Supplies a new, valueless MutableLiveData for PaymentEvent values on each invoke call.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData

internal object AppItemLiveDataInit : Function0<MutableLiveData<AllPaymentsViewModel.PaymentEvent>> {
    override fun invoke(): MutableLiveData<AllPaymentsViewModel.PaymentEvent> = MutableLiveData()
}
