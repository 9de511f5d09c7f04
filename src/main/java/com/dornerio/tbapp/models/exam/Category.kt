package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import yl.c_2

/** A quiz category of an exam; posted on the event bus when it is picked, to open its quizzes. */
@Keep
data class Category(
    @field:c_2("_id") val _id: String = "",
    @field:c_2("name") val name: String = ""
)
