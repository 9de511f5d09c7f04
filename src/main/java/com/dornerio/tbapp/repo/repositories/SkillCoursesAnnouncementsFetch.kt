/*
 * Fetches the latest general announcements for one course, always under the fixed "classes"
 * argument.
 */
package com.dornerio.tbapp.repo.repositories

class SkillCoursesAnnouncementsFetch(
    private val builder: SelvoLiaDashboardRepo,
    private val courseId: String,
) {

    suspend fun fetch() = builder.service.getGenAnnouncementsLatest(courseId, "classes")

}
