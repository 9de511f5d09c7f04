package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/** The landing screen's card that leads to the old practice section. */
@Keep
data class GoToOldPracticeTitleWithSubtitle(
    val title: String = "",
    val subTitle: String = ""
)
