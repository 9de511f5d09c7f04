/*
 * Holds the list of targets, which Gson reads from the JSON key "targets".
 */
package com.dornerio.tbapp.models.search.trendingExams

import com.dornerio.tbapp.models.common.Target
import com.google.gson.annotations.SerializedName

data class TrendingExamsData(
    @field:SerializedName("targets")
    val targets: List<Target?>?
)
