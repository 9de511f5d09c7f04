/*
 * A solution's text and tips; tips is typed Any, so Gson fills it with maps, lists, strings or
 * numbers.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Solutions(
    @SerializedName("value") var value: String? = null,
    @SerializedName("tips") val selectedLangTips: Any? = null
)
