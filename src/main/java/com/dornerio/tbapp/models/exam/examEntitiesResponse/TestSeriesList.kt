package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The test series of a goal page: as the server sends them (testSeries), and as the page shows
 * them, with a heading, image, the pass pitch and the count text to show.
 */
@Keep
data class TestSeriesList(
    val heading: String = "",
    val subHeading: String = "",
    @field:SerializedName("testSeries") val testSeries: List<TestSeries> = emptyList(),
    val imageUrl: String? = null,
    val showPassPitch: Boolean = false,
    val pitchesCount: String? = null,
    val shouldShowDiscountedPrice: Boolean = false
) {
    val mockTestCount: String? get() = pitchesCount
    val shouldShowPerMonthInCTA: Boolean get() = shouldShowDiscountedPrice
}
