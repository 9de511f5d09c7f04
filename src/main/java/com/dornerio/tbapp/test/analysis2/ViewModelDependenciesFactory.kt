package com.dornerio.tbapp.test.analysis2

import app.postpurchase.dashboard.GalraVelDashboardViewModel
import app.streak.PostStreakSeenRepositoryImpl
import app.streak.domain.StreakSeenUseCase
import app.obredex.landing.GalraVelDashboardRepo

/**
 * Builds a fresh GalraVelDashboardViewModel on every call; the repo reads the fragment's
 * resources, so invoke only while the fragment is attached.
 */
class ViewModelDependenciesFactory(private val fragment: TestAnalysis2Fragment) :
    () -> GalraVelDashboardViewModel {
    override fun invoke(): GalraVelDashboardViewModel {
        return GalraVelDashboardViewModel(
            GalraVelDashboardRepo(fragment.resources),
            StreakSeenUseCase(PostStreakSeenRepositoryImpl()),
        )
    }
}
