/*
 * Gson reads a course card from course lists and search results. Annotated fields take the named
 * JSON key, and the others are matched under their own Kotlin names, so the screens can also set
 * the search context and list position after parsing. Defaults keep classInfo, classProperties and
 * purchaseInfo non-null when their keys are absent, while the counts stay null, so an absent count
 * differs from zero. items holds the sections, whose modules are daily-schedule module entities.
 */
package com.dornerio.tbapp.models.coursesCategory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A course card of the course lists and search results, with the list state the screens keep on it. */
@Keep
data class Course(
    @field:SerializedName("_id") var _id: String = "",
    @field:SerializedName("titles") var titles: String = "",
    @field:SerializedName("type") var type: String? = null,
    @field:SerializedName("cost") var cost: Int = 0,
    @field:SerializedName("oldCost") var oldCost: Int = 0,
    @field:SerializedName("courseLogo") var courseLogo: String? = null,
    @field:SerializedName("isPremium") var isPremium: Boolean = false,
    @field:SerializedName("isSkillCourse") var isSkillCourse: Boolean = false,
    @field:SerializedName("isDemoModuleAvail") var isDemoModuleAvail: Boolean = false,
    @field:SerializedName("enrolled") var enrolled: Boolean = false,
    @field:SerializedName("classInfo") var classInfo: ClassInfo = ClassInfo(),
    @field:SerializedName("classProperties") var classProperties: ClassProperties = ClassProperties(),
    @field:SerializedName("labelData") var labelData: com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData? = null,
    @field:SerializedName("purchaseInfo") var purchaseInfo: List<PurchaseInfo> = emptyList(),
    @field:SerializedName("features") var features: List<String>? = null,
    @field:SerializedName("liveClassCount") var liveClassCount: Int? = null,
    @field:SerializedName("notesCount") var notesCount: Int? = null,
    @field:SerializedName("questionsCount") var questionsCount: Int? = null,
    @field:SerializedName("videosCount") var videosCount: Int? = null,
    @field:SerializedName("testCount") var testCount: Int? = null,
    @field:SerializedName("searchId") var searchId: String? = null,
    var searchPage: String? = null,
    var searchTerm: String? = null,
    var screen: String? = null,
    var index: Int = 0,
    var position: Int? = null,
    var moduleList: ArrayList<Any> = ArrayList(),
    @field:SerializedName("items") var items: ArrayList<Item?>? = null
) {
    /** One item (section) of the course, with its modules. */
    @Keep
    data class Item(
        @field:SerializedName("modules") var modules: List<com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass.ModuleEntity>? = null
    )

    // The faculty image and the feature list; either is null when the JSON leaves it out.
    @Keep
    data class ClassInfo(
        @field:SerializedName("facultiesImage") var facultiesImage: String? = null,
        @field:SerializedName("classFeature") var classFeature: ClassFeature? = null
    )

    // Wraps the features array of classInfo.classFeature.
    @Keep
    data class ClassFeature(@field:SerializedName("features") var features: List<Feature>? = null)

    // One feature entry; count is a nullable Int, so a missing count stays null rather than zero.
    @Keep
    data class Feature(
        @field:SerializedName("name") var name: String? = null,
        @field:SerializedName("type") var type: String? = null,
        @field:SerializedName("count") var count: Int? = null
    )

    // A label text with its background, both kept as the strings sent.
    @Keep
    data class LabelData(
        @field:SerializedName("label") var label: String? = null,
        @field:SerializedName("background") var background: String? = null
    )

    // One purchase entry by id and type; purchaseInfo is an empty list when none are sent.
    @Keep
    data class PurchaseInfo(
        @field:SerializedName("id") var id: String? = null,
        @field:SerializedName("type") var type: String? = null
    )
}
