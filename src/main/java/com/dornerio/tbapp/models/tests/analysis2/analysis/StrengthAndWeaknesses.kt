package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One category ("Strong", "Average", "Weak" or "Uncategorized") with its chapters. */
@Keep
data class StrengthAndWeaknesses(
    @SerializedName("title") val title: String? = null,
    @SerializedName("tags") val tags: List<Tag>? = null
) {
    /** A chapter: its name, the share of its questions answered correctly (0 to 1) and the questions. */
    @Keep
    data class Tag(
        @SerializedName("tag") val tag: String? = null,
        @SerializedName("correctPercentage") val correctPercentage: Double = 0.0,
        @SerializedName("questions") val questions: List<Question>? = null
    )

    @Keep
    data class Question(
        @SerializedName("_id") val id: String? = null,
        @SerializedName("qsNo") val qsNo: Int = 0,
        @SerializedName("status") val status: String? = null
    )
}
