/*
 * Gson model for a study group response, carrying a success flag, GroupResponse data and a server
 * time string.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudyGroup

import androidx.annotation.Keep

import com.dornerio.tbapp.models.galveVan.response.GroupResponse

import com.google.gson.annotations.SerializedName

@Keep
data class GetGoalStudyGroupResponse(
        @SerializedName("success")
        var success: Boolean = true,
        @SerializedName("data")
        var data: GroupResponse,
        @SerializedName("curTime")
        var curTime: String = ""
)
