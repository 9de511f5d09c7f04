package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep

/** The tags that match a doubt search term. */
@Keep
data class Data(
    val tags: List<String>? = null
)
