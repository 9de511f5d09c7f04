package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

/** The "book now" card of a skill program. */
@Keep
data class SkillBookNow(
    val title: String? = null
)
