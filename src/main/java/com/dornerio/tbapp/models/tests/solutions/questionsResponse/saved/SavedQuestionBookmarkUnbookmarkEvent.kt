/*
 * Says whether one question, found by id and section name, was bookmarked or unbookmarked.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved

import androidx.annotation.Keep

@Keep
data class SavedQuestionBookmarkUnbookmarkEvent(
    val isBookmark: Boolean = false,
    val questionId: String = "",
    val sectionName: String = ""
)
