package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.misc.User
import yl.c_2

/** The server's answer with the doubts asked on a test analysis. */
@Keep
data class DoubtsResponseOnAnalysis(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("doubts") val doubts: List<Doubt?>? = null)

    @Keep
    data class Doubt(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("user") val user: User? = null,
        @field:c_2("tags") val tags: List<DorlaVia?>? = null
    )
}
