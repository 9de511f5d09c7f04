/*
 * One answer option; Question.optionsColumn writes each as a [prompt, value] JSON pair.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OptionsItem(
    @SerializedName("prompt") val prompt: String? = null,
    @SerializedName("value") var value: String? = null
)
