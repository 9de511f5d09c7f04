package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import yl.c_2

/** The exams whose previous-year papers are most looked at. */
@Keep
data class PypTrendingExamsResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("targets") val targets: List<Target>? = null)
}
