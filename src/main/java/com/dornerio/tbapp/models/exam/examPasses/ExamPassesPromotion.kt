package com.dornerio.tbapp.models.exam.examPasses

/** A pass offer for an exam (video lessons and tests), as a title and a line under it. */
data class ExamPassesPromotion(
    val title: String = "",
    val subtitle: String = ""
)
