package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.velviRa.SelectionProof
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import com.dornerio.tbapp.models.selvoLia.schedule.CertiTests
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.MarketingTags
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class Product(
    val availTill: String = "",
    val classInfo: ClassInfo = ClassInfo(),
    val classProperties: ClassProperties = ClassProperties(),
    var cost: Int = 0,
    val costUpfront: Boolean = false,
    val descriptions: String? = null,
    var emis: @RawValue List<Emi>? = null,
    @get:JvmName("getIdField") val id: String = "",
    val isCareerProgram: Boolean = false,
    var isFree: Boolean = false,
    // A premium product is bought through its own checkout, by id.
    val premium: Boolean = false,
    val oldCost: Int = 0,
    val purchaseInfo: List<PurchaseInfo>? = null,
    val shortDesc: String = "",
    @get:JvmName("getTitlesField") val titles: String = "",
    val numPurchased: Int = 0,
    /** Seats of the batch; -1 when unlimited (the default when the server sends none). */
    val quantity: Int = -1,
    val isOffer: Boolean = false,
    val servesFrom: List<String>? = null,
    val isJuspayTrans: Boolean = false,
    val isDemoModuleAvail: Boolean = false,
    /** The course's sections, in order. */
    val items: @RawValue List<com.dornerio.tbapp.models.selvoLia.schedule.Section> = emptyList(),
    /** The exams, exam groups and super groups the course is meant for. */
    val targets: @RawValue List<com.dornerio.tbapp.models.tests.asm.Target>? = null,
    val targetGroups: @RawValue List<com.dornerio.tbapp.models.tests.asm.TargetGroup>? = null,
    val superGroups: @RawValue List<com.dornerio.tbapp.models.tests.asm.TargetSuperGroup>? = null,
    /** The product's type, e.g. "selectCourse". */
    val type: String = "",
    val courseLogo: String? = null,
    val isSkillCourse: Boolean = false,
    /** The lesson of the course's promotional video. */
    val promoEntityLessonId: String = "",
    /** The course's one-paragraph summary. */
    val summary: String? = null,
    /** Validity of the free product that comes with the course, in nanoseconds; null when none is set. */
    val freeProdValidity: Long? = null,
    /** How the course can be bought: "Individual" (only on its own), "globalPass" (only with a pass), or both. */
    val canPurchasedThrough: String? = null,
    /** Purchases of this product are not reported to the analytics tools. */
    @field:SerializedName("stopEvents") val isStopEvents: Boolean = false
) : Parcelable {
    fun getTitles(): String = titles
    fun getId(): String = id

    /** The targets' titles and ids, comma-separated, as analytics events report them. */
    val targetTitleString: String get() = targets.orEmpty().joinToString(",") { it.title.orEmpty() }
    val targetIDString: String get() = targets.orEmpty().joinToString(",") { it.id.orEmpty() }
    val targetGroupTitleString: String get() = targetGroups.orEmpty().joinToString(",") { it.title.orEmpty() }
    val targetGroupIDString: String get() = targetGroups.orEmpty().joinToString(",") { it.id.orEmpty() }
    val superGroupTitleString: String get() = superGroups.orEmpty().joinToString(",") { it.title.orEmpty() }
    val superGroupIDString: String get() = superGroups.orEmpty().joinToString(",") { it.id.orEmpty() }

    @Keep
    @Parcelize
    data class ClassInfo(
        val classFeature: ClassFeatureInfo? = null,
        val classImageFeature: @RawValue List<CourseDetailPointerItem>? = null,
        val faqs: @RawValue List<List<Any>>? = null,
        val introVideoUrl: String? = null,
        val marketingTags: @RawValue MarketingTags = MarketingTags(),
        val testimonials: @RawValue List<Testimonial>? = null,
        val courseTimelineImage: String? = null,
        val courseTimelineDarkThemeImage: String? = null,
        /** The course's key highlights: a picture and a line each. */
        val keyHighlights: @RawValue KeyHighlights? = null,
        /** Entity id of the intro video, for the in-app player. */
        val introVideoEntityId: String? = null
    ) : Parcelable

    @Keep
    @Parcelize
    data class ClassProperties(
        val classType: ClassTypeInfo = ClassTypeInfo(),
        val languageInfo: @RawValue Any? = null,
        val instructors: List<ClassInstructor> = emptyList(),
        val secondaryTextInstructors: String? = null,
        val secondaryTextGuestSpeakers: String? = null,
        val curriculum: Curriculum? = null,
        val selectionProof: SelectionProof? = null,
        val certiTests: @RawValue CertiTests? = null,
        /** No coach is assigned to the class. */
        val isCoachNotAvailable: Boolean = false
    ) : Parcelable

    /** A teacher of the class by id (details in the response's instructors map), and their role. */
    @Keep
    @Parcelize
    data class ClassInstructor(
        @field:SerializedName("id") val id: String = "",
        @field:SerializedName("name") val name: String? = null,
        @field:SerializedName("instructor") val instructor: Boolean? = null,
        @field:SerializedName("solnoDor") val solnoDor: Boolean? = null
    ) : Parcelable

    @Keep
    @Parcelize
    data class ClassFeatureInfo(
        val features: @RawValue List<Feature> = emptyList()
    ) : Parcelable

    @Keep
    @Parcelize
    data class ClassTypeInfo(
        /** The kind of course, e.g. "Live Class". */
        val type: String? = null,
        val classFrom: String? = null,
        val classTill: String? = null,
        val lastEnrollmentDate: String? = null,
        val maxSeats: Int = 0,
        /** The course's length, in nanoseconds (as the server sends it). */
        val courseDuration: Long? = null
    ) : Parcelable

    /** The key highlights block of a course page. */
    @Keep
    data class KeyHighlights(
        @field:SerializedName("details") val details: List<KeyHighlight>? = null
    )

    @Keep
    data class KeyHighlight(
        @field:SerializedName("name") val name: String = "",
        @field:SerializedName("image") val image: com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ProgramImage = com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ProgramImage()
    )
}
