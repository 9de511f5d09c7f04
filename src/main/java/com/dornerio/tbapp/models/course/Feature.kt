package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import yl.c_2

/** One counted feature of a course overview, such as its live classes or tests. */
@Keep
data class Feature(
    @field:c_2("title") var title: String? = null,
    @field:c_2("type") var type: String? = null,
    @field:c_2("count") var count: Int? = null
)
