package com.dornerio.tbapp.models.payment.upi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A UPI app: the app's package to pay with and the note shown with the payment. */
@Keep
data class UpiPartner(
    @field:SerializedName("payWithApp") val payWithApp: String = "",
    @field:SerializedName("displayNote") val displayNote: String = ""
)
