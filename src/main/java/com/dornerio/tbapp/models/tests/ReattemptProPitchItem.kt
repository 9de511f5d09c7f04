package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep

/** The row that pitches the pro pass for reattempts, on the attempted tests (or quizzes) list. */
@Keep
data class ReattemptProPitchItem(val isQuizScreen: Boolean = false) {
    fun isForQuiz(): Boolean = isQuizScreen
}
