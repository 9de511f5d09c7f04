/*
 * Fetches schedule progress for one daily-schedule class by passing its id to the repo's progress
 * service, always with null as the second argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass

class SelvoLiaProgressFetch(
    private val repo: TestBookSelectRepo,
    private val dailyScheduleClass: DailyScheduleClass,
){
    suspend operator fun invoke(): SelvoLiaScheduleProgressResponse?{
        return repo.getProgressService().getScheduleProgress(dailyScheduleClass.id, null)
    }
}
