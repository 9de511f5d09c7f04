/*
 * Holds two raw strings and a nested ModuleCount read from JSON, each null when its key is absent.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Metadata(
    @SerializedName("availableFrom")
    val availableFrom: String?,
    @SerializedName("completeBy")
    val completeBy: String?,
    @SerializedName("moduleCount")
    val moduleCount: ModuleCount?
)
