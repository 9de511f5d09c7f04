package com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One issue a student can report on a video, and whether it is ticked. */
@Keep
data class OptionsItem(
    @SerializedName("option") val option: String = "",
    @SerializedName("selected") val selected: Boolean = false
)
