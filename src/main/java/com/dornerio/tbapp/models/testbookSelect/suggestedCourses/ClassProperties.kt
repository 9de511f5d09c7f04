/*
 * Gson model for how a class is run: its type, instructors, language and seat text, discussion
 * link, a tag flag and subjects.
 */
package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.ClassProperties.Instructor
import com.dornerio.tbapp.models.coursesCategory.ClassType
import com.google.gson.annotations.SerializedName

@Keep
data class ClassProperties(
    @SerializedName("classType") val classType: ClassType?,
    @SerializedName("instructors") val instructors: List<Instructor>?,
    @SerializedName("languageInfo") val languageInfo: String?,
    @SerializedName("languagesInfo") val languagesInfo: String?,
    @SerializedName("privateDiscussionUrl") val privateDiscussionUrl: String?,
    @SerializedName("seatsAvailInfo") val seatsAvailInfo: String?,
    @SerializedName("seatsAvailsInfo") val seatsAvailsInfo: String?,
    @SerializedName("showIxbeVexTag") val showIxbeVexTag: Boolean?,
    @SerializedName("subjects") val subjects: List<Subject>?
)
