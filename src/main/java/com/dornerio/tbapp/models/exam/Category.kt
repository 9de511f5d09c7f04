package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A quiz category of an exam; posted on the event bus when it is picked, to open its quizzes. */
@Keep
data class Category(
    @field:SerializedName("_id") val _id: String = "",
    @field:SerializedName("name") val name: String = ""
)
