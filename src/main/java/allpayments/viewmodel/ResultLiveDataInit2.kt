/*
 * Each invocation creates a distinct, empty MutableLiveData carrying RequestResult of Any values.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.network.RequestResult

internal object ResultLiveDataInit2 : Function0<MutableLiveData<RequestResult<Any>>> {
    override fun invoke(): MutableLiveData<RequestResult<Any>> = MutableLiveData()
}
