/*
 * Gson reads the bookmarked notes answer; data.notes holds BookmarkNote entries.
 */
package com.dornerio.tbapp.models.currentAffair

import androidx.annotation.Keep
import com.dornerio.tbapp.models.currentAffair.dailyNews.BookmarkNote
import com.google.gson.annotations.SerializedName

/** The current-affairs notes the student bookmarked. */
@Keep
data class BookmarkResponse(
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * Null when the notes key is absent; otherwise an ArrayList the caller can change.
     */
    @Keep
    data class Data(
        @field:SerializedName("notes") val notes: ArrayList<BookmarkNote>? = null
    )
}
