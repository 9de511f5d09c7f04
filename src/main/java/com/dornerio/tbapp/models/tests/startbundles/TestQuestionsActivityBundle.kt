/*
 * Start arguments: a test series, a recommendation flag and a label. @RawValue has Parcelize write
 * testSeries with Parcel.writeValue, so its runtime type must be one Parcel supports.
 */
package com.dornerio.tbapp.models.tests.startbundles

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Keep
@Parcelize
data class TestQuestionsActivityBundle(
    val testSeries: @RawValue TestSeriesSectionTest? = null,
    val isFromRecommendation: Boolean = false,
    val label: String = ""
) : Parcelable
