package com.dornerio.tbapp.models.savedQuestions.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import yl.c_2

/** The content of a saved question in one language: its text, options and comprehension. */
@Keep
@Parcelize
data class QuestionContent(
    @field:c_2("value") val value: String? = null,
    @field:c_2("options") val options: List<Option>? = null,
    @field:c_2("comp") val comp: String? = null
) : Parcelable {
    @Keep
    @Parcelize
    data class Option(
        @field:c_2("prompt") val prompt: String? = null,
        @field:c_2("value") val value: String? = null
    ) : Parcelable
}
