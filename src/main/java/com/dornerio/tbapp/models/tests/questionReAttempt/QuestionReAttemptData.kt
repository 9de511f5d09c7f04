package com.dornerio.tbapp.models.tests.questionReAttempt

/**
 * The questions of a test shown for re-attempt, one entry per page; with the section filter (one
 * map per entry: its name and whether it is selected) when the test has sections, and the test's
 * languages.
 */
data class QuestionReAttemptData(
    val questionsList: MutableList<QuestionReAttemptQuestionItem> = mutableListOf(),
    val shouldShowSectionButton: Boolean = false,
    val sectionsFilterList: List<HashMap<String, Boolean>> = emptyList(),
    val languages: ArrayList<String>? = null
)
