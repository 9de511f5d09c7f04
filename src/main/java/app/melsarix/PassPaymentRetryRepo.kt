package app.melsarix

import app.api2.PassApi
import app.goal.state.PromotionStateCache
import app.goal.state.PromotionStateHolder
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.PassPaymentRetryDataBundle
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class PassPaymentRetryRepo : BaseRepo() {
    private val service: PassApi by lazy { retrofit.create(PassApi::class.java) }

    suspend fun getRecommendedProduct(passPaymentRetryDataBundle: PassPaymentRetryDataBundle): TBPass? {
        return withContext(ioDispatcher) {
            val resp = service.getRecommendedCouponPasses(
                passPaymentRetryDataBundle.productId ?: "",
                passPaymentRetryDataBundle.productType,
                true,
                passPaymentRetryDataBundle.includeCoupon
            ).data.tbPasses
            // Only the first pass is returned; an empty list gives null.
            resp.getOrNull(0)?.apply {
                // priceDrop is oldCost minus preOfferCost, discountValue is preOfferCost minus
                // cost; with 1000, 800 and 700 they are 200 and 100.
                priceDrop = this.run { oldCost - preOfferCost }
                discountValue = this.run { preOfferCost - cost }.toLong()
                couponCode = this.coupon.code
                // A coupon counts as applied only when its code is neither null nor empty.
                couponApplied = couponCode != null && couponCode != ""
            }

        }
    }

    /*
       Fetches the promotion state for the pass type and stores it in the matching holder
    */
    suspend fun  storePromotionalState( passType: String){
        withContext(ioDispatcher) {
            val resp =
                service.getProductPromotionState(productType = passType).data

            // Pass type is matched ignoring case; any type other than globalPass or talneVik is
            // fetched but stored nowhere, and a null state leaves the holder unchanged.
            if(passType.equals("globalPass", true)){

                resp?.promotionState?.let {
                    PromotionStateHolder.setPromotionState(it)
                }
            }else if(passType.equals("talneVik", true)){
                 resp?.promotionState?.let {
                    PromotionStateCache.setPromotionState(it)
                }
            }
        }
    }

}
