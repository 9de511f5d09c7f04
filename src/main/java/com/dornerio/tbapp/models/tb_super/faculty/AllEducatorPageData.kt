package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import yl.c_2

/** The faculties of a goal's educators page. */
@Keep
data class AllEducatorPageData(
    @field:c_2("faculties") val faculties: List<GoalFaculty>? = null
)
