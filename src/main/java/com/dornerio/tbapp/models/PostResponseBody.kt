/*
 * Generic post response whose fields are all nullable, so a missing JSON key leaves null rather
 * than failing.
 */
package com.dornerio.tbapp.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostResponseBody(
    @SerializedName("curTime") val curTime: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?
)
