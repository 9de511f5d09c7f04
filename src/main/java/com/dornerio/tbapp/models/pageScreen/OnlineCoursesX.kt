package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import yl.c_2

/** The online courses card of the passes page: counts of courses and exams and what they include. */
@Keep
data class OnlineCoursesX(
    @field:c_2("logo") val logo: String? = null,
    @field:c_2("courseCount") val courseCount: String? = null,
    @field:c_2("examCount") val examCount: String? = null,
    @field:c_2("mainContents") val mainContents: List<MainContent?>? = null,
    @field:c_2("subContent") val subContent: List<SubContent?>? = null
)
