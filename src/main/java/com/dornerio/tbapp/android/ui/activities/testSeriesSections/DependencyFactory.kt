/*
 * Builds a new AnnouncementsViewModel on every call, each backed by a new GalraVelDashboardRepo
 * made from the fragment's resources. Because it reads resources, the fragment must be attached.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import announcements.AnnouncementsViewModel
import app.obredex.landing.GalraVelDashboardRepo

internal class DependencyFactory(private val fragment: TestSeriesSectionsFragment) :
    () -> AnnouncementsViewModel {
    override fun invoke(): AnnouncementsViewModel {
        val repo = GalraVelDashboardRepo(fragment.resources)
        return AnnouncementsViewModel(repo)
    }
}
