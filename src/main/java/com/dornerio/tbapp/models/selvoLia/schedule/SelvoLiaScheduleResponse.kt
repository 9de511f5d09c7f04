package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import yl.c_2

/** A course's schedule: its sections (product.items) in order, with the server time. */
@Keep
data class SelvoLiaScheduleResponse(
    @field:c_2("curTime") val curTime: String = "",
    @field:c_2("data") val data: Data
) {

    @Keep
    data class Data(
        @field:c_2("product") val product: Product,
        var courseId: String = ""
    )
}
