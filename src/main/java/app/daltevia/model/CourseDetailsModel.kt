/*
 * Holds the details of one course as an immutable value. Only courseName, courseLanguage,
 * materialLanguage, classFeatures, curriculumPdf, facultyBannerList and instructors lack defaults
 * and must be passed; curriculumPdf and instructors are nullable yet still required, and the rest
 * may be omitted.
 */
package app.daltevia.model

import com.dornerio.tbapp.models.course.Instructor
import obredex.model.FaqModel

data class CourseDetailsModel(
    val courseId: String? = "",
    val courseName: String,
    val courseLanguage: String,
    val materialLanguage: String,
    val classFeatures: Map<String, String>,
    val curriculumPdf: String?,
    val goalName: String? = null,
    val facultyBannerList: FacultyBannerList,
    val goalId: String? = null,
    val faqItemModel: FaqModel? = null,
    val promoEntityLessonId: String? = null,
    val coachingName: String? = null,
    val instructors: List<Instructor>?,
    val isCourseDeListed : Boolean = false,
    val redirectCourseId : String? = null,
    val redirectReason : String = "",
    val ixbeVexPitchPoint : String? = null,
    val isClassTypeLiveClass: Boolean = false
)
