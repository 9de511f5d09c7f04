package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A course's schedule: its sections (product.items) in order, with the server time. */
@Keep
data class SelvoLiaScheduleResponse(
    @field:SerializedName("curTime") val curTime: String = "",
    @field:SerializedName("data") val data: Data
) {

    @Keep
    data class Data(
        @field:SerializedName("product") val product: Product,
        var courseId: String = ""
    )
}
