package com.dornerio.tbapp.models.payment.upi

import androidx.annotation.Keep
import yl.c_2

/** A UPI app: the app's package to pay with and the note shown with the payment. */
@Keep
data class UpiPartner(
    @field:c_2("payWithApp") val payWithApp: String = "",
    @field:c_2("displayNote") val displayNote: String = ""
)
