package com.dornerio.tbapp.models.savedQuestions.api

import androidx.annotation.Keep
import yl.c_2

/** A concept a saved item is tagged with, and the subject it belongs to. */
@Keep
data class GlobalConcept(
    @field:c_2("subject") val subject: Subject? = null
) {
    @Keep
    data class Subject(
        @field:c_2("id") val id: String? = null,
        @field:c_2("title") val title: String? = null
    )
}
