package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import yl.c_2

/** Named groups of exams within an exam category. */
@Keep
data class TargetGroups(@field:c_2("targetGroups") val targetGroups: List<TargetGroup?>? = null) {
    @Keep
    data class TargetGroup(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("title") val title: String? = null,
        @field:c_2("targetCount") val targetCount: Int? = null,
        @field:c_2("testSeriesCount") val testSeriesCount: Int? = null
    )
}
