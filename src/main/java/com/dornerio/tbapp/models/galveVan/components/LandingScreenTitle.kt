/*
 * A section title row, flagged for showing see-all and for the practice main page.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

@Keep
data class LandingScreenTitle(
    val title: String = "",
    val showSeeAll: Boolean = false,
    val isOnPracticeMainPage: Boolean = false
)
