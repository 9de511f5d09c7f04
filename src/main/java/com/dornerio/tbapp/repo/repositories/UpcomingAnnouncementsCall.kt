/*
 * Suspending call that fetches general announcements for the given course, with the fixed second
 * argument "classes".
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse

class UpcomingAnnouncementsCall(private val repo: SelvoLiaSelectDashboardRepo, private val courseId: String) {
    suspend operator fun invoke(): GetAnnouncementsResponse {
        return repo.api.getGenAnnouncements(courseId, "classes")
    }
}
