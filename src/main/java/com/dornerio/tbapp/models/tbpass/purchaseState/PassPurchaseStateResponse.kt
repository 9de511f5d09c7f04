/*
 * A pass's purchase state under JSON "data", which stays null unless set; success is false by
 * default.
 */
package com.dornerio.tbapp.models.tbpass.purchaseState

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PassPurchaseStateResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: PassPurchaseStateData? = null
)
