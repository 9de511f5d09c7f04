package talnevik

import com.dornerio.tbapp.models.passes.TBPass

/** What the pass-pro pitch card in a list asks of its view model: a coupon to apply and a chosen pass. */
interface TalneVikPitchSubscriptionInterface {
    fun applyCoupon(couponCode: String)
    fun selectPass(tbPass: TBPass)
}
