package com.dornerio.tbapp.models.savedQuestions

import androidx.annotation.Keep

/** A heading row of the saved questions list: a month ("Mar 2026"), or a section title when [isDate] is false. */
@Keep
data class SavedSubjectQuestionDate(
    val date: String,
    val isDate: Boolean = true
)
