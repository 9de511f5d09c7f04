package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dnd.tag.Data

/** The chapters of a doubt subject, as tags. */
@Keep
data class DoubtChapterResponse(
    val success: Boolean? = false,
    val data: Data? = null
)
