/*
 * UPI validation reply as Gson reads it, with the JSON key data filling validateUPIDetails.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class ValidateUPIResponse (
    val success: Boolean,
    val curTime: String,
    val message: String,
    @SerializedName("data")
    val validateUPIDetails: ValidateUPIDetails
)
