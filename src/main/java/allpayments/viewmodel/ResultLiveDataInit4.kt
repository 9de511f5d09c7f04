/*
 * Builds an unset MutableLiveData for RequestResult of Any every time it is invoked.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.network.RequestResult

internal object ResultLiveDataInit4 : Function0<MutableLiveData<RequestResult<Any>>> {
    override fun invoke(): MutableLiveData<RequestResult<Any>> = MutableLiveData()
}
