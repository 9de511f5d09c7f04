/*
 * Holds an optional tag title and default hex text and background colours, in dark and light
 * pairs.
 */
package com.dornerio.tbapp.models.common

import androidx.annotation.Keep

@Keep
data class LabelTagData(
    val title: String? = null,
    val darkTextColor: String = "#C6CCDA",
    val darkBgColor: String = "#383A3D",
    val lightTextColor: String = "#5B5F69",
    val lightBgColor: String = "#F7F8FA",
)
