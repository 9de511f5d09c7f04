package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/** A plain screen title row of the study landing lists. */
@Keep
data class ScreenTitle2(
    val title: String = ""
)
