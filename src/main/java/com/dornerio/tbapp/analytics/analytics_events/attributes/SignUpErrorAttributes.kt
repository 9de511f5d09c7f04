package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** A failed sign-up: the screen, the sign-up medium, the error and the provider's error type. */
@Keep
data class SignUpErrorAttributes(
    val screen: String,
    val medium: String,
    val error: String,
    val errorType: Int
)
