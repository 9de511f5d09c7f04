package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A chosen optional sub-section, as sent when the student picks (or resets, 0) it. */
@Keep
data class OptionalSections(
    @SerializedName("SSNo") var sectionSerialNumber: Int? = null,
    @SerializedName("SSSNo") var subSectionSerialNumber: Int? = null
)
