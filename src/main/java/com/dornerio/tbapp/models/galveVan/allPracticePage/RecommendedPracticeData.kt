/*
 * Holds practice groups; groups returns the same mutable list, so edits show through both.
 */
package com.dornerio.tbapp.models.galveVan.allPracticePage

import androidx.annotation.Keep
import com.dornerio.tbapp.models.galveVan.response.Group

@Keep
data class RecommendedPracticeData(
    val practices: MutableList<Group> = mutableListOf()
) {
    val groups: MutableList<Group> get() = practices
}
