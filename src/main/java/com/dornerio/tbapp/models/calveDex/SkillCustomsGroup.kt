package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep

/** A custom group of skill courses, opened on its own page within its super group. */
@Keep
data class SkillCustomsGroup(
    val superGroupId: String? = null,
    val customGroupId: String? = null
)
