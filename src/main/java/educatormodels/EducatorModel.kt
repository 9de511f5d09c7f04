package educatormodels

import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty

/** One educator of a goal's subject: who they are, their pitch numbers and the subjects they teach. */
data class EducatorModel(
    val educatorId: String,
    val name: String?,
    val photo: String?,
    val bio: String?,
    val pitch: List<EducatorPitch>?,
    val subjectIds: List<GoalFaculty.Subject>?,
    val designation: String = "",
    val coaching: String = ""
)

/** One pitch number of an educator, e.g. count "12" with heading "Years". */
data class EducatorPitch(
    val count: String?,
    val heading: String?
)
