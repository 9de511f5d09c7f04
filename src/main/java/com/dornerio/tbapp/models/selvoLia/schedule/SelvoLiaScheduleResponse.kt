package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep

@Keep
data class SelvoLiaScheduleResponse(
    val curTime: String = "",
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val courseId: String = "",
        val product: String = ""
    )
}
