/*
 * Creates a new MutableLiveData of RequestResult with no initial value on each invoke. The private
 * constructor leaves instance as the only supplier.
 */
package dashboard

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.network.RequestResult

class ResultLiveDataSupplierA private constructor() : () -> MutableLiveData<RequestResult<Any>> {
    override fun invoke(): MutableLiveData<RequestResult<Any>> {
        return MutableLiveData<RequestResult<Any>>()
    }

    companion object {
        @JvmStatic
        val instance: ResultLiveDataSupplierA = ResultLiveDataSupplierA()
    }
}
