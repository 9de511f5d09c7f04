/*
 * Outer envelope Gson decodes the plan-details reply into: server time as text, the payload, a
 * message and a success flag, each nullable.
 */
package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SuperAndTbPassPlanDetailsResponse(
        @SerializedName("curTime")
        val curTime: String?,
        @SerializedName("data")
        val data: SuperAndTbPassPlanDetailsData?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("success")
        val success: Boolean?
)
