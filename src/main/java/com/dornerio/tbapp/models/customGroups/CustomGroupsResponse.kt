/*
 * Gson reads the answer that lists custom course groups, with the server's current time alongside.
 */
package com.dornerio.tbapp.models.customGroups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The custom course groups of a target super group. */
@Keep
data class CustomGroupsResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * Null when the customGroups key is absent.
     */
    @Keep
    data class Data(@field:SerializedName("customGroups") val customGroups: List<CustomGroup>? = null)

    /**
     * One group: its id, its title and how many classes it holds; classesCount is nullable, so a
     * missing count stays null rather than zero.
     */
    @Keep
    data class CustomGroup(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("classesCount") val classesCount: Int? = null
    )
}
