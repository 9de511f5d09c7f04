package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A lesson's practice result as the lesson sends it: scores and counts, as text. */
@Keep
data class DraroTo(
    @field:SerializedName("accuracy") val accuracy: String = "",
    @field:SerializedName("correct") val correct: String = "",
    @field:SerializedName("incorrect") val incorrect: String = "",
    @field:SerializedName("marks") val marks: String = "",
    @field:SerializedName("partial") val partial: String = "",
    @field:SerializedName("rank") val rank: String = "",
    @field:SerializedName("skipped") val skipped: String = "",
    @field:SerializedName("speed") val speed: String = "",
    @field:SerializedName("timeTaken") val timeTaken: String = "",
    @field:SerializedName("totalMarks") val totalMarks: String = "",
    @field:SerializedName("totalStudents") val totalStudents: String = ""
)
