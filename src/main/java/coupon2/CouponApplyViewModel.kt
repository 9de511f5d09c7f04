/*
 * Sends a coupon code to the repository and publishes the outcome as a RequestResult on
 * resultLiveData. The call runs on the IO scheduler and delivers on the main thread, so
 * postSuccess and postError can assign LiveData.value directly; each subscription joins a
 * CompositeDisposable that is cleared with the ViewModel.
 */
package coupon2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponRepository
import contract.SmartCouponInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CouponApplyViewModel(val couponCodeRepo: CouponRepository) : ViewModel(),
    SmartCouponInterface {

    // mutable live data
    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    private var couponCode = ""

    private val disposables = CompositeDisposable()

    override fun applyCoupon(
        code: String,
        appliedFromId: String,
        appliedFromFor: String,
        appliedFromType: String,
        appliedFromComponent: String,
        isAutoApplied: Boolean
    ) {
        // If the repository returns null, the safe calls skip subscribing and nothing is posted;
        // an error whose mapping yields null is also dropped.
        couponCodeRepo.applyCoupon(code, "", appliedFromType, appliedFromId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response: CouponCodeResponse ->
                postSuccess(
                    response,
                    code
                )
            }, { e ->
                couponCodeRepo.mapCouponError(e)?.let { postError(it) }
            })?.let { disposables.add(it) }
    }

    override fun onCleared() {
        // Disposing pending requests stops their callbacks from posting after the ViewModel is
        // gone.
        disposables.clear()
        super.onCleared()
    }

    override fun onDismiss() {
        couponCode = ""
    }

    private fun postError(e: Throwable) {
        resultLiveData.value = RequestResult.Error(e)
    }

    private fun postSuccess(response: CouponCodeResponse, code: String) {
        couponCode = code
        // Writing the code onto the response lets observers see which code succeeded.
        response.couponCode = code
        resultLiveData.value = RequestResult.Success(response)
    }
}
