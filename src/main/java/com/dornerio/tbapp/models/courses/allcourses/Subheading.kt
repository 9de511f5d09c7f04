package com.dornerio.tbapp.models.courses.allcourses

import android.content.Context

/** A subheading row of the course list, given as text or as a string resource. */
data class Subheading(
    val title: String? = null,
    val titleRes: Int = 0
) {
    /** The subheading text, else the subheading resource. */
    fun getTitleString(context: Context): String =
        title ?: if (titleRes != 0) context.getString(titleRes) else ""
}
