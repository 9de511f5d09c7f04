package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The recently added test series for the explore page. */
@Keep
data class LatestTestSeriesResponse(
    @field:SerializedName("data") val data: List<LatestTestSeries>? = null
)
