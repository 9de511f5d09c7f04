package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam (target) that a page links to: its id, whether it is opened for its previous year papers, and its name. */
@Keep
data class Target(
    @field:SerializedName("_id") val _id: String,
    @field:SerializedName("pyp") val pyp: Boolean = false,
    @field:SerializedName("name") val name: String = ""
)
