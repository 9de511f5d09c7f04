/*
 * Builds a new GalraVelDashboardViewModel on every call, wiring a dashboard repo over the
 * fragment's resources and a streak-seen use case over a fresh repository instance.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import app.postpurchase.dashboard.GalraVelDashboardViewModel
import app.streak.PostStreakSeenRepositoryImpl
import app.streak.domain.StreakSeenUseCase
import app.obredex.landing.GalraVelDashboardRepo

internal class DashboardResourcesFactory(
    private val fragment: GalraVelDashboardFragment
) : Function0<GalraVelDashboardViewModel> {
    override fun invoke() = GalraVelDashboardViewModel(
        GalraVelDashboardRepo(fragment.resources),
        StreakSeenUseCase(PostStreakSeenRepositoryImpl())
    )
}
