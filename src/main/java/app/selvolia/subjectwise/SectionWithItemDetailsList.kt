package app.selvolia.subjectwise

import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

/**
 * One subject of a course with its chapters, as the subject-wise list shows them; either part
 * may be absent.
 */
data class SectionWithItemDetailsList(
    val filter: SubjectFilter? = null,
    val list: List<SectionWithItemDetails>? = null
)
