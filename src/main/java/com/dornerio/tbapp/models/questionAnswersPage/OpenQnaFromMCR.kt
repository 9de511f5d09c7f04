package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep

/** Opens one question of the question-answer pages, as a multiple-choice one or not. */
@Keep
data class OpenQnaFromMCR(val questionId: String, val isMcq: Boolean)
