package com.dornerio.tbapp.models.currentAffair.dailyNews

import androidx.annotation.Keep
import yl.c_2

/**
 * A current-affairs note: its text (note) in the requested language, or per language (caNote) when
 * it comes from the bookmarks.
 */
@Keep
data class BookmarkNote(
    @field:c_2("_id") val _id: String = "",
    @field:c_2("backLink") val backLink: String = "",
    @field:c_2("note") val note: CaValue? = null,
    @field:c_2("caNote") val caNote: List<CaNote>? = null,
    @field:c_2("image") val image: String = "",
    @field:c_2("servesOn") val servesOn: String = "",
    @field:c_2("video") val video: String? = null,
    @field:c_2("languages") val languages: List<String>? = null
) {
    @Keep
    data class CaNote(
        @field:c_2("language") val language: List<String> = emptyList(),
        @field:c_2("value") val value: CaValue? = null
    )

    @Keep
    data class CaValue(
        @field:c_2("title") val title: String? = null,
        @field:c_2("caValue") val caValue: String? = null
    )
}
