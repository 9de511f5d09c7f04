package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest

/** A year of an exam's previous year papers shown with its loaded papers; [expanded] shows the list. */
@Keep
data class PypExpandedStateViewType(
    val yearWiseTests: YearWiseTest? = null,
    var expanded: Boolean = true
)
