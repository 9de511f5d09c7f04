package com.dornerio.tbapp.models.exam.examPasses

/** The heading above an exam's pass offers. */
data class ExamPassesTitleHeader(
    val title: String = "",
    val subtitle: String = ""
)
