package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ModuleCount(
    @SerializedName("Live Class")
    val liveClass: Int?,
    val Lesson: Int?,
    val Practice: Int?,
    val Video: Int?,
    val Quiz: Int?,
    val Notes: Int?,
    @SerializedName("Doubt Class")
    val DoubtClass: Int?,
    val Test: Int?
)
