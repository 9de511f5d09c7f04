/*
 * Wraps a practice attempt summary in two nullable layers, data and then summary, so a missing
 * level stays null while absent numbers inside Summary read as zero.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep

@Keep
data class GalveVanPracticeSummary(
    val data: Data? = null
) {

    @Keep
    data class Data(
        val summary: Summary? = null
    ) {
        /**
         * Every count defaults to 0 and every rate to 0f, so an empty summary reads as an attempt
         * with nothing done; no range checks apply to the stages or targets.
         */
        @Keep
        data class Summary(
            val totalAttempts: Int = 0,
            val totalQuestions: Int = 0,
            val correct: Int = 0,
            val incorrect: Int = 0,
            val skipped: Int = 0,
            val accuracy: Float = 0f,
            val timeTaken: Long = 0L,
            val completedQuestionsCount: Int = 0,
            val speed: Float = 0f,
            val accuracyStage: Int = 0,
            val speedStage: Int = 0,
            val targetAccuracy: Float = 0f,
            val targetSpeed: Float = 0f
        )
    }
}
