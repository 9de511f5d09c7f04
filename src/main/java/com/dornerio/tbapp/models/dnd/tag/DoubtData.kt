package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep

/** The doubt suggestions a student gets: the tags to ask under. */
@Keep
data class DoubtData(
    val tags: List<TagsItem>? = null
)
