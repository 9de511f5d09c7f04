package com.dornerio.tbapp.models.payment.wallet

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A wallet: its gateway payment method, whether the wallet's SDK is in the app, and whether the
 * wallet must be linked before it can pay.
 */
@Keep
data class WalletPartner(
    @field:SerializedName("paymentMethod") val paymentMethod: String = "",
    @field:SerializedName("sdkPresent") val sdkPresent: Boolean = false,
    @field:SerializedName("shouldLink") val shouldLink: Boolean = false
)
