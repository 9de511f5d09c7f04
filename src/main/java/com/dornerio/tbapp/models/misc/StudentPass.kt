package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** The student's pass state: whether a global pass is active and when the passes expire. */
@Keep
data class StudentPass(
    @field:c_2("hasActiveGlobalPass") var hasActiveGlobalPass: Boolean? = null,
    @field:c_2("passExpiry") var passExpiry: String? = null,
    @field:c_2("globalPassExpiry") val globalPassExpiry: String? = null,
    @field:c_2("talneVikExpiry") val talneVikExpiry: String? = null
)
