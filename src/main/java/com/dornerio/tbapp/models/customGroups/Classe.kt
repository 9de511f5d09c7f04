package com.dornerio.tbapp.models.customGroups

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.annotations.SerializedName

/** A course of a custom group, with the title of the group it is listed under. */
@Keep
data class Classe(
    @field:SerializedName("course") val course: Course = Course(),
    @field:SerializedName("groupTitle") val groupTitle: String? = null
)
