package com.dornerio.tbapp.models.payment.wallet

import androidx.annotation.Keep
import yl.c_2

/**
 * A wallet: its gateway payment method, whether the wallet's SDK is in the app, and whether the
 * wallet must be linked before it can pay.
 */
@Keep
data class WalletPartner(
    @field:c_2("paymentMethod") val paymentMethod: String = "",
    @field:c_2("sdkPresent") val sdkPresent: Boolean = false,
    @field:c_2("shouldLink") val shouldLink: Boolean = false
)
