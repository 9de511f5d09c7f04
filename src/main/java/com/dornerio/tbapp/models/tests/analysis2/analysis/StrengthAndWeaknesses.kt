package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import yl.c_2

/** One category ("Strong", "Average", "Weak" or "Uncategorized") with its chapters. */
@Keep
data class StrengthAndWeaknesses(
    @c_2("title") val title: String? = null,
    @c_2("tags") val tags: List<Tag>? = null
) {
    /** A chapter: its name, the share of its questions answered correctly (0 to 1) and the questions. */
    @Keep
    data class Tag(
        @c_2("tag") val tag: String? = null,
        @c_2("correctPercentage") val correctPercentage: Double = 0.0,
        @c_2("questions") val questions: List<Question>? = null
    )

    @Keep
    data class Question(
        @c_2("_id") val id: String? = null,
        @c_2("qsNo") val qsNo: Int = 0,
        @c_2("status") val status: String? = null
    )
}
