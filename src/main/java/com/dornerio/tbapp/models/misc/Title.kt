/*
 * Carries one language's version of a title, as Gson reads it from JSON.
 */
package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A title in one language. */
@Keep
class Title {
    /**
     * Null when absent.
     */
    @field:SerializedName("language") var language: String? = null
    @field:SerializedName("value") var value: String? = null
}
