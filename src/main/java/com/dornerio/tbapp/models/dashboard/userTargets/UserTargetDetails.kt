/*
 * SerializedName has no use-site target here, yet it lands on the backing fields because it
 * targets only fields and methods; a key absent from the JSON keeps its default, so properties and
 * stats are then empty instances, not null.
 */
package com.dornerio.tbapp.models.dashboard.userTargets

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One exam (target) of the student's dashboard list, with whether the student follows it. */
@Keep
data class UserTargetDetails(
    @SerializedName("_id") val id: String = "",
    @SerializedName("isEnrolled") val isEnrolled: Boolean = false,
    @SerializedName("properties") val properties: Properties = Properties(),
    @SerializedName("stats") val stats: Stats = Stats(),
    @SerializedName("studentImages") val studentImages: List<String>? = null
) {
    @Keep
    data class Properties(
        @SerializedName("title") val title: String? = null,
        @SerializedName("logo") val logo: String? = null,
        @SerializedName("superGroup") val superGroup: List<SuperGroup>? = null
    )

    /**
     * A group the exam sits under, with its id and title.
     */
    @Keep
    data class SuperGroup(
        @SerializedName("_id") val id: String? = null,
        @SerializedName("title") val title: String? = null
    )

    @Keep
    data class Stats(
        @SerializedName("studentCount") val studentCount: Int = 0
    )
}
