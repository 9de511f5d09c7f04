/*
 * A list of chapters to continue, null when the key is absent.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class ContinueChapterResponse(
    val chapters: List<Chapter>? = null
)
