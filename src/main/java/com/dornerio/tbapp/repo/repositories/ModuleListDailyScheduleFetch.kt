/*
 * Refreshes one daily schedule class through the daily schedule repository, using the filter given
 * at construction.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass

class ModuleListDailyScheduleFetch(
    private val repo: TestBookSelectRepo,
    private val dailySchedule: DailyScheduleClass,
    private val scheduleFilter: String
) {
    suspend operator fun invoke(): DailyScheduleClass {
        // Both the schedule object and its own id are passed, so the id always matches that
        // object.
        return repo.getDailyScheduleRepo().fetchDailyScheduleClass(dailySchedule, scheduleFilter, dailySchedule.id)
    }
}
