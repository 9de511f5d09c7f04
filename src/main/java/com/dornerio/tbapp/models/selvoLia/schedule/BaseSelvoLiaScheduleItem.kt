package com.dornerio.tbapp.models.selvoLia.schedule

/** A schedule row that stands for one section: the section's id and its shown number. */
abstract class BaseSelvoLiaScheduleItem {
    abstract var sectionId: String
    abstract var index: String
}
