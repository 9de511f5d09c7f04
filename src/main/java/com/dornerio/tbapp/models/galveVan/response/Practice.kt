/*
 * A practice set as Gson reads it, with its place in section, chapter and group, the student's
 * accuracy and speed with their stages, question counts, languages and purchase data.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.google.gson.annotations.SerializedName

/**
 * Only _id is renamed; the other fields use their Kotlin names as JSON keys, and every field is
 * val, so changes go through copy().
 */
@Keep
data class Practice(
    @field:SerializedName("_id") val id: String = "",
    val title: String? = null,
    val sectionId: String? = null,
    val sectionTitle: String? = null,
    val chapterTitle: String? = null,
    val groupTitle: String? = null,
    val accuracy: Float = 0f,
    val speed: Float = 0f,
    val accuracyStage: Int = 0,
    val speedStage: Int = 0,
    val quesCount: Int = 0,
    val completedQuestionsCount: Int = 0,
    val completedStudentCount: Int? = null,
    val studentImages: List<String>? = null,
    val iconUrl: String? = null,
    val type: String = "",
    val languages: List<String>? = null,
    val preventStartPopupData: PreventStartTestPopupData? = null,
    val purchaseInfo: List<PurchaseInfo>? = null
)
