/*
 * Holds a course module's details: the next and next scheduled activities, the entity, the basic
 * class info, the section and course data, and progress and access flags. Several fields are vars,
 * so they can be reassigned after parsing: the course response, the global pass flag, the module
 * CTA code, the release flag and the masterclass promo details. The @JvmName annotations rename
 * the generated Kotlin getters to ...Field, which frees the plain get names for the hand-written
 * getters below, which return nullable types.
 */
package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.access.CoursesResponseData
import com.dornerio.tbapp.models.stateHandling.course.response.ClassType
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists for Gson. The entity defaults
 * to an empty Entity, not null.
 */
@Keep
data class CourseModuleDetailsData(
    @get:JvmName("getNextActivityField") var nextActivity: NextActivity? = null,
    @get:JvmName("getNextScheduledActivityField") val nextScheduledActivity: NextActivity? = null,
    @get:JvmName("getEntityField") val entity: Entity = Entity(),
    @get:JvmName("getBasicClassInfoField") var basicClassInfo: BasicClassInfo? = null,
    val coursePurchase: Any? = null,
    val sectionInfo: SectionInfo? = null,
    val activity: Any? = null,
    var curTime: String? = null,
    val course: CoursesResponseData? = null,
    val progress: Int = 0,
    val hasAccess: Boolean = false,
    val isSaved: Boolean = false,
    var hasGlobalPass: Boolean = false,
    var courseResponse: CourseResponse? = null,
    val classInfo: Any? = null,
    val moduleId: String? = null,
    var module_cta: Int = 0,
    var isEntityReleased: Boolean = false,
    var masterclassPromoCourseId: String? = null,
    var masterclassPromoCourseName: String? = null,
    var masterclassPromoCourseType: String? = null
) {
    fun getEntity(): Entity? = entity
    fun getBasicClassInfo(): BasicClassInfo? = basicClassInfo
    fun getNextActivity(): NextActivity? = nextActivity
    fun getNextScheduledActivity(): NextActivity? = nextScheduledActivity

    /**
     * Uses the same scheme: the generated getter of titles is renamed, so getTitles can be
     * declared by hand.
     */
    @Keep
    data class BasicClassInfo(
        @field:SerializedName("_id") val id: String = "",
        @get:JvmName("getTitlesField") val titles: String = "",
        val cost: Int = 0,
        val availTill: String? = null,
        val canEnroll: Boolean? = null,
        var isEnrollmentOver: Boolean = false,
        val isPremium: Boolean = false,
        val classCount: Int = 0,
        val isPurchased: Boolean = false,
        val classType: ClassType? = null,
        val canPurchaseThrough: String? = null
    ) {
        fun getTitles(): String = titles
    }
}
