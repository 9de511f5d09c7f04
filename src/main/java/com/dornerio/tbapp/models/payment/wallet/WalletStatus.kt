package com.dornerio.tbapp.models.payment.wallet

import androidx.annotation.Keep

/**
 * A payment wallet's link state as Juspay reports it: the wallet's name, its token, whether it is
 * linked, its balance in whole rupees and its id.
 */
@Keep
data class WalletStatus(
    val wallet: String,
    val token: String,
    val linked: Boolean,
    val currentBalance: Int,
    val id: String
)
