package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep

/** One question row of the scholarship survey list, built from a survey form (qid = the form id). */
@Keep
data class Question(
    val qid: String,
    val title: String,
    val options: List<Any>?,
    val type: String?
)
