/*
 * Builds the coupon promo banner view model from a plan use case backed by a page repository, as a
 * zero-argument function that the factory in CouponPromoViewModelFactoryLambda can call.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import kotlin.jvm.internal.Lambda
import app.obredex.landing.AlnoLiaPageRepo
import coupon2.GetFacultyCouponPlanUseCase as PlanUseCase
import faculty.coupon.promo.FacultyCouponPromoBannerViewModel
import app.shared.UnusedPlaceholder

internal object CouponPromoViewModelCreator : Lambda<FacultyCouponPromoBannerViewModel>(0),
    Function0<FacultyCouponPromoBannerViewModel> {
    override fun invoke(): FacultyCouponPromoBannerViewModel {
        // Each call creates a new use case and repository, and nothing is cached.
        val planUseCase = PlanUseCase(AlnoLiaPageRepo())

        return FacultyCouponPromoBannerViewModel(
            planUseCase,
            UnusedPlaceholder()
        )
    }
}
