/*
 * Fetches a course's pending instalments only when the stored disable time is old enough,
 * otherwise returns null without calling.
 */
package com.dornerio.tbapp.repo.repositories

import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse

class SkillCoursesEmiFetch(
    private val builder: SelvoLiaDashboardRepo,
    private val courseId: String,
) {

    suspend fun fetch(): InstalmentResponse? {
        // 1000 * 60 * 60 * 12 is 43,200,000 ms, twelve hours.
        val isEmiReminderRequired = System.currentTimeMillis() - AppPrefs.getEmiReminderDisabled() > 1000 * 60 * 60 * 12
        return if (isEmiReminderRequired) builder.tbSelectService?.getPendingEmi(courseId) else null
    }

}
