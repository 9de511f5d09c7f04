package com.dornerio.tbapp.models.selvoLia.announcement

/** One announcement of a course: its text and when it was made, already formatted for display. */
data class SelvoLiaAnnouncementItem(
    var announcementTitle: String = "",
    var announcementDate: String = ""
)
