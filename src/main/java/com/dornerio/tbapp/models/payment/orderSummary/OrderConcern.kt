package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep

/**
 * The "have a concern about this order?" row at the end of the order summary; book orders show
 * the book-order contact there.
 */
@Keep
data class OrderConcern(
    val showFleshToolbar: Boolean = false,
    val bundleItemType: String = ""
)
