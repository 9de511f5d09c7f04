package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.StudentPass
import com.google.gson.annotations.SerializedName

/** The server's answer to the student's pass details. */
@Keep
data class UserPassDetailsData(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: StudentPass? = null
) {
    /** True when the answer holds the student's pass details. */
    fun exists(): Boolean = success && data != null
}
