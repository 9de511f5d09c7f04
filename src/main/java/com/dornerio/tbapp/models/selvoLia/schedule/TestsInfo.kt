package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A certificate test of a skill course, with a sample of the certificate it gives. */
@Keep
data class TestsInfo(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("sampleCerti")
    val sampleCerti: String?
)
