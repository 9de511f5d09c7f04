/*
 * Returns a fresh MutableLiveData of Event2-wrapped EmiState, holding no value until one is set.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.Event2

internal object CouponLiveDataInit : Function0<MutableLiveData<Event2<AllPaymentsViewModel.EmiState>>> {
    override fun invoke(): MutableLiveData<Event2<AllPaymentsViewModel.EmiState>> = MutableLiveData()
}
