/*
 * Holds a Gson-parsed reply shaped like PersonalitySkillsResponse, except that data is one
 * AnalysisData object with the skill list plus totalScore and maxScore.
 */
package com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProficiencyResponse(
    @SerializedName("curTime")
    var curTime: String?,
    @SerializedName("data")
    var data: AnalysisData?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("success")
    var success: Boolean?
)
