package app.exams

import com.dornerio.tbapp.models.onboarding.SuperGroupInfo

/** An exam picked on an onboarding card, with the count of picked exams the card reports (-2 when it does not know). */
data class ExamAddedEvent(
    val id: String,
    val name: String,
    val logo: String?,
    val superGroups: List<SuperGroupInfo>,
    val examCount: Int,
    val detail: Boolean = false,
    val extra: Boolean = false
)
