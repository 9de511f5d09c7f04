/*
 * Holds whether a sale is on, with its title and validTill text, defaulting to off and empty.
 */
package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep

@Keep
data class SaleDetails(
    var isSaleOn: Boolean = false,
    var title: String = "",
    var validTill: String = ""
)
