package com.dornerio.tbapp.models.tests.unenrolledTargets

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A target suggested for a test the student is not enrolled in. */
@Keep
data class TargetResponseData(
    @SerializedName("_id") val id: String? = null,
    val title: String? = null,
    @SerializedName("logo") val targetLogo: String? = null
)
