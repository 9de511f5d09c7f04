package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's overall marks, rank and counts for the attempt. */
@Keep
data class Analysis(
    @SerializedName("marks") val marks: Double = 0.0,
    @SerializedName("accuracy") val accuracy: Double = 0.0,
    @SerializedName("correct") val correct: Int = 0,
    @SerializedName("inCorrect") val inCorrect: Int = 0,
    @SerializedName("partiallyCorrect") val partiallyCorrect: Int = 0,
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("percentile") val percentile: Double = 0.0
)
