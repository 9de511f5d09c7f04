package com.dornerio.tbapp.models.tests.attempt

import androidx.annotation.Keep

@Keep
class GenericSectionDetails(
    val attemptedList: MutableList<String> = mutableListOf(),
    val hasOptionalQuestions: Boolean = false,
    var isChosen: Boolean = false,
    val isOptionalSection: Boolean = false,
    var lastVisitedQuestionIndex: Int = 0,
    val markedForReviewList: MutableList<String> = mutableListOf(),
    val maxAttemptableCount: Int = 0,
    val name: String? = null,
    val sectionNumber: Int = 0,
    val ssNo: List<String> = emptyList(),
    val sssNo: String? = null,
    val subsections: List<Any> = emptyList(),
    val totalQuestions: Int = 0
)
