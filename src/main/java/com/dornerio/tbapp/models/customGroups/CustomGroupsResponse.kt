package com.dornerio.tbapp.models.customGroups

import androidx.annotation.Keep
import yl.c_2

/** The custom course groups of a target super group. */
@Keep
data class CustomGroupsResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("customGroups") val customGroups: List<CustomGroup>? = null)

    @Keep
    data class CustomGroup(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("title") val title: String? = null,
        @field:c_2("classesCount") val classesCount: Int? = null
    )
}
