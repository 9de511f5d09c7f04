package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/**
 * A call-to-action row of the landing screen: [title] is its text, [action] what a tap opens
 * (1 the user library, 2 the lessons screen; see VerticalCtaViewHolder).
 */
@Keep
data class VerticalCTA(
    val title: String = "",
    val action: Int = 0
)
