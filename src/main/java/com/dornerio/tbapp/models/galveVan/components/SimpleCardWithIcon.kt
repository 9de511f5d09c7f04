/*
 * A card with a link and its linkType, plus title, subtitle, description and type.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

@Keep
data class SimpleCardWithIcon(
    val description: String = "",
    val id: String = "",
    val link: String = "",
    val linkType: String = "",
    val subTitle: String = "",
    val title: String = "",
    val type: String = ""
)
