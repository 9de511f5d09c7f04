package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import yl.c_2

/** A test series of the live panel, with how many of its tests the student attempted. */
@Keep
data class TestSeries(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("name") val name: String? = null,
    @field:c_2("colourHex") val colourHex: String? = null,
    @field:c_2("freeTestCount") val freeTestCount: Int? = null,
    @field:c_2("studentStats") val studentStats: StudentStats = StudentStats(),
    @field:c_2("goalId") val goalId: String? = null,
    @field:c_2("goalTitle") val goalTitle: String? = null,
    @field:c_2("isSuper") val isSuper: Boolean = false
) {
    @Keep
    data class StudentStats(@field:c_2("testsAttempted") val testsAttempted: Int? = null)
}
