package com.dornerio.tbapp.models.selvoLia.subjectFilter

import androidx.annotation.Keep

/** One subject chip of a course's subject filter row; the "All Subjects" chip carries id "-1". */
@Keep
data class SubjectFilterItemViewType(
    var courseId: String = "",
    var subjectId: String = "",
    var subjectName: String = "",
    var selected: Boolean = false,
    var count: Count? = null
) {
    val isSelected: Boolean
        get() = selected
}
