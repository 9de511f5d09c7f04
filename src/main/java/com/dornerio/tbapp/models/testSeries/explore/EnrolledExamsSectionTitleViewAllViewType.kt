package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.Keep

/** A section heading of the test series page with a "view all" link; [title] is a string resource. */
@Keep
data class EnrolledExamsSectionTitleViewAllViewType(
    val title: Int = 0
)
