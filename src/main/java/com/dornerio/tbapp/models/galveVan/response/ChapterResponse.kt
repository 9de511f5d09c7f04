/*
 * Wraps one chapter under the JSON key chapter; null when absent.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChapterResponse(
    @field:SerializedName("chapter") val chapter: Chapter? = null
)
