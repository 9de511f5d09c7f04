/*
 * Holds the success flag the server returns for an NPS dismissal.
 */
package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostNPSDismissData(
    @field:SerializedName("success") val success: Boolean = false
)
