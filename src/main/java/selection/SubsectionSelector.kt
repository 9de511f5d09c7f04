package selection

import com.dornerio.tbapp.models.tests.instructions.Subsection

/** Takes the sub-section the student picked in an optional section of a test. */
interface SubsectionSelector {
    fun selectSubsection(subsection: Subsection)
}
