package com.dornerio.tbapp.models.customGroups.singleGroup

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.JsonElement
import yl.c_2

/** A custom group of courses; labels maps a course id to the label shown on its card. */
@Keep
data class CustomGroupResponse(
    @field:c_2("data") val customGroupData: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("group") val group: Group = Group(),
        @field:c_2("labels") val labels: JsonElement? = null,
        @field:c_2("classes") val classes: List<Course> = emptyList()
    )

    @Keep
    data class Group(
        @field:c_2("title") val title: String = ""
    )
}
