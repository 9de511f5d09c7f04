/*
 * Supplies a ViewModelProvider.Factory that binds the FacultyCouponPromoBannerViewModel class to
 * CouponPromoViewModelCreator, which builds each instance.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.lifecycle.ViewModelProvider
import viewmodel.factory.TypedViewModelFactory
import kotlin.jvm.internal.Lambda
import faculty.coupon.promo.FacultyCouponPromoBannerViewModel

internal object CouponPromoViewModelFactoryLambda : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Each call returns a new factory, but every factory shares the same creator singleton.
        return TypedViewModelFactory(
            FacultyCouponPromoBannerViewModel::class,
            CouponPromoViewModelCreator
        )
    }
}
