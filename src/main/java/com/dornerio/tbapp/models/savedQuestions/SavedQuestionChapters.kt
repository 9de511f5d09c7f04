package com.dornerio.tbapp.models.savedQuestions

/** A chapter of a subject's saved questions, with its count and whether it is the chosen filter. */
data class SavedQuestionChapters(
    var id: String = "",
    var title: String = "",
    var count: String = "",
    var selected: Boolean = false
)
