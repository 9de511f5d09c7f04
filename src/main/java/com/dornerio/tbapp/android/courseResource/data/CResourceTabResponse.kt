package com.dornerio.tbapp.android.courseResource.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Section filters of a course's resources; each filter becomes a tab. */
@Keep
data class CResourceTabResponse(
    @SerializedName("filters") val filters: List<Filters>? = null
) {
    @Keep
    data class Filters(
        @SerializedName("_id") val id: String = "",
        @SerializedName("name") val name: String = "",
        @SerializedName("type") val type: String = ""
    )
}
