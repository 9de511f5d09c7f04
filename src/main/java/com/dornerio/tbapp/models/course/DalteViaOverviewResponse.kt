package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.google.gson.annotations.SerializedName

/**
 * The overview of a course (class), as the classes endpoint returns it for the projection the
 * caller asks for: the class with its info (features, FAQs, promoted media) and properties
 * (instructors, languages, curriculum, redirect of a delisted course).
 */
@Keep
data class DalteViaOverviewResponse(
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("classes") val classes: List<OverviewClass>? = null
    )

    @Keep
    data class OverviewClass(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("titles") val titles: String? = null,
        @field:SerializedName("coachingName") val coachingName: String? = null,
        @field:SerializedName("isDelisted") val isDelisted: Boolean? = null,
        @field:SerializedName("promoEntityLessonId") val promoEntityLessonId: String? = null,
        /** The pitch shown for a live class that moved online. */
        @field:SerializedName("pitchPoints") val pitchPoints: String? = null,
        @field:SerializedName("purchaseInfo") val purchaseInfo: List<PurchaseInfo>? = null,
        @field:SerializedName("classInfo") val classInfo: ClassInfo? = null,
        @field:SerializedName("classProperties") val classProperties: ClassProperties = ClassProperties()
    )

    @Keep
    data class ClassInfo(
        @field:SerializedName("classFeature") val classFeature: ClassFeature? = null,
        /** Each entry is a list of one question in its languages; the first is shown. */
        @field:SerializedName("faqs") val faqs: List<List<Faq?>?>? = null,
        @field:SerializedName("promotedMedia") val promotedMedia: List<PromotedMedia>? = null
    )

    @Keep
    data class ClassFeature(
        @field:SerializedName("features") val features: List<Feature?>? = null
    )

    @Keep
    data class Faq(
        @field:SerializedName("question") val question: String = "",
        @field:SerializedName("answer") val answer: String = ""
    )

    /** A promo video (itemId) or image (imageUrl) of the course, with the faculty it shows. */
    @Keep
    data class PromotedMedia(
        @field:SerializedName("type") val type: String = "",
        @field:SerializedName("itemId") val itemId: String? = null,
        @field:SerializedName("facultyId") val facultyId: String? = null,
        @field:SerializedName("imageUrl") val imageUrl: String? = null
    )

    @Keep
    data class ClassProperties(
        @field:SerializedName("classType") val classType: Product.ClassTypeInfo? = null,
        @field:SerializedName("languageInfo") val languageInfo: Any? = null,
        @field:SerializedName("instructors") val instructors: List<Instructor>? = null,
        @field:SerializedName("languagesTags") val languagesTags: List<LanguageTag>? = null,
        @field:SerializedName("materialLangInfo") val materialLangInfo: String? = null,
        @field:SerializedName("curriculum") val curriculum: Curriculum? = null,
        @field:SerializedName("redirect") val redirect: Redirect = Redirect()
    )

    @Keep
    data class LanguageTag(
        @field:SerializedName("id") val id: String? = null,
        @field:SerializedName("title") val title: String? = null
    )

    /** Where a delisted course sends its students, and why. */
    @Keep
    data class Redirect(
        @field:SerializedName("courseId") val courseId: String = "",
        @field:SerializedName("reason") val reason: String = ""
    )
}
