/*
 * One section of a test's solutions as Gson reads it: title and number, the per-question
 * ResponsesItem list, and the student's totals for questions, attempts, correct answers, marks,
 * score, accuracy and time, plus optional counts and scores that stay null when absent.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.analysis2.tests.SectionalItem
import com.google.gson.annotations.SerializedName

/**
 * sectionalCutoffItem has no serialized name, so Gson would only fill it from a key of that exact
 * name; it and totalTimeAllotted are vars and can be replaced after parsing.
 */
@Keep
data class SectionsItem(
    @SerializedName("title") val title: String = "",
    @SerializedName("SSNo") val sectionNo: Int = 0,
    @SerializedName("responses") val responses: List<ResponsesItem>? = null,
    @SerializedName("couldHaveAttempted") val couldHaveAttempted: Int? = null,
    @SerializedName("hasOptionalQuestions") val hasOptionalQuestions: Boolean = false,
    @SerializedName("maxAttemptableCount") val maxAttemptableCount: Int? = null,
    @SerializedName("isPersonality") val isPersonality: Boolean = false,
    @SerializedName("tscore") val tscore: Double? = null,
    @SerializedName("maxTScore") val maxTScore: Double? = null,
    @SerializedName("cutoff") val cutoff: Double? = null,
    @SerializedName("totalQuesCount") val totalQuesCount: Int = 0,
    @SerializedName("totalAttemptedCount") val totalAttemptedCount: Int = 0,
    @SerializedName("totalMarks") val totalMarks: Float = 0f,
    @SerializedName("accuracy") val accuracy: Float = 0f,
    @SerializedName("correct") val correct: Int = 0,
    @SerializedName("score") val score: Float = 0f,
    @SerializedName("timeSpent") val timeSpent: Float = 0f,
    @SerializedName("totalTimeAllotted") var totalTimeAllotted: Float = 0f,
    var sectionalCutoffItem: SectionalItem? = null
)
