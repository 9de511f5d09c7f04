package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with the order of a page's components and its menu. */
@Keep
data class ComponentSequenceResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: ComponentSequenceData = ComponentSequenceData(null, null)
)
