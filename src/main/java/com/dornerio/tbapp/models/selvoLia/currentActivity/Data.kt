/*
 * Sits between the response envelope and CurrentActivity; currentActivity may be null when absent.
 */
package com.dornerio.tbapp.models.selvoLia.currentActivity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("currentActivity")
    val currentActivity: CurrentActivity?
)
