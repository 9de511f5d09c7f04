package com.dornerio.tbapp.models.bundles

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * What opens a section of a test series: which section, the series, which tests to list (testType,
 * the attempted state), how the section is laid out, and the chosen branch.
 */
@Parcelize
data class SectionBundle(
    val sectionIndex: Int,
    val testSeriesId: String,
    val testType: String,
    val viewStructuredOverview: Boolean,
    val viewVerticalTestList: Int,
    val viewHorizontalTestList: Int,
    val selectedBranchId: String
) : Parcelable {
    @IgnoredOnParcel
    val attemptedState: Boolean get() = testType == "attempted"
}
