/*
 * Holds a single nullable type string that Gson reads from JSON.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeatureDetail(
    @SerializedName("type")
    var type: String?
)
