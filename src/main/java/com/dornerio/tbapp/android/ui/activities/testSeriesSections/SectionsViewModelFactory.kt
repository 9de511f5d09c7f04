/*
 * Creates a new DraveToViewModel on each call, from a new DraveToRepository and a
 * GetBestCouponUseCase backed by a new SuperCommonRepo. It keeps no state between calls.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import com.dornerio.tbapp.repo.repositories.DraveToRepository
import coupon3.DraveToViewModel
import coupon3.GetBestCouponUseCase
import app.obredex.landing.SuperCommonRepo

internal object SectionsViewModelFactory : () -> DraveToViewModel {
    override fun invoke(): DraveToViewModel {
        return DraveToViewModel(
            DraveToRepository(),
            GetBestCouponUseCase(SuperCommonRepo())
        )
    }
}
