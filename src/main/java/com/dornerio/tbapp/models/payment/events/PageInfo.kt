/*
 * Page context sent with a payment request; pageFor is serialized under the key "for".
 */
package com.dornerio.tbapp.models.payment.events

import com.google.gson.annotations.SerializedName

data class PageInfo(
    val type: String,
    @SerializedName("for")
    val pageFor: String
)
