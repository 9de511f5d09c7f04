package com.dornerio.tbapp.models.customGroups.singleGroup

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** A custom group of courses; labels maps a course id to the label shown on its card. */
@Keep
data class CustomGroupResponse(
    @field:SerializedName("data") val customGroupData: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("group") val group: Group = Group(),
        @field:SerializedName("labels") val labels: JsonElement? = null,
        @field:SerializedName("classes") val classes: List<Course> = emptyList()
    )

    @Keep
    data class Group(
        @field:SerializedName("title") val title: String = ""
    )
}
