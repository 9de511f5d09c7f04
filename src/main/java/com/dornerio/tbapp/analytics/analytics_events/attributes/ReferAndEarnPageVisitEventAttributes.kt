package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the refer-and-earn page visit event: whether the phone is verified, and the screen it was opened from. */
@Keep
data class ReferAndEarnPageVisitEventAttributes(
    val isPhoneVerified: Boolean = false,
    val screenName: String = ""
)
