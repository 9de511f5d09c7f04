package com.dornerio.tbapp.models.payment.card

import androidx.annotation.Keep

/** A card the student types in to pay with: number, expiry, security code and holder name. */
@Keep
data class NewCardDetails(
    val cardNumber: String,
    val expiryMonth: String,
    val expiryYear: String,
    val cvv: String,
    val nameOnCard: String = "",
    val saveCard: Boolean = false
)
