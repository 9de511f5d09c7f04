/*
 * Yields a new MutableLiveData for ToPurchaseModel per call, so separate callers never share one
 * holder.
 */
package allpayments.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.models.payment.ToPurchaseModel

internal object PurchaseModelLiveDataInit : Function0<MutableLiveData<ToPurchaseModel>> {
    override fun invoke(): MutableLiveData<ToPurchaseModel> = MutableLiveData()
}
