package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with the exam groups of a family; the screen marks the chosen one. */
@Keep
data class TargetSuperGroupResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("superGroups") val superGroups: List<SuperGroup>? = null) {
        @Keep
        data class SuperGroup(
            @field:SerializedName("_id") val id: String? = null,
            @field:SerializedName("title") val title: String? = null,
            var isSelected: Boolean = false
        )
    }
}
