package com.dornerio.tbapp.models.savedQuestions.api.subject

import androidx.annotation.Keep
import yl.c_2

/** A subject the student saved questions in. */
@Keep
data class Subject(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("count") val count: Int? = null
)
