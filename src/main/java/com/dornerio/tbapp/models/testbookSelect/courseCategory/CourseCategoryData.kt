package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One course category tile. */
@Keep
data class CourseCategoryData(
    @field:SerializedName("tsgId") val tsgId: String? = null,
    @field:SerializedName("tsgTitle") val tsgTitle: String? = null,
    @field:SerializedName("count") val count: Int? = null,
    @field:SerializedName("order") val order: Int? = null,
    @field:SerializedName("logo") val logo: String? = null,
    /** Set by the list for skill categories, whose courses are counted as programs. */
    var isSkillCourse: Boolean = false
)
