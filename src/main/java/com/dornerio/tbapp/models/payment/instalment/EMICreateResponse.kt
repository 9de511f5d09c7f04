package com.dornerio.tbapp.models.payment.instalment

import json.JsonKey

/**
 * Response to creating an EMI; its data object is exposed as instalmentDetails.
 */
data class EMICreateResponse(
    val success: Boolean,
    val curTime: String,
    val message: String,
    @JsonKey("data")
    val instalmentDetails: InstalmentDetails
)
