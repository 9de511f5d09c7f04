package com.dornerio.tbapp.models.tests.analysis2.sectionalSummary

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem

/** One section's row of a sectional summary card; progressToShow is a percentage. */
@Keep
data class SectionalAnalysisSectionDetailsItem(
    val sectionName: String = "",
    val doesCutOffExists: Boolean = false,
    val achieved: String? = null,
    val total: String? = null,
    val progressToShow: Int? = null,
    val cutOffsHashMap: HashMap<String, Float>? = null,
    val isNegative: Boolean = false,
    val type: String = "",
    val cutOffRangeItemHashMap: HashMap<String, CutOffsItem>? = null,
    var defaultCategory: String = "General",
    val asmCutOff: Float = 0f,
    val isASM: Boolean = false,
    val percentile: String? = null,
    val totalStudentCount: String? = null,
    val rank: String? = null
)
