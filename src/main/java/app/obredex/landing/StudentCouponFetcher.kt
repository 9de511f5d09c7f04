/*
 * Fetches the renewal coupon for the bundle's goal through the super common service and returns it
 * as a StudentCoupon.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.studentCoupon.StudentCoupon
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

internal class StudentCouponFetcher(
    private val repo: GalraVelDashboardRepo,
    private val bundle: SuperRequestBundle,
) {
    suspend operator fun invoke(): StudentCoupon =
        GalraVelDashboardRepo.superCommonServiceOf(repo)
            .getRenewalCoupon(bundle.goalId)
}
