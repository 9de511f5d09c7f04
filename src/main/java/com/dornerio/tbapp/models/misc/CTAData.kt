/*
 * Optional text, deeplink and hint for a call to action.
 */
package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

@Keep
data class CTAData (
    val text: String?=null,
    val deeplink: String?=null,
    val ctaHint: String?=null
)
