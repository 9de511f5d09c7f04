/*
 * Gson model for one extra feature: its type, a pair of icons, a title and a description.
 */
package com.dornerio.tbapp.models

import com.google.gson.annotations.SerializedName

data class ExtraFeatureData(
    @SerializedName("type") val type: String,
    @SerializedName("icons") val icons: IconData,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String
)
