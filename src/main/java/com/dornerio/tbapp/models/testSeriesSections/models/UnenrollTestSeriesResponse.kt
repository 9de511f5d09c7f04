package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import yl.c_2

/** The answer to leaving a test series. */
@Keep
data class UnenrollTestSeriesResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("message") val message: String? = null
)
