package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The state exam groups a student can pick from. */
@Keep
data class StateSupergroup(
    @field:SerializedName("superGroup") val superGroup: List<SuperGroup>? = null
) {
    /** One state's exam group, with how many exams it holds and whether the student is in it. */
    @Keep
    data class SuperGroup(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("properties") val properties: Properties? = null,
        @field:SerializedName("targetCount") val targetCount: Int = 0,
        @field:SerializedName("isEnrolled") val isEnrolled: Boolean? = null,
        var homeState: Boolean = false,
        var containsSelectedTarget: Boolean = false
    )

    @Keep
    data class Properties(
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("smallTitle") val smallTitle: String? = null,
        @field:SerializedName("logo") val logo: String? = null
    )
}
