/*
 * The most recent chapter practice, or null when none is sent.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class RecentChapterPracticeResponse(
    val practice: Practice? = null
)
