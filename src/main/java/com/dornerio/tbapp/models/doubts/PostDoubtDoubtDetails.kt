package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The extra details of a posted doubt, rich and plain. */
@Keep
data class PostDoubtDoubtDetails(
    @field:SerializedName("html") val html: String = "",
    @field:SerializedName("text") val text: String = ""
)
