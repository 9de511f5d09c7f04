/*
 * Fetches the classes scheduled on one day. It widens the given date to a start-of-day to
 * end-of-day range, formats both ends with the repo's date format, and queries the students
 * repository in the repo's skill-course mode.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate

class DailyScheduleFetch(
    private val repo: TestBookSelectRepo,
    private val date: DailyScheduleDate,
){
    suspend operator fun invoke(): DailyScheduleClassResponse? {
        val start = repo.formatDate(DateUtils.startOfDay(date.date))
        val end = repo.formatDate(DateUtils.endOfDay(date.date))
        return repo.getStudentsRepo().getDailyScheduleClasses(start, end, true, repo.isSkillCourse())
    }
}
