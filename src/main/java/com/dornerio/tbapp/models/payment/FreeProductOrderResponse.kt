package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import yl.c_2

/**
 * The answer to ordering a free product: on success details.url is the confirmation page (its
 * txn_id query parameter is the transaction); otherwise message says why.
 */
@Keep
data class FreeProductOrderResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("message") val message: String = "",
    @field:c_2("data") val details: Details = Details()
) {
    @Keep
    data class Details(@field:c_2("url") val url: String? = null)
}
