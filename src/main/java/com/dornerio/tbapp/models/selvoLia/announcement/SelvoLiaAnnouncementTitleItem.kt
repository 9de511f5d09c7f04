package com.dornerio.tbapp.models.selvoLia.announcement

/** A section header of a course's announcement list. */
data class SelvoLiaAnnouncementTitleItem(
    var sectionTitle: String = ""
)
