package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A tag chosen for a doubt, as sent with it. */
@Keep
data class SelectedDorlaVia(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("type") val type: String? = null
)
