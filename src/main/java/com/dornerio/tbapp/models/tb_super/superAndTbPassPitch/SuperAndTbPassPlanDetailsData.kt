/*
 * Inner payload of the plan-details reply: the pitch setup and a flag saying whether to show it,
 * both nullable.
 */
package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SuperAndTbPassPlanDetailsData(
        @SerializedName("pitchDetails")
        val pitchDetails: PitchDetails?,
        @SerializedName("showPitch")
        val showPitch: Boolean?
)
