/*
 * Pairs a practice id with its parent id and creation time, and defaults the title to
 * "PracticeTitle".
 */
package com.dornerio.tbapp.models.preparationAnalysis

data class AIPracticeDataPair(
    val pid: String,
    val practiceTitle: String = "PracticeTitle",
    val parentId: String,
    val createdAt: String
)
