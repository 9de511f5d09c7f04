package com.dornerio.tbapp.models.common

import yl.JsonField

/**
 * Defaults let the class be built with no arguments; an absent field reads as false or empty, not
 * null.
 */
class OrderValidationResponse(
    @field:JsonField("deliveryPossible")
    var isDeliveryPossible: Boolean = false,

    @field:JsonField("estimateDeliveryTime")
    var estimateDeliveryTime: String? = "",

    @field:JsonField("city")
    var city: String? = "",

    @field:JsonField("state")
    var state: String? = ""
)
