package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.Keep
import yl.c_2

/** The student's classes scheduled in a time range, with the server time and the registered modules. */
@Keep
data class DailyScheduleClassResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("curTime") val curTime: String = "",
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("classes") val classes: List<DailyScheduleClass>? = null,
        @field:c_2("registeredModuleList") val registeredModuleList: List<RegisteredModule>? = null
    )

    @Keep
    data class RegisteredModule(@field:c_2("mid") val mid: String = "")
}
