package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import yl.c_2

/** A main line of a "what will you get" card: an icon and its text. */
@Keep
data class MainContent(
    @field:c_2("logo") val logo: String? = null,
    @field:c_2("value") val value: String? = null
)
