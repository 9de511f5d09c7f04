/*
 * Nullable type and value strings that Gson reads from JSON keys of the same names.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Description(
    @SerializedName("type")
    var type: String?,
    @SerializedName("value")
    var value: String?
)
