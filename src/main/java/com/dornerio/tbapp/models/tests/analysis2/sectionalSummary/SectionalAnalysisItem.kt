package com.dornerio.tbapp.models.tests.analysis2.sectionalSummary

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem

/** A sectional summary card (type_score, type_rank_percentile or type_tscore) and its per-section rows. */
@Keep
data class SectionalAnalysisItem(
    val type: String = "",
    val metadata: String? = null,
    val sectionsItem: List<Any> = emptyList(),
    val cutOffRangeItemList: List<CutOffsItem>? = null,
    val hasNoOverAllAnalysis: Boolean = false,
    val scoreScored: String = "",
    val totalScore: String = ""
)
