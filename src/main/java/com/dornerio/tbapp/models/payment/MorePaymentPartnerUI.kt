package com.dornerio.tbapp.models.payment

/** The "view more" row that ends a shortened list of payment options. */
data class MorePaymentPartnerUI(
    val title: String
)
