/*
 * Response with a success flag, a message and a time string, none of them nullable.
 */
package com.dornerio.tbapp.android.models.settings

import androidx.annotation.Keep

@Keep
data class WeldeZoResponse(
    val success: Boolean,
    val message: String,
    val curTime: String
)
