/*
 * A goal lookup reply: a nullable success flag and data holding only the goal's _id.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.getgoalInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoalInfoResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: GoalInfoData? = null
) {
    /**
     * Only _id is read from the data object, and Gson skips any other keys.
     */
    @Keep
    data class GoalInfoData(
        @field:SerializedName("_id") val _id: String? = null
    )
}
