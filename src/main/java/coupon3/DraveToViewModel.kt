/*
 * Holds coupon screen state as LiveData: a fetch result that moves from Loading to Success or
 * Error, the code a user picked, and a best coupon. Each fetch runs in viewModelScope, whose main
 * dispatcher keeps the value writes on the main thread, and it stops when the view model is
 * cleared.
 */
package coupon3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DraveToRepository as CouponRepository
import kotlinx.coroutines.launch

class DraveToViewModel(val dcRepo: CouponRepository, val bestCouponUseCase: GetBestCouponUseCase? = null) :
    ViewModel() {


    var couponsResult = MutableLiveData<RequestResult<Any>>()
    var selectedCode = MutableLiveData<String>()
    val bestCoupon = MutableLiveData<Coupon?>()

    fun getBestCouponUseCase(goalId: String) {

        viewModelScope.launch {
            // With no use case the call yields null, so bestCoupon is set to null.
            val coupon = bestCouponUseCase?.invoke(goalId)
            bestCoupon.value = coupon
        }
    }

    /**
     * Passes showExtraDiscount through as includeFree, where fetchCoupons always sends true.
     */
    fun getCoupons(prodIds : String, isSuperKotlin : Boolean, goalId : String, showExtraDiscount: Boolean) {
        viewModelScope.launch {
            try {
                // Loading is set before each request; with overlapping calls, whichever finishes
                // last sets the final value.
                couponsResult.value = RequestResult.Loading("Fetching coupons...")
                val response = dcRepo.getCoupons(prodIds, isSuperKotlin, goalId, includeFree = showExtraDiscount)
                couponsResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                couponsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The coupon sheet's fetch: the EMI coupons of [prodIds] when [forEmi], else all the coupons
     * for them on a skill course or not.
     */
    fun fetchCoupons(prodIds: String, isSkillCourse: Boolean, goalId: String, forEmi: Boolean) {
        viewModelScope.launch {
            try {
                couponsResult.value = RequestResult.Loading("Fetching coupons...")
                // The EMI request uses the repository call without the skill-course flag.
                val response = if (forEmi) dcRepo.getCoupons(prodIds, goalId, isEmi = true)
                else dcRepo.getCoupons(prodIds, isSkillCourse, goalId, includeFree = true)
                couponsResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                couponsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun selectCode(code: String) {
        this.selectedCode.value = code
    }

}
