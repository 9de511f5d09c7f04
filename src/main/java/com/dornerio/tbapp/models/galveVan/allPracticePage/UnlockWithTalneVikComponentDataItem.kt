/*
 * Main heading, three sub-headings and a CTA stored as an Int, 0 by default.
 */
package com.dornerio.tbapp.models.galveVan.allPracticePage

import androidx.annotation.Keep

@Keep
data class UnlockWithTalneVikComponentDataItem(
    val mainHeading: String = "",
    val headingItem1: String = "",
    val headingItem2: String = "",
    val headingItem3: String = "",
    val ctaText: Int = 0
)
