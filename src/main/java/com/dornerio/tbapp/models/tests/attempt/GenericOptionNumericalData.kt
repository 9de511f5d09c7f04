/*
 * Holds a numerical question's text, ids, details and a mutable user answer that defaults to null.
 */
package com.dornerio.tbapp.models.tests.attempt

import androidx.annotation.Keep

@Keep
data class GenericOptionNumericalData(
    var userAnswer: String? = null,
    val questionId: String = "",
    val sectionNumber: Int = 0,
    val question: String = "",
    val questionDetails: QuestionDetails? = null
)
