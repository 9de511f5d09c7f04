package com.dornerio.tbapp.models.search.trendingExams

import com.dornerio.tbapp.models.common.Target
import json.JsonKey

/**
 * Both the list and its entries are nullable, so callers must skip null targets.
 */
data class TrendingExamsData(
    @field:JsonKey("targets")
    val targets: List<Target?>?
)
