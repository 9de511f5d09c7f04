package com.dornerio.tbapp.models.tests.analysis2.compareGraph

import androidx.annotation.Keep

/** One line of the compare graph (the student, the average or the topper); time is in minutes. */
@Keep
data class CompareGraphStats(
    val name: String = "",
    val imageUrl: String = "",
    val score: Float = 0f,
    val accuracy: Float = 0f,
    val incorrect: Int = 0,
    val correct: Int = 0,
    val time: Float = 0f,
    val attempts: Int = 0,
    val partial: Int = 0,
    val tScore: Int? = null
)
