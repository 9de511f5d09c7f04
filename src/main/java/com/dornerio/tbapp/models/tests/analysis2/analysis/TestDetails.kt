package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep

import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.course.cytaNoQuestions.TestDetail.TargetInfo

import yl.c_2

/**
 * questionCount and marksRange carry no c_2 key, unlike the other fields. Both purchase lists and
 * target have no default, so every constructor call must pass them.
 */
@Keep
data class TestDetails(
    @c_2("editorNotes")
    var editorNotes: List<EditorNote>? = null,

    @c_2("hasPersonalitySection")
    var hasPersonalitySection: Boolean = false,

    @c_2("reattemptPurchaseInfo")
    val reattemptPurchaseInfo: List<PurchaseInfo>?,

    @c_2("purchaseInfo")
    val purchaseInfo: List<PurchaseInfo>?,

    val questionCount: String? = "",

    @c_2("target")
    val target: List<TargetInfo>?,

    val marksRange: ArrayList<Range>? = null
)
