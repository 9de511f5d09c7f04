package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import app.goal.state.AppPrefs

suspend fun TestBookSelectRepo.emiPendingResponseLoader(): InstalmentResponse? {
    // Fetch only when more than 12 hours have passed since the stored timestamp
    if (System.currentTimeMillis() - AppPrefs.getEmiReminderDisabled() <= 12 * 60 * 60 * 1000)
        return null

    // With no skillApi available this yields null instead of throwing.
    val skillApi = skillApi ?: return null
    return skillApi.getPendingEmi(
        isSkillCourse = isSkillCourse
    )
}
