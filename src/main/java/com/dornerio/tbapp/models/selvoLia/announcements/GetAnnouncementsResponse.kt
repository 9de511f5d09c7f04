/*
 * Response wrapper whose data holds announcements and a count, both defaulted.
 */
package com.dornerio.tbapp.models.selvoLia.announcements

import androidx.annotation.Keep

@Keep
data class GetAnnouncementsResponse(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val announcements: List<Announcement> = emptyList(),
        val count: Int = 0
    )
}
