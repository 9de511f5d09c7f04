package com.dornerio.tbapp.models.testbookSelect.dailyPlan

import androidx.annotation.Keep

/**
 * One day of a course's daily plan: its date (dd-MM-yyyy), the modules planned for it and how many
 * of them the student has completed; dateIfFromDailyPlanDeepLink is the day a deep link asked to
 * open, if any.
 */
@Keep
data class DailyPlanDayModules(
    val date: String,
    val moduleIdList: List<String>,
    val dateIfFromDailyPlanDeepLink: String? = null
) {
    var countOfProgress: Int = 0
}
