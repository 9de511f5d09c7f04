package com.dornerio.tbapp.models.common

import com.google.gson.annotations.SerializedName

/**
 * pitchAddress has no SerializedName mapping, unlike the pid and pname fields.
 */
data class PitchAddressData(
    @field:SerializedName("pid") val productId: String,
    @field:SerializedName("pname") val productName: String,
    val pitchAddress: Boolean
)
