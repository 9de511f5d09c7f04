package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/** A landing screen title row with a subtitle under it; an empty subtitle is not shown. */
@Keep
data class LandingScreenTitlewithSubtitle(
    val title: String = "",
    val subtitle: String = ""
)
