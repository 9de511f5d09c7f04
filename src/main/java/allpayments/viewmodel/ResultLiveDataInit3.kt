/*
 * Zero-argument function yielding a new RequestResult holder whose value reads null until
 * assigned.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.network.RequestResult

internal object ResultLiveDataInit3 : Function0<MutableLiveData<RequestResult<Any>>> {
    override fun invoke(): MutableLiveData<RequestResult<Any>> = MutableLiveData()
}
