/*
 * Sync body: current question, offline time spent, responses keyed by string, and a task string.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep

@Keep
data class QuestionResponseBody(
    var currentQuestion: String = "",
    var offlineTimeSpent: Int = 0,
    var responses: HashMap<String, QuestionResponseDetails> = HashMap(),
    var task: String = ""
)
