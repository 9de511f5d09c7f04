/*
 * Holds an educator's bio as a data class whose constructor values all have defaults, so an empty
 * instance can be built. links sits outside the constructor, so it is set after construction and
 * left out of equals, hashCode, copy and toString.
 */
package obredex.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.faculty.Links

/** The bio section of an educator's profile page, built from the faculty's properties and marketing properties. */
@Keep
data class BioSectionData(
    val educatorName: String = "",
    val imageUrl: String = "",
    val shortBio: String = "",
    val isSuperEducator: Boolean = false,
    val fullBioText: String = "",
    val languagesText: List<String> = emptyList(),
    val qualification: String = "",
    val designation: String = "",
    val examsCleared: String = "",
    val achievements: String = "",
    val subjectsList: List<String?>? = null,
    val subjectsAdditionalCount: Int = 0,
    val introVideoLink: String? = null,
    val isFollowing: Boolean = false,
    val coachingId: Any? = null,
    val similarEducator: Any? = null,
    val marketingPitch: List<Any?>? = null,
    val aboutthecourseText: EducatorReviews? = null,
    val promotionalLessonIdCSV: String? = null
) {
    var links: Links? = null

    /**
     * Both read educatorName and store nothing of their own.
     */
    val facultyName: String get() = educatorName
    val name: String get() = educatorName
}
