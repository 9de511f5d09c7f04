/*
 * Holds a nullable practice title and question count, defaulting to "Practice" and 0.
 */
package com.dornerio.tbapp.models.preparationAnalysis

data class AIPracticeMetaData(
    val title: String? = "Practice",
    val totalQuestions: Int? = 0
)
