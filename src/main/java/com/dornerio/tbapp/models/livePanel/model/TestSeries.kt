/*
 * Describes a test series of the live panel with its colour, free test count, goal and whether it
 * is a super series. All fields have defaults, so Gson leaves a missing key at its default. The
 * student's attempted test count sits one level down, in StudentStats.
 */
package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A test series of the live panel, with how many of its tests the student attempted. */
@Keep
data class TestSeries(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("colourHex") val colourHex: String? = null,
    @field:SerializedName("freeTestCount") val freeTestCount: Int? = null,
    @field:SerializedName("studentStats") val studentStats: StudentStats = StudentStats(),
    @field:SerializedName("goalId") val goalId: String? = null,
    @field:SerializedName("goalTitle") val goalTitle: String? = null,
    @field:SerializedName("isSuper") val isSuper: Boolean = false
) {
    /**
     * testsAttempted is null when the stats object lacks it; studentStats itself is an empty
     * instance when absent.
     */
    @Keep
    data class StudentStats(@field:SerializedName("testsAttempted") val testsAttempted: Int? = null)
}
