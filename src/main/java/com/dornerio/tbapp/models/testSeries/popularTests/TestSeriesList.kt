/*
 * Gson reads key testSeries into popularTestSeries; list and entries may be null.
 */
package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesList(
    @SerializedName("testSeries") val popularTestSeries: MutableList<PopularTestSeries?>? = null
)
