package com.dornerio.tbapp.models.selvoLia.currentActivity

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * Nested holder; currentActivity may be null when nothing is reported.
 */
@Keep
data class Data(
    @JsonKey("currentActivity")
    val currentActivity: CurrentActivity?
)
