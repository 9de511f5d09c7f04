package com.dornerio.tbapp.models.coursesCategory

import androidx.annotation.Keep
import yl.c_2

/** A course card of the course lists and search results, with the list state the screens keep on it. */
@Keep
data class Course(
    @field:c_2("_id") var _id: String = "",
    @field:c_2("titles") var titles: String = "",
    @field:c_2("type") var type: String? = null,
    @field:c_2("cost") var cost: Int = 0,
    @field:c_2("oldCost") var oldCost: Int = 0,
    @field:c_2("courseLogo") var courseLogo: String? = null,
    @field:c_2("isPremium") var isPremium: Boolean = false,
    @field:c_2("isSkillCourse") var isSkillCourse: Boolean = false,
    @field:c_2("isDemoModuleAvail") var isDemoModuleAvail: Boolean = false,
    @field:c_2("enrolled") var enrolled: Boolean = false,
    @field:c_2("classInfo") var classInfo: ClassInfo = ClassInfo(),
    @field:c_2("classProperties") var classProperties: ClassProperties = ClassProperties(),
    @field:c_2("labelData") var labelData: com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData? = null,
    @field:c_2("purchaseInfo") var purchaseInfo: List<PurchaseInfo> = emptyList(),
    @field:c_2("features") var features: List<String>? = null,
    @field:c_2("liveClassCount") var liveClassCount: Int? = null,
    @field:c_2("notesCount") var notesCount: Int? = null,
    @field:c_2("questionsCount") var questionsCount: Int? = null,
    @field:c_2("videosCount") var videosCount: Int? = null,
    @field:c_2("testCount") var testCount: Int? = null,
    @field:c_2("searchId") var searchId: String? = null,
    var searchPage: String? = null,
    var searchTerm: String? = null,
    var screen: String? = null,
    var index: Int = 0,
    var position: Int? = null,
    var moduleList: ArrayList<Any> = ArrayList(),
    @field:c_2("items") var items: ArrayList<Item?>? = null
) {
    /** One item (section) of the course, with its modules. */
    @Keep
    data class Item(
        @field:c_2("modules") var modules: List<com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass.ModuleEntity>? = null
    )

    @Keep
    data class ClassInfo(
        @field:c_2("facultiesImage") var facultiesImage: String? = null,
        @field:c_2("classFeature") var classFeature: ClassFeature? = null
    )

    @Keep
    data class ClassFeature(@field:c_2("features") var features: List<Feature>? = null)

    @Keep
    data class Feature(
        @field:c_2("name") var name: String? = null,
        @field:c_2("type") var type: String? = null,
        @field:c_2("count") var count: Int? = null
    )

    @Keep
    data class LabelData(
        @field:c_2("label") var label: String? = null,
        @field:c_2("background") var background: String? = null
    )

    @Keep
    data class PurchaseInfo(
        @field:c_2("id") var id: String? = null,
        @field:c_2("type") var type: String? = null
    )
}
