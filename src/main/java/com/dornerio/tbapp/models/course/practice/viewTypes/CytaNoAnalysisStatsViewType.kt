package com.dornerio.tbapp.models.course.practice.viewTypes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses

/** The question stats row of a practice analysis, over the practice's responses. */
@Keep
data class CytaNoAnalysisStatsViewType(
    val practiceResponses: CytaNoResponses
)
