package com.dornerio.tbapp.select.assignmentModule.data.model.summary

import androidx.annotation.Keep
import yl.c_2

/** Response of the assignment summary request: the student's submission and its evaluation. */
@Keep
data class AssignmentSummary(
    @c_2("success") val success: Boolean? = null,
    @c_2("data") val data: AssignmentSummaryData? = null
) {
    @Keep
    data class AssignmentSummaryData(
        @c_2("summary") val summary: Summary? = null
    )

    @Keep
    data class Summary(
        @get:JvmName("getIsSubmitted")
        @c_2("isSubmitted") val isSubmitted: Boolean? = null,
        @c_2("comment") val comment: String? = null,
        @c_2("resource") val resource: String? = null,
        @c_2("fileName") val fileName: String? = null,
        @c_2("status") val status: String? = null,
        @c_2("evaluation") val evaluation: Evaluation? = null
    ) {
        fun isSubmitted(): Boolean = isSubmitted == true
    }

    @Keep
    data class Evaluation(
        @c_2("isEvaluated") val isEvaluated: Boolean? = null,
        @c_2("marks") val marks: Number? = null,
        @c_2("feedback") val feedback: String? = null
    )
}
