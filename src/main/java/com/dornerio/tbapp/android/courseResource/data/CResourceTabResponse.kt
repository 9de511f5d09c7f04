package com.dornerio.tbapp.android.courseResource.data

import androidx.annotation.Keep
import yl.c_2

/** Section filters of a course's resources; each filter becomes a tab. */
@Keep
data class CResourceTabResponse(
    @c_2("filters") val filters: List<Filters>? = null
) {
    @Keep
    data class Filters(
        @c_2("_id") val id: String = "",
        @c_2("name") val name: String = "",
        @c_2("type") val type: String = ""
    )
}
