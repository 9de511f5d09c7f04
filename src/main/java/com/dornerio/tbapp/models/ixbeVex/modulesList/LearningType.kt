package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import yl.c_2

/** A course (or learning type) a module belongs to: its id and name. */
@Keep
data class LearningType(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("name") val name: String? = null
)
