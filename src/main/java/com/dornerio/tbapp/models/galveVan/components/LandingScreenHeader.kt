package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/** The header row of the practice landing screen. */
@Keep
data class LandingScreenHeader(
    val title: String = ""
)
