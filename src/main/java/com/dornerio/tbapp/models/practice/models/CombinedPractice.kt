package com.dornerio.tbapp.models.practice.models

import androidx.annotation.Keep

/** The practice cards of a dashboard section, shown together in one list. */
@Keep
data class CombinedPractice(
    val list: List<Any> = emptyList()
)
