/*
 * Gson leaves any missing number at 0.0 and a missing attempts object as an Attempts with correct
 * 0.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How all students did on one question. */
@Keep
data class Stats(
    @SerializedName("totalStudents") val totalStudents: Double = 0.0,
    @SerializedName("averageTime") val averageTime: Double = 0.0,
    @SerializedName("bestTime") val bestTime: Double = 0.0,
    @SerializedName("attempts") val attempts: Attempts = Attempts()
) {
    /**
     * Only the count of correct attempts is read from attempts.
     */
    @Keep
    data class Attempts(
        @SerializedName("correct") val correct: Int = 0
    )
}
