package com.dornerio.tbapp.models.testbookSelect.dailyPlan

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A course's class days: the modules planned for each day (dayModules, an object keyed by
 * dd-MM-yyyy date) and the class days themselves (classDays, keyed the same way). The repository
 * reads dayModules into dayModulesMap and builds moduleDaysList, one entry per day in date order.
 */
@Keep
data class DateAndDetailsModuleSelect(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("dayModules") val dayModules: JsonElement? = null,
        @field:SerializedName("classDays") val classDays: JsonElement? = null
    ) {
        var dayModulesMap: Map<String, List<String>>? = null
        var moduleDaysList: List<DailyPlanDayModules>? = null
    }
}
