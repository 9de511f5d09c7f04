package com.dornerio.tbapp.models.currentAffair

import androidx.annotation.Keep
import com.dornerio.tbapp.models.currentAffair.dailyNews.BookmarkNote
import yl.c_2

/** The current-affairs notes the student bookmarked. */
@Keep
data class BookmarkResponse(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("notes") val notes: ArrayList<BookmarkNote>? = null
    )
}
