package com.dornerio.tbapp.models.currentAffair.dailyNews

import com.dornerio.tbapp.models.currentAffair.NewsCard

/**
 * The card of a note in one language. content and image, when given (the bookmarks pass the
 * per-language title and value), replace the note's own title and value.
 */
fun toNewsCard(
    note: BookmarkNote,
    language: String,
    content: String? = null,
    image: String? = null,
    isAvailable: Boolean
): NewsCard = NewsCard(
    _id = note._id,
    image = note.image,
    lang = language,
    title = content ?: note.note?.title.orEmpty(),
    value = image ?: note.note?.caValue.orEmpty(),
    servesOn = note.servesOn,
    backLink = note.backLink,
    video = note.video,
    translationAvailable = isAvailable
)
