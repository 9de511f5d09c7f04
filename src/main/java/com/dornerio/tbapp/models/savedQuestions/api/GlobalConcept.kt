/*
 * Gson fills each level from its full key or its one-letter alternate ("s", "c", "t"), and
 * Parcelize lets concepts travel inside a parcelled saved question.
 */
package com.dornerio.tbapp.models.savedQuestions.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** A concept a saved item is tagged with: its subject, chapter and topic. */
@Keep
@Parcelize
data class GlobalConcept(
    @field:SerializedName("subject", alternate = ["s"]) val subject: Subject? = null,
    @field:SerializedName("chapter", alternate = ["c"]) val chapter: Subject? = null,
    @field:SerializedName("topic", alternate = ["t"]) val topic: Subject? = null
) : Parcelable {
    /**
     * All three levels share this shape, and id and title may each be null.
     */
    @Keep
    @Parcelize
    data class Subject(
        @field:SerializedName("id") val id: String? = null,
        @field:SerializedName("title") val title: String? = null
    ) : Parcelable
}
