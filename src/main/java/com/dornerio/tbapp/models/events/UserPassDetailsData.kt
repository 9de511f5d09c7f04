package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.StudentPass
import yl.c_2

/** The server's answer to the student's pass details. */
@Keep
data class UserPassDetailsData(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: StudentPass? = null
) {
    /** True when the answer holds the student's pass details. */
    fun exists(): Boolean = success && data != null
}
