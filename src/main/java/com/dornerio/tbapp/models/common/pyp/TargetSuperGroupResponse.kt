package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with the exam groups of a family; the screen marks the chosen one. */
@Keep
data class TargetSuperGroupResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("superGroups") val superGroups: List<SuperGroup>? = null) {
        @Keep
        data class SuperGroup(
            @field:c_2("_id") val id: String? = null,
            @field:c_2("title") val title: String? = null,
            var isSelected: Boolean = false
        )
    }
}
