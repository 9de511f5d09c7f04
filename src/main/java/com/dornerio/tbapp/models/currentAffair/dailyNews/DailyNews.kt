package com.dornerio.tbapp.models.currentAffair.dailyNews

import androidx.annotation.Keep
import yl.c_2

/** The current-affairs notes served for one day. */
@Keep
data class DailyNews(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("notes") val notes: List<BookmarkNote>? = null
    )
}
