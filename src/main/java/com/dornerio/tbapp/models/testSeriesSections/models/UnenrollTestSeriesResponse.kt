package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer to leaving a test series. */
@Keep
data class UnenrollTestSeriesResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("message") val message: String? = null
)
