/*
 * The list of study groups, kept mutable so callers can edit it in place.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class GroupResponse(
    val groups: MutableList<Group> = mutableListOf()
)
