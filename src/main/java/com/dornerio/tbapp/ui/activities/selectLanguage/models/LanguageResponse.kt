/*
 * Gson models of the languages service's reply, with the language list nested under a data object;
 * every field has a default.
 */
package com.dornerio.tbapp.ui.activities.selectLanguage.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The languages service's answer: the languages under data. */
@Keep
data class LanguageResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: LanguageData = LanguageData(),
)

@Keep
data class LanguageData(
    @SerializedName("languages") val languages: List<Language> = emptyList(),
)
