package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The faculties of a goal's educators page. */
@Keep
data class AllEducatorPageData(
    @field:SerializedName("faculties") val faculties: List<GoalFaculty>? = null
)
