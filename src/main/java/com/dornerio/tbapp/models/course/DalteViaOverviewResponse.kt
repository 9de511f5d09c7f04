package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.dornerio.tbapp.models.velviRa.Curriculum
import yl.c_2

/**
 * The overview of a course (class), as the classes endpoint returns it for the projection the
 * caller asks for: the class with its info (features, FAQs, promoted media) and properties
 * (instructors, languages, curriculum, redirect of a delisted course).
 */
@Keep
data class DalteViaOverviewResponse(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("classes") val classes: List<OverviewClass>? = null
    )

    @Keep
    data class OverviewClass(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("titles") val titles: String? = null,
        @field:c_2("coachingName") val coachingName: String? = null,
        @field:c_2("isDelisted") val isDelisted: Boolean? = null,
        @field:c_2("promoEntityLessonId") val promoEntityLessonId: String? = null,
        /** The pitch shown for a live class that moved online. */
        @field:c_2("pitchPoints") val pitchPoints: String? = null,
        @field:c_2("purchaseInfo") val purchaseInfo: List<PurchaseInfo>? = null,
        @field:c_2("classInfo") val classInfo: ClassInfo? = null,
        @field:c_2("classProperties") val classProperties: ClassProperties = ClassProperties()
    )

    @Keep
    data class ClassInfo(
        @field:c_2("classFeature") val classFeature: ClassFeature? = null,
        /** Each entry is a list of one question in its languages; the first is shown. */
        @field:c_2("faqs") val faqs: List<List<Faq?>?>? = null,
        @field:c_2("promotedMedia") val promotedMedia: List<PromotedMedia>? = null
    )

    @Keep
    data class ClassFeature(
        @field:c_2("features") val features: List<Feature?>? = null
    )

    @Keep
    data class Faq(
        @field:c_2("question") val question: String = "",
        @field:c_2("answer") val answer: String = ""
    )

    /** A promo video (itemId) or image (imageUrl) of the course, with the faculty it shows. */
    @Keep
    data class PromotedMedia(
        @field:c_2("type") val type: String = "",
        @field:c_2("itemId") val itemId: String? = null,
        @field:c_2("facultyId") val facultyId: String? = null,
        @field:c_2("imageUrl") val imageUrl: String? = null
    )

    @Keep
    data class ClassProperties(
        @field:c_2("classType") val classType: Product.ClassTypeInfo? = null,
        @field:c_2("languageInfo") val languageInfo: Any? = null,
        @field:c_2("instructors") val instructors: List<Instructor>? = null,
        @field:c_2("languagesTags") val languagesTags: List<LanguageTag>? = null,
        @field:c_2("materialLangInfo") val materialLangInfo: String? = null,
        @field:c_2("curriculum") val curriculum: Curriculum? = null,
        @field:c_2("redirect") val redirect: Redirect = Redirect()
    )

    @Keep
    data class LanguageTag(
        @field:c_2("id") val id: String? = null,
        @field:c_2("title") val title: String? = null
    )

    /** Where a delisted course sends its students, and why. */
    @Keep
    data class Redirect(
        @field:c_2("courseId") val courseId: String = "",
        @field:c_2("reason") val reason: String = ""
    )
}
