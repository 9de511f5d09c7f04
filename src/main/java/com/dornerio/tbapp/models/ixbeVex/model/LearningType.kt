package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How a video is taught (its learning type), by name and id. */
@Keep
data class LearningType(
    @field:SerializedName("name") val name: String = "",
    @field:SerializedName("id") val id: String = ""
)
