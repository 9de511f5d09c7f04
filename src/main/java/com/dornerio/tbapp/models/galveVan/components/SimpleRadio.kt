/*
 * One radio option; selected starts equal to checked unless passed, e.g. checked = true gives
 * selected = true.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

@Keep
data class SimpleRadio(
    val id: String = "",
    val label: String = "",
    val subLabel: String = "",
    val checked: Boolean = false,
    val selected: Boolean = checked
)
