package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's classes scheduled in a time range, with the server time and the registered modules. */
@Keep
data class DailyScheduleClassResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("curTime") val curTime: String = "",
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("classes") val classes: List<DailyScheduleClass>? = null,
        @field:SerializedName("registeredModuleList") val registeredModuleList: List<RegisteredModule>? = null
    )

    @Keep
    data class RegisteredModule(@field:SerializedName("mid") val mid: String = "")
}
