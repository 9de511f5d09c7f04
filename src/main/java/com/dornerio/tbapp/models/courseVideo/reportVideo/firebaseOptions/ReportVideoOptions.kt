package com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config: the issues offered in the report-video dialog. */
@Keep
data class ReportVideoOptions(
    @SerializedName("options") val options: List<OptionsItem>? = null
)
