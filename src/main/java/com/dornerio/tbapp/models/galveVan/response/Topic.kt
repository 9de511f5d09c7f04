/*
 * A named topic with an optional item and a list position.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class Topic(
    val item: String? = null,
    val name: String = "",
    val position: Int = 0
)
