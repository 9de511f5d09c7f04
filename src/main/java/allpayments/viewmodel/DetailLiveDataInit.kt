/*
 * Creates, per invocation, an empty MutableLiveData that carries Event2-wrapped EmiSelection
 * values.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.Event2

internal object DetailLiveDataInit : Function0<MutableLiveData<Event2<AllPaymentsViewModel.EmiSelection>>> {
    override fun invoke(): MutableLiveData<Event2<AllPaymentsViewModel.EmiSelection>> = MutableLiveData()
}
