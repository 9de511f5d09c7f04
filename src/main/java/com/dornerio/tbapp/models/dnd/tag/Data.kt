package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep

/** The tags that match a doubt search term (or the chapters of a subject). */
@Keep
data class Data(
    val tags: List<TagsItem>? = null
)
