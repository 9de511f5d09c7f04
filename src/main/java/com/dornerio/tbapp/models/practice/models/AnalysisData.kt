package com.dornerio.tbapp.models.practice.models

import androidx.annotation.ColorRes

/** One analysis row of the practice drawer: how many of all questions are in one state, and its bar colours. */
data class AnalysisData(
    val title: String,
    val count: Int,
    val totalCount: Int,
    @ColorRes val progressColor: Int,
    @ColorRes val backgroundColor: Int
)
