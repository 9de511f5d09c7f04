package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep

/** The pro pass pitch shown on top of a pro section's tests. */
@Keep
data class ProPitchTestDataItem(
    val ctaText: String = "",
    val headerText: String = ""
)
