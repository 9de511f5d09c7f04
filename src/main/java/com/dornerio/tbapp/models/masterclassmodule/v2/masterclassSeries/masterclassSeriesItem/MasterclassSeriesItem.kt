/*
 * A masterclass series as Gson parses it: an id, three nested groups of fields, enrolment flags
 * and a reminder flag. Properties holds the title, times, schedule, tags and instructors, reusing
 * the common Parcelable types. CalcProperties carries the tag colour theme, and MarketingDetails
 * holds the images. isSeriesEnrolledByUser folds the two nullable enrolment flags into one answer.
 * For example, isEnrolled true with isAutoEnrolled null gives true, while a null isEnrolled gives
 * false.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.v2.common.ActivityTagColorTheme
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassInstructorItem
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassSeriesActivityTag
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassSeriesSchedule
import com.google.gson.annotations.SerializedName

/** A masterclass series as the series details call returns it. */
@Keep
data class MasterclassSeriesItem(
    @field:SerializedName("_id") val _id: String? = null,
    @field:SerializedName("properties") val properties: Properties? = null,
    @field:SerializedName("calcProperties") val calcProperties: CalcProperties? = null,
    @field:SerializedName("marketingDetails") val marketingDetails: MarketingDetails? = null,
    @field:SerializedName("isEnrolled") val isEnrolled: Boolean? = null,
    @field:SerializedName("isAutoEnrolled") val isAutoEnrolled: Boolean? = null,
    @field:SerializedName("reminderFlag") val reminderFlag: Boolean = false
) {
    /** Joined by the user themself: auto enrolments do not count. */
    val isSeriesEnrolledByUser: Boolean
        get() = isEnrolled == true && isAutoEnrolled != true

    /**
     * Every field is nullable, and schedule, activityTags and instructors reuse the common
     * Parcelable types, though this class itself is not Parcelable.
     */
    @Keep
    data class Properties(
        @field:SerializedName("createdOn") val createdOn: String? = null,
        @field:SerializedName("startTime") val startTime: String? = null,
        @field:SerializedName("endTime") val endTime: String? = null,
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("uspArray") val uspArray: List<String>? = null,
        @field:SerializedName("schedule") val schedule: MasterclassSeriesSchedule? = null,
        @field:SerializedName("activityTags") val activityTags: List<MasterclassSeriesActivityTag>? = null,
        @field:SerializedName("instructors") val instructors: List<MasterclassInstructorItem>? = null
    )

    /**
     * Holds only the colour theme, so a missing colorTheme key leaves it null.
     */
    @Keep
    data class CalcProperties(
        @field:SerializedName("colorTheme") val colorTheme: ActivityTagColorTheme? = null
    )

    /**
     * Image strings plus a list of pitchCids, each null when absent.
     */
    @Keep
    data class MarketingDetails(
        @field:SerializedName("pitchImage") val pitchImage: String? = null,
        @field:SerializedName("seriesImage") val seriesImage: String? = null,
        @field:SerializedName("pitchCids") val pitchCids: List<String>? = null,
        @field:SerializedName("thumb") val thumb: String? = null
    )
}
