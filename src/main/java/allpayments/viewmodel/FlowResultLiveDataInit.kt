/*
 * Each invoke builds a separate empty MutableLiveData holding Event2 wrappers around RequestResult
 * of Any.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.network.RequestResult
import app.common.Event2

internal object FlowResultLiveDataInit : Function0<MutableLiveData<Event2<RequestResult<Any>>>> {
    override fun invoke(): MutableLiveData<Event2<RequestResult<Any>>> = MutableLiveData()
}
