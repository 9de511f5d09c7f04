package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with the exams of a group that have previous year papers. */
@Keep
data class SuperGroupTargets_PyPResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("targets") val targets: List<Target>? = null)
}
