/*
 * Heading of the what-is-covered block: an integer title, default 0, and skill names.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class CourseWhatIsCoveredTitleItem(
    val title: Int = 0,
    val learnSkill: List<String>? = null
)
