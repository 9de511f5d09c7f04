package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.access.CoursesResponseData
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import yl.c_2

@Keep
data class CourseModuleDetailsData(
    @get:JvmName("getNextActivityField") val nextActivity: NextActivity? = null,
    @get:JvmName("getNextScheduledActivityField") val nextScheduledActivity: NextActivity? = null,
    @get:JvmName("getEntityField") val entity: Entity = Entity(),
    @get:JvmName("getBasicClassInfoField") val basicClassInfo: BasicClassInfo? = null,
    val coursePurchase: Any? = null,
    val sectionInfo: SectionInfo? = null,
    val activity: Any? = null,
    var curTime: String? = null,
    val course: CoursesResponseData? = null,
    val progress: Int = 0,
    val hasAccess: Boolean = false,
    val isSaved: Boolean = false,
    var hasGlobalPass: Boolean = false,
    val courseResponse: CourseResponse? = null,
    val classInfo: Any? = null,
    val moduleId: String? = null,
    var module_cta: Int = 0,
    var isEntityReleased: Boolean = false,
    val masterclassPromoCourseId: String? = null,
    val masterclassPromoCourseName: String? = null,
    val masterclassPromoCourseType: String? = null
) {
    fun getEntity(): Entity? = entity
    fun getBasicClassInfo(): BasicClassInfo? = basicClassInfo
    fun getNextActivity(): NextActivity? = nextActivity
    fun getNextScheduledActivity(): NextActivity? = nextScheduledActivity

    @Keep
    data class BasicClassInfo(
        @field:c_2("_id") val id: String = "",
        @get:JvmName("getTitlesField") val titles: String = "",
        val cost: Int = 0,
        val availTill: String? = null,
        val canEnroll: Boolean = false,
        val isEnrollmentOver: Boolean = false,
        val isPremium: Boolean = false
    ) {
        fun getTitles(): String = titles
    }
}
