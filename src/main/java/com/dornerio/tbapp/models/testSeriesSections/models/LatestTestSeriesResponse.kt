package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import yl.c_2

/** The recently added test series for the explore page. */
@Keep
data class LatestTestSeriesResponse(
    @field:c_2("data") val data: List<LatestTestSeries>? = null
)
