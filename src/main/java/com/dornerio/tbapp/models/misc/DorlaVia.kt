package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A tag (subject, chapter, ...) that a doubt is filed under. */
@Keep
data class DorlaVia(
    @field:SerializedName("_id") var id: String? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("type") var type: String? = null
)
