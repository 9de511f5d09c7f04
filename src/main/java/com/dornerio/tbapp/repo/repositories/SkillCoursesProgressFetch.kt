/*
 * Loads one course's schedule progress for the user id currently stored in AppPrefs.
 */
package com.dornerio.tbapp.repo.repositories

import app.goal.state.AppPrefs

class SkillCoursesProgressFetch(
    private val builder: SelvoLiaDashboardRepo,
    private val courseId: String,
) {

    suspend fun fetch() = builder.classProgressRepo.getScheduleProgress(
        courseId,
        AppPrefs.getUserId()
    )

}
