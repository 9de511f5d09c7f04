package com.dornerio.tbapp.models.currentAffair

import androidx.annotation.Keep

/** One bookmark change sent to the server: the news id and whether it is now bookmarked. */
@Keep
data class BookmarkedNews(
    val id: String,
    val fav: Boolean
)
