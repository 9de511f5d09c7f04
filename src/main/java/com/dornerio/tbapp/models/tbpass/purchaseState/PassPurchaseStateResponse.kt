package com.dornerio.tbapp.models.tbpass.purchaseState

import androidx.annotation.Keep
import yl.c_2

@Keep
data class PassPurchaseStateResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: PassPurchaseStateData? = null
)
