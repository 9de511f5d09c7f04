package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding

import androidx.annotation.Keep

/** The masterclass lesson a purchased goal's dashboard pins at its bottom while it is live. */
@Keep
data class DashboardStickyComponentData(
    val isLiveNow: Boolean = false,
    val title: String? = null,
    val instructorImageUrl: String? = null,
    val lessonId: String = "",
    val lessonName: String? = null,
    val videoId: String = "",
    val videoName: String? = null,
    val masterClassSeriesId: String = "",
    val masterClassSeriesName: String = "",
    val groupTagId: String = "",
    val groupTag: String = "",
    val isEnrolled: Boolean = false
)
