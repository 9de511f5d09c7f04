/*
 * Holds a delivery check result read from JSON by Gson, covering whether delivery is possible, the
 * estimated time, and the location.
 */
package com.dornerio.tbapp.models.common

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and any key missing
 * from the JSON keeps its default value.
 */
class OrderValidationResponse(
    @field:SerializedName("deliveryPossible")
    var isDeliveryPossible: Boolean = false,

    @field:SerializedName("estimateDeliveryTime")
    var estimateDeliveryTime: String? = "",

    @field:SerializedName("city")
    var city: String? = "",

    @field:SerializedName("state")
    var state: String? = ""
)
