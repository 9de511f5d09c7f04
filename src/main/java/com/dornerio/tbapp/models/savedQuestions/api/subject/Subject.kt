package com.dornerio.tbapp.models.savedQuestions.api.subject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A subject the student saved questions in. */
@Keep
data class Subject(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("count") val count: Int? = null
)
