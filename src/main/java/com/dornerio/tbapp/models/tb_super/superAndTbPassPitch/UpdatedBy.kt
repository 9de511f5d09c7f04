/*
 * Records who last updated a pitch and when, both kept as raw strings.
 */
package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UpdatedBy(
        @SerializedName("on")
    val on: String?,
        @SerializedName("userId")
    val userId: String?
)
