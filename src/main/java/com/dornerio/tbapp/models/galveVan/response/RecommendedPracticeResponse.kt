/*
 * Recommended practice, delivered as a mutable list of groups.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class RecommendedPracticeResponse(
    val groups: MutableList<Group>? = null
)
