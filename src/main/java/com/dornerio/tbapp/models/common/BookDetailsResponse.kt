/*
 * Gson-mapped response that pairs optional product data with an optional list of Component entries
 * and a notify flag.
 */
package com.dornerio.tbapp.models.common

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.dashboard.config.Component

/**
 * Every property has a default, which gives a no-arg constructor; the JSON key stockNotifyEnabled
 * maps to isNotifyMeEnabled.
 */
data class BookDetailsResponse (

        @SerializedName(
                "product"
        )
        var product: ProductData? = null,

        @SerializedName(
                "sequence"
        )
        var sequence: List<Component>? = null,

        @SerializedName(
                "stockNotifyEnabled"
        )
        val isNotifyMeEnabled: Boolean = false
)
