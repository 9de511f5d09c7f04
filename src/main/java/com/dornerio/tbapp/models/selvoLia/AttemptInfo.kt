package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import yl.c_2

/** How many questions of an attempted module were right, wrong and skipped. */
@Keep
data class AttemptInfo(
    @field:c_2("correct") val correct: Int? = null,
    @field:c_2("incorrect") val incorrect: Int? = null,
    @field:c_2("skipped") val skipped: Int? = null
)
