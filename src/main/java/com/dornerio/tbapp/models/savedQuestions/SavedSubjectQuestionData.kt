package com.dornerio.tbapp.models.savedQuestions

import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData

/** A saved question row: its text, the test it came from, its subjects and the question itself. */
data class SavedSubjectQuestionData(
    val title: String,
    val subTitle: String,
    val questionId: String,
    val subjectIds: List<String>,
    val subject: String,
    val month: Int,
    val savedSubjectQuestion: SavedQuestionListData? = null,
    var showIcon: Boolean = false
) {
    val qid: String get() = questionId
    var savedQuestionListData: SavedQuestionListData? = savedSubjectQuestion
}
