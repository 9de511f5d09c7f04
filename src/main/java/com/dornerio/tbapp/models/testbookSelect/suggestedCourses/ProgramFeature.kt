package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One benefit line of a career program card: its text and icon. */
@Keep
data class ProgramFeature(
    @SerializedName("text") val text: String? = null,
    @SerializedName("image") val image: ProgramImage? = null
)

/** An image the server sends in several sizes; the app shows bannerApp. */
@Keep
data class ProgramImage(
    @SerializedName("bannerApp") val bannerApp: String? = null
)
