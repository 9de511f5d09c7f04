package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A section of which the student chooses some sub-sections. */
@Keep
data class OptionalSection(
    @SerializedName("SSNo") val sectionSerialNumber: String? = null,
    val title: String? = null,
    val subsections: List<Subsection>? = null
)
