package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.v2.common.ActivityTagColorTheme
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassInstructorItem
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassSeriesActivityTag
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassSeriesSchedule
import yl.c_2

/** A masterclass series as the series details call returns it. */
@Keep
data class MasterclassSeriesItem(
    @field:c_2("_id") val _id: String? = null,
    @field:c_2("properties") val properties: Properties? = null,
    @field:c_2("calcProperties") val calcProperties: CalcProperties? = null,
    @field:c_2("marketingDetails") val marketingDetails: MarketingDetails? = null,
    @field:c_2("isEnrolled") val isEnrolled: Boolean? = null,
    @field:c_2("isAutoEnrolled") val isAutoEnrolled: Boolean? = null,
    @field:c_2("reminderFlag") val reminderFlag: Boolean = false
) {
    /** Joined by the user themself: auto enrolments do not count. */
    val isSeriesEnrolledByUser: Boolean
        get() = isEnrolled == true && isAutoEnrolled != true

    @Keep
    data class Properties(
        @field:c_2("createdOn") val createdOn: String? = null,
        @field:c_2("startTime") val startTime: String? = null,
        @field:c_2("endTime") val endTime: String? = null,
        @field:c_2("title") val title: String? = null,
        @field:c_2("uspArray") val uspArray: List<String>? = null,
        @field:c_2("schedule") val schedule: MasterclassSeriesSchedule? = null,
        @field:c_2("activityTags") val activityTags: List<MasterclassSeriesActivityTag>? = null,
        @field:c_2("instructors") val instructors: List<MasterclassInstructorItem>? = null
    )

    @Keep
    data class CalcProperties(
        @field:c_2("colorTheme") val colorTheme: ActivityTagColorTheme? = null
    )

    @Keep
    data class MarketingDetails(
        @field:c_2("pitchImage") val pitchImage: String? = null,
        @field:c_2("seriesImage") val seriesImage: String? = null,
        @field:c_2("pitchCids") val pitchCids: List<String>? = null,
        @field:c_2("thumb") val thumb: String? = null
    )
}
