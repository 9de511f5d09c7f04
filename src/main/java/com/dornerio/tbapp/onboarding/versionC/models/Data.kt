/*
 * Holds the super-group list nested under a response's data field, mapped from JSON by Gson.
 */
package com.dornerio.tbapp.onboarding.versionC.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.onboarding.models.SuperGroup
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("superGroup")
    val superGroup: List<SuperGroup>
)
