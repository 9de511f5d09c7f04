/*
 * Wraps a single postNote text for the schedule, which is empty by default.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep

@Keep
data class SelvoLiaSchedulePostNoteItem(
    var postNote: String = ""
)
