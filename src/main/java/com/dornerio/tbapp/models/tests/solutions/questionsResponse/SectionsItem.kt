package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.analysis2.tests.SectionalItem
import yl.c_2

@Keep
data class SectionsItem(
    @c_2("title") val title: String = "",
    @c_2("SSNo") val sectionNo: Int = 0,
    @c_2("responses") val responses: List<ResponsesItem>? = null,
    @c_2("couldHaveAttempted") val couldHaveAttempted: Int? = null,
    @c_2("hasOptionalQuestions") val hasOptionalQuestions: Boolean = false,
    @c_2("maxAttemptableCount") val maxAttemptableCount: Int? = null,
    @c_2("isPersonality") val isPersonality: Boolean = false,
    @c_2("tscore") val tscore: Double? = null,
    @c_2("maxTScore") val maxTScore: Double? = null,
    @c_2("cutoff") val cutoff: Double? = null,
    @c_2("totalQuesCount") val totalQuesCount: Int = 0,
    @c_2("totalAttemptedCount") val totalAttemptedCount: Int = 0,
    @c_2("totalMarks") val totalMarks: Float = 0f,
    @c_2("accuracy") val accuracy: Float = 0f,
    @c_2("correct") val correct: Int = 0,
    @c_2("score") val score: Float = 0f,
    @c_2("timeSpent") val timeSpent: Float = 0f,
    @c_2("totalTimeAllotted") var totalTimeAllotted: Float = 0f,
    var sectionalCutoffItem: SectionalItem? = null
)
