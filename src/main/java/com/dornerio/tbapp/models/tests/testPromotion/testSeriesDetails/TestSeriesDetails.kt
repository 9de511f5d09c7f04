package com.dornerio.tbapp.models.tests.testPromotion.testSeriesDetails

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * What the test series details sheet shows of one series: its id and title, free and total test
 * counts, one label per section ("6 Maths") and its logo.
 */
@Keep
@Parcelize
data class TestSeriesDetails(
    val testSeriesId: String,
    val testSeriesTitle: String,
    val freeTestCount: Int,
    val totalTestCount: Int,
    val sections: List<String>,
    val testSeriesLogoUrl: String
) : Parcelable
