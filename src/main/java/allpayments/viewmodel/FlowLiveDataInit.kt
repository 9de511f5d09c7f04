/*
 * Zero-argument function producing a new, unset MutableLiveData for Event2-wrapped RequestResult
 * of Any values.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.network.RequestResult
import app.common.Event2

internal object FlowLiveDataInit : Function0<MutableLiveData<Event2<RequestResult<Any>>>> {
    override fun invoke(): MutableLiveData<Event2<RequestResult<Any>>> = MutableLiveData()
}
