package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with how many exam groups and states there are. */
@Keep
data class TargetCategoriesCount(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("superGroupCount") val superGroupCount: Int? = null,
        @field:SerializedName("stateCount") val stateCount: Int? = null
    )
}
