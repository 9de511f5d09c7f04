package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep
import yl.c_2

/** One course category tile. */
@Keep
data class CourseCategoryData(
    @field:c_2("tsgId") val tsgId: String? = null,
    @field:c_2("tsgTitle") val tsgTitle: String? = null,
    @field:c_2("count") val count: Int? = null,
    @field:c_2("order") val order: Int? = null,
    @field:c_2("logo") val logo: String? = null,
    /** Set by the list for skill categories, whose courses are counted as programs. */
    var isSkillCourse: Boolean = false
)
