package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep

import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.course.cytaNoQuestions.TestDetail.TargetInfo

import com.google.gson.annotations.SerializedName

/**
 * questionCount and marksRange carry no SerializedName key, unlike the other fields. Both purchase lists and
 * target have no default, so every constructor call must pass them.
 */
@Keep
data class TestDetails(
    @SerializedName("editorNotes")
    var editorNotes: List<EditorNote>? = null,

    @SerializedName("hasPersonalitySection")
    var hasPersonalitySection: Boolean = false,

    @SerializedName("reattemptPurchaseInfo")
    val reattemptPurchaseInfo: List<PurchaseInfo>?,

    @SerializedName("purchaseInfo")
    val purchaseInfo: List<PurchaseInfo>?,

    val questionCount: String? = "",

    @SerializedName("target")
    val target: List<TargetInfo>?,

    val marksRange: ArrayList<Range>? = null
)
