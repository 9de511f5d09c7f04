package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A course a module belongs to. */
@Keep
data class Courses(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("name") val name: String? = null
)
