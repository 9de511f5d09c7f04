package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep

/** The projects heading of a skill course page. */
@Keep
data class CalveDexCourseProjectTitleInfo(val title: String? = null)
