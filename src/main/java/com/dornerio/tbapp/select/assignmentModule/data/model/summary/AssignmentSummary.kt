/*
 * Gson response models for an assignment summary, with every field nullable because any of them
 * may be absent from the JSON. Summary adds isSubmitted(), which treats a missing flag as false.
 */
package com.dornerio.tbapp.select.assignmentModule.data.model.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Response of the assignment summary request: the student's submission and its evaluation. */
@Keep
data class AssignmentSummary(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("data") val data: AssignmentSummaryData? = null
) {
    @Keep
    data class AssignmentSummaryData(
        @SerializedName("summary") val summary: Summary? = null
    )

    /**
     * The JvmName renames the property getter to getIsSubmitted, because both the default getter
     * and isSubmitted() would otherwise compile to the same JVM method name.
     */
    @Keep
    data class Summary(
        @get:JvmName("getIsSubmitted")
        @SerializedName("isSubmitted") val isSubmitted: Boolean? = null,
        @SerializedName("comment") val comment: String? = null,
        @SerializedName("resource") val resource: String? = null,
        @SerializedName("fileName") val fileName: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("evaluation") val evaluation: Evaluation? = null
    ) {
        /**
         * Null and false both give false.
         */
        fun isSubmitted(): Boolean = isSubmitted == true
    }

    /**
     * Marks are a Number, so both whole and fractional JSON values parse.
     */
    @Keep
    data class Evaluation(
        @SerializedName("isEvaluated") val isEvaluated: Boolean? = null,
        @SerializedName("marks") val marks: Number? = null,
        @SerializedName("feedback") val feedback: String? = null
    )
}
