package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer to ordering a free product: on success details.url is the confirmation page (its
 * txn_id query parameter is the transaction); otherwise message says why.
 */
@Keep
data class FreeProductOrderResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("message") val message: String = "",
    @field:SerializedName("data") val details: Details = Details()
) {
    @Keep
    data class Details(@field:SerializedName("url") val url: String? = null)
}
