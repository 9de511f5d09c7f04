package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Response of the suggested-tests requests. */
@Keep
data class WelnoLorResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("curTime") val curTime: String? = null,
    @SerializedName("data") val welnoLor: WelnoLor = WelnoLor()
)
