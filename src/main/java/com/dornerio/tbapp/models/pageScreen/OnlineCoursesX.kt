package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The online courses card of the passes page: counts of courses and exams and what they include. */
@Keep
data class OnlineCoursesX(
    @field:SerializedName("logo") val logo: String? = null,
    @field:SerializedName("courseCount") val courseCount: String? = null,
    @field:SerializedName("examCount") val examCount: String? = null,
    @field:SerializedName("mainContents") val mainContents: List<MainContent?>? = null,
    @field:SerializedName("subContent") val subContent: List<SubContent?>? = null
)
