package com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem

import androidx.annotation.Keep
import json.JsonName

/**
 * Same envelope as PersonalitySkillsResponse, but data holds one AnalysisData with its totals.
 */
@Keep
data class ProficiencyResponse(
    @JsonName("curTime")
    var curTime: String?,
    @JsonName("data")
    var data: AnalysisData?,
    @JsonName("message")
    var message: String?,
    @JsonName("success")
    var success: Boolean?
)
