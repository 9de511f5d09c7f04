package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A group of payment options on the payment page, with how the group is laid out. */
@Keep
data class PaymentMedium(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("paymentUiType") val paymentUiType: String = "",
    @field:SerializedName("subPaymentUiType") val subPaymentUiType: String? = null,
    @field:SerializedName("uiLayout") val uiLayout: String = "",
    @field:SerializedName("cardItems") val cardItems: ArrayList<PaymentUI> = ArrayList()
)
