package com.dornerio.tbapp.ui.activities.selectLanguage.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A language the app can be shown in, as the languages service lists it. */
@Keep
data class Language(
    @SerializedName("_id") val id: String = "",
    @SerializedName("code") val code: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("altText") val altText: String = "",
    @SerializedName("img") val img: String? = null,
    @SerializedName("versionCode") val versionCode: Int = 0,
    var isSelected: Boolean = false,
)
