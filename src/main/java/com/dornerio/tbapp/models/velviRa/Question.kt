package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** One question of the enrol-now form, with the answers the student can pick. */
@Keep
data class Question(
    val question: String? = null,
    val options: List<String>? = null
)
