package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep
import yl.c_2

/** An exam (target) that a page links to: its id, whether it is opened for its previous year papers, and its name. */
@Keep
data class Target(
    @field:c_2("_id") val _id: String,
    @field:c_2("pyp") val pyp: Boolean = false,
    @field:c_2("name") val name: String = ""
)
