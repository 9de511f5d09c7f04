/*
 * A heading row with an Int title, a showInfo flag and an optional headingId.
 */
package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep

@Keep
data class HeadingItem(
    val title: Int = 0,
    val showInfo: Boolean = false,
    val headingId: String? = null
)
