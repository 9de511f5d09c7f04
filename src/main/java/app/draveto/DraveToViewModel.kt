/*
 * Holds coupon state for a bundle screen and exposes it as LiveData wrapped in RequestResult:
 * coupon lists, EMI coupon lists, apply results and dismissal. Each request first publishes
 * Loading, then Success or Error from a repository call. The calls run in viewModelScope, so the
 * work is cancelled when the ViewModel is cleared. Applying a coupon combines the caller's source
 * details with the bundle's type and id.
 */
package app.draveto

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import contract.SmartCouponInterface
import kotlinx.coroutines.launch

class DraveToViewModel(
    val repository: DraveToRepository,
    val bundle: DraveToBundle
) : ViewModel(), SmartCouponInterface {

    val coupons = MutableLiveData<RequestResult<Any>>()
    val emiCoupons = MutableLiveData<RequestResult<Any>>()
    val applyResult = MutableLiveData<RequestResult<Any>>()
    val dismissed = MutableLiveData<Boolean>()

    override fun applyCoupon(
        code: String,
        appliedFromId: String,
        appliedFromFor: String,
        appliedFromType: String,
        appliedFromComponent: String,
        is_not_enrolled: Boolean
    ) {
        // postValue is used here, while the fetch methods call setValue from inside
        // viewModelScope, which runs on the main dispatcher.
        applyResult.postValue(RequestResult.Loading("loading"))
        viewModelScope.launch {
            try {
                val res = repository.verifyCouponCode(
                    code,
                    bundle.get_for(),
                    bundle.itemType,
                    bundle.itemId,
                    is_not_enrolled,
                    appliedFromId,
                    appliedFromType,
                    appliedFromFor,
                    appliedFromComponent)
                // Copies the code from nested metadata onto the response's top-level field so
                // observers can read it directly. Any exception raised here is caught below and
                // posted as Error.
                res.couponCode = res.couponCodeDetails.couponMetaInfo.couponCode
                applyResult.postValue(RequestResult.Success(res))
            } catch (e: Exception) {
                applyResult.postValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * goalId defaults to empty. Earlier launches are not cancelled, so if calls overlap, whichever
     * finishes last sets the final value.
     */
    fun fetchCoupons(prodIds: String, goalId: String = "") {
        viewModelScope.launch {
            try {
                coupons.setValue(RequestResult.Loading("Fetching coupons..."))
                val res = repository.getCoupons(prodIds, goalId = goalId)
                coupons.setValue(RequestResult.Success(res))
            } catch (e: Exception) {
                coupons.setValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * Same flow as fetchCoupons but with isEmi = true and its own LiveData, so both lists load and
     * report independently.
     */
    fun fetchEmiCoupons(prodIds: String, goalId: String) {
        viewModelScope.launch {
            try {
                emiCoupons.setValue(RequestResult.Loading("Fetching coupons..."))
                val res = repository.getCoupons(prodIds, goalId = goalId, isEmi = true)
                emiCoupons.setValue(RequestResult.Success(res))
            } catch (e: Exception) {
                emiCoupons.setValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * LiveData keeps the last value, so an observer that attaches later still receives true.
     */
    override fun onDismiss() {
        dismissed.setValue(true)
    }
}
