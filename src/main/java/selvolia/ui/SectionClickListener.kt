/*
 * Callback for section taps that gets the section's bundle, which may be null, and its position.
 */
package selvolia.ui

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle

interface SectionClickListener {
    fun onSectionClicked(sectionBundle: SelvoLiaSectionBundle?, position: Int)
}
