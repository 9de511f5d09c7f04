package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import yl.c_2

/** A group of payment options on the payment page, with how the group is laid out. */
@Keep
data class PaymentMedium(
    @field:c_2("title") val title: String? = null,
    @field:c_2("paymentUiType") val paymentUiType: String = "",
    @field:c_2("subPaymentUiType") val subPaymentUiType: String? = null,
    @field:c_2("uiLayout") val uiLayout: String = "",
    @field:c_2("cardItems") val cardItems: ArrayList<PaymentUI> = ArrayList()
)
