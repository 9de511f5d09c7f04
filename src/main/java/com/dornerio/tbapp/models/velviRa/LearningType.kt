/*
 * Gson-mapped pair of an optional id and name, with @Keep preventing shrinking.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LearningType(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
)
