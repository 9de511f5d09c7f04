package com.dornerio.tbapp.models.common

import yl.JsonField

/**
 * pitchAddress has no JsonField mapping, unlike the pid and pname fields.
 */
data class PitchAddressData(
    @field:JsonField("pid") val productId: String,
    @field:JsonField("pname") val productName: String,
    val pitchAddress: Boolean
)
