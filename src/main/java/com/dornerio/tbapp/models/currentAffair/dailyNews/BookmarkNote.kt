/*
 * Gson reads a current-affairs note. toNewsCard turns it into a NewsCard for one language, taking
 * the title and caValue from note unless the caller passes them in, as the bookmarks do from
 * caNote.
 */
package com.dornerio.tbapp.models.currentAffair.dailyNews

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A current-affairs note: its text (note) in the requested language, or per language (caNote) when
 * it comes from the bookmarks.
 */
@Keep
data class BookmarkNote(
    @field:SerializedName("_id") val _id: String = "",
    @field:SerializedName("backLink") val backLink: String = "",
    @field:SerializedName("note") val note: CaValue? = null,
    @field:SerializedName("caNote") val caNote: List<CaNote>? = null,
    @field:SerializedName("image") val image: String = "",
    @field:SerializedName("servesOn") val servesOn: String = "",
    @field:SerializedName("video") val video: String? = null,
    @field:SerializedName("languages") val languages: List<String>? = null
) {
    /**
     * One caNote entry: the languages its value is written for, an empty list when absent, and
     * that value.
     */
    @Keep
    data class CaNote(
        @field:SerializedName("language") val language: List<String> = emptyList(),
        @field:SerializedName("value") val value: CaValue? = null
    )

    /**
     * A title and body; toNewsCard puts caValue into the card's value.
     */
    @Keep
    data class CaValue(
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("caValue") val caValue: String? = null
    )
}
