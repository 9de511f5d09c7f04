package com.dornerio.tbapp.models.savedQuestions.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import yl.c_2

/** A concept a saved item is tagged with: its subject, chapter and topic. */
@Keep
@Parcelize
data class GlobalConcept(
    @field:c_2("subject", alternate = ["s"]) val subject: Subject? = null,
    @field:c_2("chapter", alternate = ["c"]) val chapter: Subject? = null,
    @field:c_2("topic", alternate = ["t"]) val topic: Subject? = null
) : Parcelable {
    @Keep
    @Parcelize
    data class Subject(
        @field:c_2("id") val id: String? = null,
        @field:c_2("title") val title: String? = null
    ) : Parcelable
}
