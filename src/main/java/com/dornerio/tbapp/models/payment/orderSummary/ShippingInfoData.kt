package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep

import json.JsonName

@Keep
data class ShippingInfoData(
        @JsonName("AWB")
        val awb: String,
)
