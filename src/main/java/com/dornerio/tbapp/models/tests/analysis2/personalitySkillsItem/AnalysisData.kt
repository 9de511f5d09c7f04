package com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem

import androidx.annotation.Keep

/**
 * Unlike the response classes, these fields carry no SerializedName, so their mapping follows the
 * property names.
 */
@Keep
data class AnalysisData(
    var analysis: ArrayList<SkillProperties>?,
    var totalScore: Long,
    var maxScore: Long,
)
