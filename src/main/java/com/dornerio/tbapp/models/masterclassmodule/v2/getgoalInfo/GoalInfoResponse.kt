package com.dornerio.tbapp.models.masterclassmodule.v2.getgoalInfo

import androidx.annotation.Keep
import yl.c_2

@Keep
data class GoalInfoResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: GoalInfoData? = null
) {
    @Keep
    data class GoalInfoData(
        @field:c_2("_id") val _id: String? = null
    )
}
