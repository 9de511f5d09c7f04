package app.exams

import com.dornerio.tbapp.models.onboarding.SuperGroupInfo

/**
 * An exam the student picked during onboarding. Two entries are the same exam when their ids
 * match, so a list can be searched with SelectedRvExam(id) alone.
 */
data class SelectedRvExam(
    val id: String,
    var name: String = "",
    var logo: String? = null,
    var superGroups: List<SuperGroupInfo> = emptyList(),
    var detail: Boolean = false,
    var extra: Boolean = false
) {
    var isEnrolled: Boolean = false

    override fun equals(other: Any?): Boolean = other is SelectedRvExam && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
