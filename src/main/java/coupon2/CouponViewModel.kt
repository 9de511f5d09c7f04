/*
 * Tracks a screen's coupon response and active code, and matches a coupon to one course.
 * applyCouponToCourse keeps the response's entries whose id equals the course id, copies the
 * coupon's meta info onto the first match and emits a one-shot Event2 of true plus that entry, or
 * false plus null. onDismiss clears the code on the response stored by setCouponResponse and
 * republishes it through clearedCouponLiveData.
 */
package coupon2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import contract.SmartCouponInterface

class CouponViewModel  : ViewModel(),
    SmartCouponInterface {

    private var couponDataList: List<CouponData>? = null

    // mutable live data
    val couponResponseLiveData = MutableLiveData<CouponCodeResponse>()

    var couponCode = ""

    val applyResultLiveData = MutableLiveData<Event2<Pair<Boolean, CouponData?>>>()

    val clearedCouponLiveData = MutableLiveData<CouponCodeResponse>()

    /**
     * Null until setCouponResponse runs, and in that case the clearing steps below do nothing.
     */
    private val currentCouponResponse: CouponCodeResponse?
        get() = couponResponseLiveData.value

    override fun applyCoupon(
        code: String,
        appliedFromId: String,
        appliedFromFor: String,
        appliedFromType: String,
        appliedFromComponent: String,
        isAutoApplied: Boolean
    ) {
        this.couponCode = code
    }

    fun applyCouponToCourse(courseID: Any, couponCodeResponse: CouponCodeResponse) {
        // Example: entries with ids 5 and 7 and courseID 5 leave one entry; ids are compared with
        // equals, so a courseID of a different type matches nothing.
        couponDataList = couponCodeResponse.couponCodeDetails.couponData?.filter { it.id == courseID }
        this.couponCode = couponCodeResponse.couponCode

        // When couponData is null, no result is emitted at all.
        couponDataList?.let { couponDataList ->
            if (couponDataList.isNotEmpty()) {
                couponDataList.first().apply {
                    couponDesc = couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc
                    discountValue = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                    discountType = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType
                    couponPaymentHeader =
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.couponPaymentHeader
                }
                applyResultLiveData.value = Event2(Pair(true, couponDataList.first()))
            } else {
                currentCouponResponse?.apply {
                    couponCode = null
                }
                applyResultLiveData.value = Event2(Pair(false, null))
            }
        }
    }

    override fun onDismiss() {
        currentCouponResponse?.apply {
            couponCode = null
        }
        this.couponCode = ""

        clearedCouponLiveData.value = currentCouponResponse
    }

    fun setCouponResponse(couponResponse: CouponCodeResponse) {
        couponResponseLiveData.value = couponResponse
    }
}
