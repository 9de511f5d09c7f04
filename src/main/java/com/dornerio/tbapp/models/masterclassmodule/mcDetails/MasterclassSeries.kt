/*
 * Describes a masterclass series as the server sends it: its id, whether the student is enrolled,
 * its marketing images and its properties (title, times, schedule, instructors, targets). Nested
 * objects default to empty instances when absent.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcDetails

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassInstructorItem
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassSeriesSchedule

@Keep
data class MasterclassSeries(
    val _id: String = "",
    val isEnrolled: Boolean = false,
    val marketingDetails: MarketingDetails = MarketingDetails(),
    val properties: Properties = Properties()
) {
    /**
     * Returns isEnrolled as it is; no other state is checked.
     */
    fun isSeriesEnrolledByUser(): Boolean = isEnrolled

    /**
     * Images and pitch data of the series; only seriesImage is non-null.
     */
    @Keep
    data class MarketingDetails(
        val seriesImage: String = "",
        val thumb: String? = null,
        val pitchCids: List<String>? = null,
        val pitchImage: String? = null
    )

    /**
     * title defaults to an empty string and features to an empty list; the other properties may be
     * null.
     */
    @Keep
    data class Properties(
        val features: List<Any> = emptyList(),
        val target: List<Target>? = null,
        val targetSuperGroup: List<Target>? = null,
        val title: String = "",
        val startTime: String? = null,
        val endTime: String? = null,
        val schedule: MasterclassSeriesSchedule? = null,
        val instructors: List<MasterclassInstructorItem>? = null
    )
}
