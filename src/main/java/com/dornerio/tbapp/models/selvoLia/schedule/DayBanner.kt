package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import yl.c_2

/**
 * Holds separate app and web values; either may be null.
 */
@Keep
data class DayBanner(
    @c_2("app")
    val app: String?,
    @c_2("web")
    val web: String?
)
