/*
 * Fetches one class's general announcements when invoked, querying the API with the class ID as
 * document ID in the classes collection.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse

class AnnouncementsFetchContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val classId: String,
) {
    suspend operator fun invoke(): GetAnnouncementsResponse {
        return repo.api.getGenAnnouncements(
            docId = classId,
            collection = "classes",
        )
    }
}
