package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest

/**
 * A year of an exam's previous year papers that starts collapsed: its year and paper count from
 * the year filters, and the papers once loaded ([yearWiseTest]).
 */
@Keep
data class PypCollapsedStateViewType(
    val yearFilters: YearFilter? = null,
    val yearWiseTest: YearWiseTest? = null,
    var expanded: Boolean = false
) {
    /** One year of the year filter: the year and how many papers it holds. */
    @Keep
    data class YearFilter(
        val year: Int? = null,
        val pypCount: Int? = null
    )
}
