package com.dornerio.tbapp.models.payment.upi

import androidx.annotation.Keep

/** A UPI app installed on the device, as the payment SDK lists it: its package and its name. */
@Keep
data class AvailableUPIApp(
    val packageName: String,
    val appName: String
)
