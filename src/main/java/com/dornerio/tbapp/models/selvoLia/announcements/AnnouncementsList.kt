/*
 * Announcements with a maxLength value, defaulting to an empty list and 0.
 */
package com.dornerio.tbapp.models.selvoLia.announcements

import androidx.annotation.Keep

@Keep
data class AnnouncementsList(
    val announcements: List<Announcement> = emptyList(),
    val maxLength: Int = 0
)
