/*
 * Gson reads one day's notes answer; each note has the BookmarkNote shape.
 */
package com.dornerio.tbapp.models.currentAffair.dailyNews

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The current-affairs notes served for one day. */
@Keep
data class DailyNews(
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * Null when the notes key is absent.
     */
    @Keep
    data class Data(
        @field:SerializedName("notes") val notes: List<BookmarkNote>? = null
    )
}
