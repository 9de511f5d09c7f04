package com.dornerio.tbapp.models.customGroups

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import yl.c_2

/** A course of a custom group, with the title of the group it is listed under. */
@Keep
data class Classe(
    @field:c_2("course") val course: Course = Course(),
    @field:c_2("groupTitle") val groupTitle: String? = null
)
