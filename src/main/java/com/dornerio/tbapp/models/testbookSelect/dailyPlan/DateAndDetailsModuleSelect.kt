package com.dornerio.tbapp.models.testbookSelect.dailyPlan

import androidx.annotation.Keep
import com.google.gson.JsonElement
import yl.c_2

/**
 * A course's class days: the modules planned for each day (dayModules, an object keyed by
 * dd-MM-yyyy date) and the class days themselves (classDays, keyed the same way). The repository
 * reads dayModules into dayModulesMap and builds moduleDaysList, one entry per day in date order.
 */
@Keep
data class DateAndDetailsModuleSelect(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("dayModules") val dayModules: JsonElement? = null,
        @field:c_2("classDays") val classDays: JsonElement? = null
    ) {
        var dayModulesMap: Map<String, List<String>>? = null
        var moduleDaysList: List<DailyPlanDayModules>? = null
    }
}
