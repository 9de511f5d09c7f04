/*
 * Fetches the best coupon for a goal and returns the first coupon in the response, or null when
 * the request throws, reading the response throws, or the list is null or empty; failures are
 * printed, never rethrown.
 */
package coupon3

import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

class GetBestCouponUseCase(private val superCommonRepo: SuperCommonRepo) {

    suspend fun invoke(goalId : String): Coupon? {
        val getDynamicCouponsRes = try {
            superCommonRepo.getBestCoupon(goalId)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }

        return try {
            val coupons = getDynamicCouponsRes.data.coupons
            if (!coupons.isNullOrEmpty()) coupons.firstOrNull()
            else null
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}
