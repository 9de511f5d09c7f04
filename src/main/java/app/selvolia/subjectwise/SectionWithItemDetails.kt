/*
 * Pairs an optional section with an optional schedule item, both null by default.
 */
package app.selvolia.subjectwise

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.Section

data class SectionWithItemDetails(
    val section: Section? = null,
    val selvoLiaScheduleItem: SelvoLiaScheduleItem? = null
)
