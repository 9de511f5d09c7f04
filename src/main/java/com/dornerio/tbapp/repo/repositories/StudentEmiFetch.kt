/*
 * Fetches pending instalments through the repo's course API. It returns null instead when
 * reminders were disabled recently or when no course API exists.
 */
package com.dornerio.tbapp.repo.repositories

import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse

class StudentEmiFetch(
    private val repo: TestBookSelectRepo,
){
    suspend operator fun invoke(): InstalmentResponse?{
        // 12*60*60*1000 is 43,200,000 ms, which is twelve hours. A disable timestamp stored within
        // that window suppresses the request.
        if(System.currentTimeMillis() - AppPrefs.getEmiReminderDisabled() <= 12* 60*60*1000)
            return null

        val courseApi = repo.getCourseApi() ?: return null
        return courseApi.getPendingEmi(isSkillCourse = repo.isSkillCourse())
    }
}
