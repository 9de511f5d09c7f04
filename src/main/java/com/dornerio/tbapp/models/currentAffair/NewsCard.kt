package com.dornerio.tbapp.models.currentAffair

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One current-affairs news card in one language, also a row of the NewsCard table (columns as in
 * AppDatabase's schema). value is the card's HTML text; servesOn is the day it is served for;
 * backLink holds the source link after a separator; video is empty for text cards.
 */
@Keep
@Entity(tableName = "NewsCard", indices = [Index(value = ["_id", "lang"], unique = true)])
data class NewsCard(
    @PrimaryKey val _id: String = "",
    val image: String = "",
    val lang: String = "",
    val title: String = "",
    val value: String = "",
    val servesOn: String = "",
    val createdOn: String? = null,
    var read: Boolean = false,
    var isBookmarked: Boolean = false,
    val backLink: String = "",
    val video: String? = null,
    val translationAvailable: Boolean = false
) {
    /** A card with a video is played rather than read. */
    val isVideoItem: Boolean
        get() = !video.isNullOrEmpty()
}
