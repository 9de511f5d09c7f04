package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with the pass page content. */
@Keep
data class PassesPageResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: PassesPageData? = null
)
