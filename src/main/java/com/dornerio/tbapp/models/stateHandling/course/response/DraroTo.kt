package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import yl.c_2

/** A lesson's practice result as the lesson sends it: scores and counts, as text. */
@Keep
data class DraroTo(
    @field:c_2("accuracy") val accuracy: String = "",
    @field:c_2("correct") val correct: String = "",
    @field:c_2("incorrect") val incorrect: String = "",
    @field:c_2("marks") val marks: String = "",
    @field:c_2("partial") val partial: String = "",
    @field:c_2("rank") val rank: String = "",
    @field:c_2("skipped") val skipped: String = "",
    @field:c_2("speed") val speed: String = "",
    @field:c_2("timeTaken") val timeTaken: String = "",
    @field:c_2("totalMarks") val totalMarks: String = "",
    @field:c_2("totalStudents") val totalStudents: String = ""
)
