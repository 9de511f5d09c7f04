package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A course (or learning type) a module belongs to: its id and name. */
@Keep
data class LearningType(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("name") val name: String? = null
)
