package com.dornerio.tbapp.models.payment.events

import json.JsonKey

/**
 * Page context for a payment event; pageFor is sent under the reserved word "for".
 */
data class PageInfo(
    val type: String,
    @JsonKey("for")
    val pageFor: String
)
