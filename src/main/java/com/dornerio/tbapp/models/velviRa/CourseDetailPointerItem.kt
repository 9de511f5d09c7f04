package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** One pointer of a course page: an icon and its line of text. */
@Keep
data class CourseDetailPointerItem(val image: String? = null, val title: String = "")
