package app.mapping

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.selvoLia.schedule.Section

/** Progress figures of a course's schedule sections, as their rows show them. */
object SectionProgressMapper {

    /** Whether a section that opens at [availableTime] is open at the server's [currentTime]. */
    fun isAvailable(availableTime: String?, currentTime: String?): Boolean {
        if (availableTime.isNullOrEmpty()) return true
        val available = AppUtils.parseServerTime(availableTime) ?: return true
        val now = AppUtils.parseServerTime(currentTime) ?: return true
        return !now.before(available)
    }

    /** How many modules of all kinds the section holds. */
    fun totalItems(section: Section): Int {
        val count = section.metadata.moduleCount ?: return 0
        return count.liveClass + count.quiz + count.test + count.video + count.doubtClass +
            count.practice + count.notes + count.lessons + count.assignment + count.codingProblem
    }

    /** How many modules of the section [sectionId] the student has completed. */
    fun attemptedItems(classes: ClassSummary?, sectionId: String?): Int =
        classes?.sections.orEmpty()
            .filter { it.id == sectionId }
            .sumOf { section -> section.modules.orEmpty().count { it.status == "complete" } }
}
