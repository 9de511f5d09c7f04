/*
 * Provides a new empty RequestResult MutableLiveData per call; no instance is reused between
 * calls.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.network.RequestResult

internal object ResultLiveDataInit5 : Function0<MutableLiveData<RequestResult<Any>>> {
    override fun invoke(): MutableLiveData<RequestResult<Any>> = MutableLiveData()
}
