package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.velviRa.SelectionProof
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Keep
@Parcelize
data class Product(
    val availTill: String = "",
    val classInfo: ClassInfo = ClassInfo(),
    val classProperties: ClassProperties = ClassProperties(),
    var cost: Int = 0,
    val costUpfront: Boolean = false,
    val descriptions: String? = null,
    val emis: @RawValue List<Emi>? = null,
    @get:JvmName("getIdField") val id: String = "",
    val isCareerProgram: Boolean = false,
    var isFree: Boolean = false,
    val oldCost: Int = 0,
    val purchaseInfo: List<PurchaseInfo>? = null,
    val shortDesc: String = "",
    @get:JvmName("getTitlesField") val titles: String = "",
    val numPurchased: Int = 0,
    /** Seats of the batch; -1 when unlimited (the default when the server sends none). */
    val quantity: Int = -1,
    val isOffer: Boolean = false,
    val servesFrom: List<String>? = null
) : Parcelable {
    fun getTitles(): String = titles
    fun getId(): String = id

    @Keep
    @Parcelize
    data class ClassInfo(
        val classFeature: ClassFeatureInfo? = null,
        val classImageFeature: @RawValue Any? = null,
        val faqs: @RawValue List<List<Any>>? = null,
        val introVideoUrl: String? = null,
        val marketingTags: List<String>? = null
    ) : Parcelable

    @Keep
    @Parcelize
    data class ClassProperties(
        val classType: ClassTypeInfo = ClassTypeInfo(),
        val languageInfo: @RawValue Any? = null,
        val instructors: @RawValue List<Any> = emptyList(),
        val secondaryTextInstructors: String? = null,
        val secondaryTextGuestSpeakers: String? = null,
        val curriculum: Curriculum? = null,
        val selectionProof: SelectionProof? = null
    ) : Parcelable

    @Keep
    @Parcelize
    data class ClassFeatureInfo(
        val features: @RawValue List<Feature> = emptyList()
    ) : Parcelable

    @Keep
    @Parcelize
    data class ClassTypeInfo(
        val classFrom: String? = null,
        val classTill: String? = null,
        val lastEnrollmentDate: String? = null,
        val maxSeats: Int = 0
    ) : Parcelable
}
