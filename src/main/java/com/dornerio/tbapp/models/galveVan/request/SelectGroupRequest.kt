/*
 * Carries one group id for a group selection request.
 */
package com.dornerio.tbapp.models.galveVan.request

import androidx.annotation.Keep

@Keep
data class SelectGroupRequest(
    val groupId: String = ""
)
