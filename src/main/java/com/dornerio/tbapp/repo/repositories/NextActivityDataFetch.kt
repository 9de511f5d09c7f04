/*
 * Asks the repo's service for the current activity of one course.
 */
package com.dornerio.tbapp.repo.repositories

class NextActivityDataFetch(
    private val builder: SelvoLiaDashboardRepo,
    private val courseId: String,
) {

    suspend fun fetch() = builder.service.getCurrentActivity(courseId)

}
