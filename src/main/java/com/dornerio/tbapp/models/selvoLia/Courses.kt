package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import yl.c_2

/** A course a module belongs to. */
@Keep
data class Courses(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("name") val name: String? = null
)
