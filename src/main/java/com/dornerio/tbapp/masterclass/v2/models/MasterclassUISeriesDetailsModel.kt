package com.dornerio.tbapp.masterclass.v2.models

import androidx.annotation.Keep

/** The header of a masterclass series as its screens show it. */
@Keep
data class MasterclassUISeriesDetailsModel(
    val id: String? = null,
    val title: String? = null,
    val uspArray: List<String>? = null,
    val days: List<String> = listOf(),
    var isSeriesEnrolledByUser: Boolean? = null,
    val reminderFlag: Boolean = false,
    val activityTags: MasterclassUISeriesActivityTagProperties? = null,
    val startsAt: String? = null,
    val endsAt: String? = null,
    val thumb: String? = null,
    val instructorName: String? = null,
    val instructorImage: String? = null,
    val isJoined: Boolean = isSeriesEnrolledByUser == true
) {
    /** Whether the header's description is expanded; null until the user toggles it. */
    var isExpanded: Boolean? = null

    val seriesName: String? get() = title
}
