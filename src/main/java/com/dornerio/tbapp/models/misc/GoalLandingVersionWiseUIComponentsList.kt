package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/** The goal landing components of each page version, in display order, and the V2 menu. */
@Keep
data class GoalLandingVersionWiseUIComponentsList(
    val v1Sequence: List<UIComponent> = emptyList(),
    val v2Sequence: List<UIComponent> = emptyList(),
    val v3Sequence: List<UIComponent> = emptyList(),
    val goalId: String = "",
    val v2MenuList: List<String>? = null
)
