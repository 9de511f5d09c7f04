/*
 * Parses a list of exam groups; the list and each entry may be null, so readers must check both.
 */
package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Named groups of exams within an exam category. */
@Keep
data class TargetGroups(@field:SerializedName("targetGroups") val targetGroups: List<TargetGroup?>? = null) {
    /**
     * Both counts are nullable Ints, null when the JSON omits them.
     */
    @Keep
    data class TargetGroup(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("targetCount") val targetCount: Int? = null,
        @field:SerializedName("testSeriesCount") val testSeriesCount: Int? = null
    )
}
