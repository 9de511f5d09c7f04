package com.dornerio.tbapp.models.tests.asm.customClasses

import androidx.annotation.StringRes

/**
 * One reason offered when a question is reported: the text shown (a string resource, so it follows
 * the app language), the English value sent to the server, and whether it is the chosen one.
 */
data class ReportQuestionData(
    @StringRes val titleRes: Int,
    val englishValue: String,
    var isSelected: Boolean = false
)
