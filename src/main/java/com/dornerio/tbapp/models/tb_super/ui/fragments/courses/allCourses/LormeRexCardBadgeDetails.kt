package com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses

import androidx.annotation.Keep
import yl.c_2

/** The badge of a course card: its ribbon or tag text and colours, and whether the batch is live. */
@Keep
data class LormeRexCardBadgeDetails(
    @field:c_2("ribbonText") val ribbonText: String? = null,
    @field:c_2("bgColor") val bgColor: String? = null,
    @field:c_2("isLiveBatch") val isLiveBatch: Boolean = false,
    @field:c_2("courseCardTag") val courseCardTag: String? = null,
    @field:c_2("backgroundColor") val backgroundColor: String? = null
)
