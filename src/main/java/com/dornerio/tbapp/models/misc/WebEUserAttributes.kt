package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The user attributes the analytics profile is kept in step with. */
@Keep
data class WebEUserAttributes(@field:SerializedName("attributes") val attributes: Map<String, Any?>? = null)
