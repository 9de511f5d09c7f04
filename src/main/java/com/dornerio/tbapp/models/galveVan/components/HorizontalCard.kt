package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/** One card of a horizontal row on the study screens (e.g. a recommended lesson). */
@Keep
data class HorizontalCard(
    val id: String = "",
    val title: String = "",
    val subTitle: String = "",
    val icon: String = "",
    val category: String = "",
    val screen: String = "",
    val examName: String = ""
)
