/*
 * Gson model that gathers the descriptive sections shown for a course, each mapped from the JSON
 * key of the same name. Every section is nullable, so callers must handle any part that is absent.
 * The class only composes nested types from several model packages and holds no logic.
 */
package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.MarketingTags
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.PreRequisites
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.SubjectWiseSyllabus
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.WhyTakeThisCourse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class ClassInfo(
    @SerializedName("classFeature") val classFeature: ClassFeature?,
    @SerializedName("faqs") val faqs: List<Any>?,
    @SerializedName("preRequisites") val preRequisites: PreRequisites?,
    @SerializedName("subjectWiseSyllabus") val subjectWiseSyllabus: SubjectWiseSyllabus?,
    @SerializedName("whyTakeThisCourse") val whyTakeThisCourse: WhyTakeThisCourse?,
    @SerializedName("facultiesImage") val facultiesImage: String?,
    @SerializedName("marketingTags") val marketingTags: MarketingTags?,
    @SerializedName("velviRaImage") val velviRaImage: String?,
    @SerializedName("programFeatures") val programFeatures: ArrayList<ProgramFeature>?,
    @SerializedName("skillInfo") val skillInfo: SkillInfo?,
    @SerializedName("expectedSalary") var expectedSalary: String? = "",
)
