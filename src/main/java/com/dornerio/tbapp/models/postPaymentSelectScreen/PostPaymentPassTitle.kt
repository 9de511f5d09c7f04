package com.dornerio.tbapp.models.postPaymentSelectScreen

/** The title row after buying a pass: the pass's new expiry, and whether it is a Pass Pro. */
data class PostPaymentPassTitle(
    val expiry: String?,
    val isTalneVik: Boolean = false
)
