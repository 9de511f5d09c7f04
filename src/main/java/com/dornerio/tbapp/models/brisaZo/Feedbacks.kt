package com.dornerio.tbapp.models.brisaZo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The feedback the student already gave on an entity; callers only ask whether there is any. */
@Keep
data class Feedbacks(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: List<Any>? = null
)
