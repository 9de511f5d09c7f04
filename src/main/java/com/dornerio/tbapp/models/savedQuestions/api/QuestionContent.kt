package com.dornerio.tbapp.models.savedQuestions.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** The content of a saved question in one language: its text, options and comprehension. */
@Keep
@Parcelize
data class QuestionContent(
    @field:SerializedName("value") val value: String? = null,
    @field:SerializedName("options") val options: List<Option>? = null,
    @field:SerializedName("comp") val comp: String? = null
) : Parcelable {
    @Keep
    @Parcelize
    data class Option(
        @field:SerializedName("prompt") val prompt: String? = null,
        @field:SerializedName("value") val value: String? = null
    ) : Parcelable
}
