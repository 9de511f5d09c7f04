package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of courses (classes) matching a goal's tags. */
@Keep
data class Data(
    @field:SerializedName("classes") val classes: List<Class>? = null
)
